package com.evdalin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings, kept in SharedPreferences. The parse methods of ResponseValidator store each
 * ad's fields, and the ad views read them back; where a field is stored under one name and read
 * under another, both methods share its key. Text values default to "".
 */
public class PreferenceStore {
    /**
     * One instance per process, built on first use and kept for the life of the process.
     */
    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed on first
        // use is not held past its life. The "evdalin_sdk" file is private to the app.
        preferences = context.getApplicationContext().getSharedPreferences("evdalin_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so threads that race on first use share one instance. The context given to
     * later calls is ignored.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /**
     * A missing key reads as "", so callers can test length() directly, as SplashAd does with the
     * image URL.
     */
    private String get(String key) {
        return preferences.getString(key, "");
    }

    private void put(String key, String value) {
        // apply() updates the in-memory values at once, so a read right after sees the new value.
        // The disk write follows in the background and reports no failure.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Clears every key, the flags included, so ad_open then reads true and ap_open reads false
     * again. The context argument is not used.
     */
    public void clearAll(Context context) {
        preferences.edit().clear().apply();
    }

    /**
     * Ads are open until a changed config closes them (AdCore).
     */
    public boolean isAdOpen() {
        // Defaults to true, so a new or cleared store counts as open.
        return preferences.getBoolean("ad_open", true);
    }

    public void setAdOpen(boolean open) {
        preferences.edit().putBoolean("ad_open", open).apply();
    }

    /**
     * Set once the startup settings arrive; ad clicks are handled only then.
     */
    public boolean isApOpen() {
        // Defaults to false until setApOpen(true) is called.
        return preferences.getBoolean("ap_open", false);
    }

    public boolean isSettingAp() {
        // Reads the same "ap_open" flag as isApOpen, under another name.
        return isApOpen();
    }

    public void setApOpen(boolean open) {
        preferences.edit().putBoolean("ap_open", open).apply();
    }

    public void setSettingABool(boolean value) {
        preferences.edit().putBoolean("a_bool", value).apply();
    }

    public void setSettingFBool(boolean value) {
        preferences.edit().putBoolean("f_bool", value).apply();
    }

    public void setLocalOpen(boolean value) {
        preferences.edit().putBoolean("local_open", value).apply();
    }

    public void setLocalLp(boolean value) {
        preferences.edit().putBoolean("local_lp", value).apply();
    }

    public void setSettingBLong(long value) {
        preferences.edit().putLong("b_long", value).apply();
    }

    public String getLocalUs() {
        return get("us");
    }

    public void setLocalUs(String value) {
        put("us", value);
    }

    public String getGdLocal() {
        return get("gd");
    }

    public void setGdLocal(String value) {
        put("gd", value);
    }

    public String getSettingAm() {
        return get("am");
    }

    public void setNightLocal(String value) {
        put("night", value);
    }

    public String getStoredDate() {
        return get("date");
    }

    public void setStoredDate(String value) {
        put("date", value);
    }

    public void setSettingAText(String value) {
        put("a", value);
    }

    // Native ad (NativeAd, parseAdResponse)

    public String getSettingC() {
        return get("c");
    }

    public void setSettingCText(String value) {
        put("c", value);
    }

    public String getSettingB() {
        return get("b");
    }

    public void setSettingBText(String value) {
        put("b", value);
    }

    public void setSettingDText(String value) {
        put("d", value);
    }

    public String getLocalTt() {
        return get("tt");
    }

    public void setLocalTt(String value) {
        put("tt", value);
    }

    public String getSettingE() {
        // Reads "f", the key setSettingFText writes. Getters and setters pair by key, not by the
        // letter in their names.
        return get("f");
    }

    public void setSettingFText(String value) {
        put("f", value);
    }

    public String getLocalIg() {
        return get("ig");
    }

    public void setLocalIg(String value) {
        put("ig", value);
    }

    public String getLocalLo() {
        return get("lo");
    }

    public void setLocalLo(String value) {
        put("lo", value);
    }

    public String getLocalIo() {
        return get("io");
    }

    public void setLocalIo(String value) {
        put("io", value);
    }

    public String getSettingI() {
        // Reads "j", written by setSettingJText.
        return get("j");
    }

    public void setSettingJText(String value) {
        put("j", value);
    }

    public String getSettingJ() {
        // Reads "k", written by setSettingKText.
        return get("k");
    }

    public void setSettingKText(String value) {
        put("k", value);
    }

    public String getLocalImpt() {
        return get("impt");
    }

    public void setLocalImpt(String value) {
        put("impt", value);
    }

    public String getLocalClick() {
        return get("click");
    }

    public void setLocalClick(String value) {
        put("click", value);
    }

    public String getSettingM() {
        // Reads "n", written by setSettingNText.
        return get("n");
    }

    public void setSettingNText(String value) {
        put("n", value);
    }

    public String getSettingUpperW() {
        return get("uw");
    }

    public void setSettingUpperWText(String value) {
        put("uw", value);
    }

    public String getSettingUpperY() {
        return get("uy");
    }

    public void setSettingUpperYText(String value) {
        put("uy", value);
    }

    public String getSettingUpperX() {
        return get("ux");
    }

    public void setSettingUpperXText(String value) {
        put("ux", value);
    }

    // Banner (AdView, parseBannerResponse)

    public String getSettingU() {
        // Reads "v", written by setSettingVText.
        return get("v");
    }

    public void setSettingVText(String value) {
        put("v", value);
    }

    public String getClickType() {
        // Reads "ur", written by setSettingUpperRText.
        return get("ur");
    }

    public void setSettingUpperRText(String value) {
        put("ur", value);
    }

    public String getSettingUpperQ() {
        return get("uq");
    }

    public void setSettingUpperQText(String value) {
        put("uq", value);
    }

    public String getSettingQ() {
        // Reads "r", written by setSettingRText.
        return get("r");
    }

    public void setSettingRText(String value) {
        put("r", value);
    }

    public String getSettingS() {
        // Reads "t", written by setSettingTText. getSettingR below reads "s", so these two getters
        // are crossed against their letters.
        return get("t");
    }

    public void setSettingTText(String value) {
        put("t", value);
    }

    public String getSettingR() {
        return get("s");
    }

    public void setSettingSText(String value) {
        put("s", value);
    }

    public String getSettingT() {
        // Reads "u", written by setSettingUText.
        return get("u");
    }

    public void setSettingUText(String value) {
        put("u", value);
    }

    public String getSettingO() {
        // Reads "p", written by setSettingPText.
        return get("p");
    }

    public void setSettingPText(String value) {
        put("p", value);
    }

    public String getSettingP() {
        // Reads "q", written by setSettingQText.
        return get("q");
    }

    public void setSettingQText(String value) {
        put("q", value);
    }

    public String getSettingV() {
        // Reads "w", written by setSettingWText.
        return get("w");
    }

    public void setSettingWText(String value) {
        put("w", value);
    }

    public String getBanCslick() {
        return get("ban_cslick");
    }

    public void setBanCslick(String value) {
        put("ban_cslick", value);
    }

    // Splash (SplashAd, parseSplashResponse)

    public void setSettingAbText(String value) {
        put("ab", value);
    }

    public void setSettingZText(String value) {
        put("z", value);
    }

    public void setSettingAcText(String value) {
        put("ac", value);
    }

    public void setSettingAaText(String value) {
        put("aa", value);
    }

    public String getSettingUpperG() {
        // Holds the splash image URL. SplashAd shows the ad only when this is non-empty.
        return get("ug");
    }

    public void setSettingUpperGText(String value) {
        put("ug", value);
    }

    public String getSettingUpperH() {
        // Holds the link SplashAd opens when its image is tapped.
        return get("uh");
    }

    public void setSettingUpperHText(String value) {
        put("uh", value);
    }

    public void setSettingUpperEText(String value) {
        put("ue", value);
    }

    public void setSettingUpperFText(String value) {
        put("uf", value);
    }

    public void setSettingUpperIText(String value) {
        put("ui", value);
    }

    public void setSphCslick(String value) {
        put("sph_cslick", value);
    }

    // Interstitial (InterstitialActivity, AdBannerView, parseOfferResponse)

    public void setInterstitialStl(String value) {
        // Interstitial keys start with "i_" so they do not share a name with the one- and
        // two-letter keys above.
        put("i_stl", value);
    }

    public String getInterstitialIsac() {
        return get("i_isac");
    }

    public void setInterstitialIsac(String value) {
        put("i_isac", value);
    }

    public String getInterstitialApl() {
        return get("i_apl");
    }

    public void setInterstitialApl(String value) {
        put("i_apl", value);
    }

    public String getInterstitialPkg() {
        return get("i_pkg");
    }

    public void setInterstitialPkg(String value) {
        put("i_pkg", value);
    }

    public String getInterstitialClick() {
        return get("i_click");
    }

    public void setInterstitialClick(String value) {
        put("i_click", value);
    }

    public String getInterstitialHt() {
        return get("i_ht");
    }

    public void setInterstitialHt(String value) {
        put("i_ht", value);
    }

    public void setInterstitialTid(String value) {
        put("i_tid", value);
    }

    public void setInterstitialCslick(String value) {
        put("i_cslick", value);
    }

    public void setInterstitialAdd(String value) {
        put("i_add", value);
    }

    public void setInterstitialImpt(String value) {
        put("i_impt", value);
    }

    // Fab (FabAd, AdTaskManager, parseFeedResponse)

    public String getSettingAf() {
        return get("af");
    }

    public void setSettingAfText(String value) {
        put("af", value);
    }

    public String getSettingAd() {
        return get("ad");
    }

    public void setSettingAdText(String value) {
        put("ad", value);
    }

    public String getSettingAg() {
        return get("ag");
    }

    public void setSettingAgText(String value) {
        put("ag", value);
    }

    public String getSettingAe() {
        return get("ae");
    }

    public void setSettingAeText(String value) {
        put("ae", value);
    }

    public String getSettingUpperJ() {
        // Reads "um", written by setSettingUpperMText.
        return get("um");
    }

    public void setSettingUpperMText(String value) {
        put("um", value);
    }

    public String getSettingUpperM() {
        // Reads "un", written by setSettingUpperNText, not by setSettingUpperMText.
        return get("un");
    }

    public void setSettingUpperNText(String value) {
        put("un", value);
    }

    public String getSettingUpperK() {
        return get("uk");
    }

    public void setSettingUpperKText(String value) {
        put("uk", value);
    }

    public String getSettingUpperL() {
        return get("ul");
    }

    public void setSettingUpperLText(String value) {
        put("ul", value);
    }

    public String getSettingUpperN() {
        // Reads "uo", written by setSettingUpperOText.
        return get("uo");
    }

    public void setSettingUpperOText(String value) {
        put("uo", value);
    }

    public String getFabCslick() {
        return get("fab_cslick");
    }

    public void setFabCslick(String value) {
        put("fab_cslick", value);
    }
}
