package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A country and its phone prefix; as the data of common/prefix_list, the list of them (the callers read
 * country_prefixs back from it as JSON).
 */
public class CoutryBean implements Serializable {

    private String countryName;
    private String countryPrefix;
    /**
     * Only filled for the list response; null on a single country.
     */
    private List<CoutryBean> country_prefixs;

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
        // getString throws on a missing key. Fields read before the failure keep their new values,
        // and later ones keep their old values.
        try {
            countryName = json.getString("countryName");
            countryPrefix = json.getString("countryPrefix");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
