// Stand-in for the Facebook SDK's GraphResponse (the raw answer beside the parsed JSON).
package com.facebook;

/**
 * Holds nothing; the real GraphResponse also carries the raw JSON and any error.
 */
public class GraphResponse {
    GraphResponse() {
    }
}
