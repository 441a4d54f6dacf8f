/*
 * Holds app update details, filled either by the setters or by parserJSON, which copies seven keys
 * from an org.json JSONObject into these package-private fields.
 */
package com.wellaren.net.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUpdateInfo implements Serializable{
	String app_size;
	int is_exit;
	String version_code;
	int num;
	String version_name;
	String brief;
	String click_url;
	/**
	 * Reads keys in the order written, not in field order. The first key that is missing or cannot
	 * be read as the requested type throws JSONException, which is caught and printed, so fields
	 * read before it keep their new values and later ones keep their old ones. For example, if
	 * "num" is absent, is_exit and app_size are set, while num through version_code stay 0 or null
	 * on a new object.
	 */
	public void parserJSON(JSONObject json) {
		try {
			is_exit = json.getInt("is_exit");
			app_size = json.getString("app_size");
			num = json.getInt("num");
			version_name = json.getString("version_name");
			brief = json.getString("brief");
			click_url = json.getString("click_url");
			version_code = json.getString("version_code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public String getApp_size() {
		return app_size;
	}
	public void setApp_size(String app_size) {
		this.app_size = app_size;
	}
	public int getIs_exit() {
		return is_exit;
	}
	public void setIs_exit(int is_exit) {
		this.is_exit = is_exit;
	}
	public String getVersion_code() {
		return version_code;
	}
	public void setVersion_code(String version_code) {
		this.version_code = version_code;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getVersion_name() {
		return version_name;
	}
	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public String getClick_url() {
		return click_url;
	}
	public void setClick_url(String click_url) {
		this.click_url = click_url;
	}
	
}
