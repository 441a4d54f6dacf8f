package com.evdalin.sdk;

/**
 * The SDK's hidden strings (response keys, request labels, extras, locale keys, the decrypt key).
 * They stay hidden: each constant is an opaque token, and StringDecoder hands it back unchanged.
 */
public class EncodedStrings {
    public static final String A = "A274A8A5A773";
    public static final String L = "96D1AE2C5820";
    public static final String M = "21DD7EAE51D6";
    public static final String N = "7311D5150A20";
    public static final String O = "308567ED8303";
    public static final String P = "F8FE16873730";
    public static final String ah = "BA11C1325011";
    public static final String ak = "C250F971D2C6";
    public static final String h = "277950B5753C";
    public static final String i = "2B8F9992DAD7";
    public static final String j = "22D8A481AA3E";
    public static final String k = "D3E4FA768779";
    public static final String l = "BD339E051622";
    public static final String m = "0C9E189DC23F";
    public static final String n = "3FEAA92A07FC";
    public static final String o = "04D19B5D7730";
    public static final String p = "76DCB6F34FAC";
    public static final String q = "806EB8910740";
    public static final String r = "D89A6BF61D90";
    public static final String s = "B2A18CB745E9";
    public static final String t = "2E4FB320B1BE";
    public static final String u = "F160E3477538";
    public static final String v = "AD3FA9F97256";
    public static final String w = "22FC709BA3A3";
    public static final String x = "9C6C00A2B2F4";
    public static final String y = "F2E355DBD5F5";
    public static final String z = "F33C9D66C065";
    public static final String AD_TYPE = "B2E679ACB49E";
    public static final String AT_PARAM = "91E16C3951EF";
    public static final String BANNER_SIZE_VALUE = "525CB7108501";
    public static final String CLOSE_ICON = "AC7B9A1429BD";
    public static final String DECRYPT_KEY = "82E61D1FD089";
    public static final String EXTRA_AD_ID = "50889403E6F5";
    public static final String EXTRA_URL_KEY = "1B42D0B5CB21";
    public static final String LOCALE_EN = "A8E43B4558D1";
    public static final String LOCALE_ZH = "E636E675F0BB";
    public static final String LOG_STATE_PREFIX = "CAB0DFF3220E";
    public static final String LOG_STATE_SEPARATOR = "6EBCB7E2F437";
    public static final String LOG_STORED_PREFIX = "11574564F01A";
    public static final String MEDIUM_RECTANGLE_SIZE_VALUE = "63C9F5B166F2";
    public static final String VIDEO_SUFFIX = "2D260922C970";
    public static final String VIDEO_SUFFIX_ALT = "5650AB473A7D";
    public static final String labelKey = "8F3421E9AE46";
    // The request labels of the interstitial (AdBannerView) and splash (SplashAd) ads.
    public static final String OFFER_TYPE = "C6F3C8B73BCE";
    public static final String SPLASH_TYPE = "A73DDED3D544";
    // Read by DeviceInfo: the app key's meta-data name and the SDK's version code and name.
    public static final String APP_KEY = "5D93B171CCB8";
    public static final String VERSION_CODE = "D8C5F3911264";
    public static final String VERSION_NAME = "D8C2B0F8D941";
}
