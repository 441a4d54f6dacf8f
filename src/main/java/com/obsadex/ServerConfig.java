package com.obsadex;

/**
 * Where CampaignRequest points its campaign request ("?p=" and the encoded payload follow).
 */
public class ServerConfig {
    /**
     * Public and not final, so it can be reassigned at run time.
     */
    public static String baseUrl = "http://clever.example/campaign";
}
