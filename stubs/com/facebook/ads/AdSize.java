// Stand-in for Audience Network's AdSize (banner heights in dp).
package com.facebook.ads;

/**
 * An enum here with no dimensions; the real AdSize is a class holding width and height.
 */
public enum AdSize {
    BANNER_HEIGHT_50, RECTANGLE_HEIGHT_250
}
