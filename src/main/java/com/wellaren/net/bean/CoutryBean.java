package com.wellaren.net.bean;

import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A country and its phone prefix.
 */
public class CoutryBean implements Serializable {

    private String countryName;
    private String countryPrefix;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryPrefix() {
        return countryPrefix;
    }

    public void setCountryPrefix(String countryPrefix) {
        this.countryPrefix = countryPrefix;
    }

    public void parserJSON(JSONObject json) {
        try {
            countryName = json.getString("countryName");
            countryPrefix = json.getString("countryPrefix");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
