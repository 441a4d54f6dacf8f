package com.evdalin.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseValidator {
    private static ResponseValidator instance;

    public static ResponseValidator getInstance() {
        if (instance == null) {
            synchronized (ResponseValidator.class) {
                if (instance == null) {
                    instance = new ResponseValidator();
                }
            }
        }
        return instance;
    }

    public interface AdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed();
    }

    public interface AdShowListener {
        void onAdShown();

        void onAdShowFailed();
    }


    private AdLoadListener configListener;
    private AdShowListener resultListener;

    public void setConfigListener(AdLoadListener configListener) {
        this.configListener = configListener;
    }

    public void setResultListener(AdShowListener resultListener) {
        this.resultListener = resultListener;
    }


    public void parseSettings(String response) {
        try {
            JSONObject mainJson = new JSONObject(response);
            String ss = mainJson.getString(StringDecoder.decode(EncodedStrings.h));
            if ("0".equalsIgnoreCase(ss)) {
                String A = mainJson.getString(StringDecoder.decode(EncodedStrings.A));
                PreferenceStore.getInstance(AdCore.getContext()).setLocalUs(A);
                if(SdkState.getInstance().isMainProcess(AdCore.getContext())) {
                    ApiClient.getInstance(AdCore.getContext()).reportInstall();
                }
                PreferenceStore.getInstance(AdCore.getContext()).setApOpen(true);
                ApiClient.getInstance(AdCore.getContext()).setListener(new AdCallbackListener() {
                    @Override
                    public void onAdClicked() {

                        if(DateUtils.refreshStoredDate(AdCore.getContext())){
                            ApiClient.getInstance(AdCore.getContext()).fetchConfig();
                        }
                    }

                    @Override
                    public void onAdFailed() {

                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    public void parseSplashResponse(String response, SplashListener splashListener) {
        try {
            PreferenceStore.getInstance(AdCore.getContext()).setSettingAText(response);
            JSONObject mainJson = new JSONObject(response);
            String ss = mainJson.getString(StringDecoder.decode(EncodedStrings.h));
            if ("0".equalsIgnoreCase(ss)) {
                PreferenceStore.getInstance(AdCore.getContext()).setSettingAbText(mainJson.optString(StringDecoder.decode(EncodedStrings.ak)));
                JSONArray jsonArray = mainJson.getJSONArray(StringDecoder.decode(EncodedStrings.j));
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mitem = jsonArray.getJSONObject(i);
                        PreferenceStore.getInstance(AdCore.getContext()).setSettingZText(mitem.optString(StringDecoder.decode(EncodedStrings.z)));
                        PreferenceStore.getInstance(AdCore.getContext()).setSettingAcText(mitem.optString(StringDecoder.decode(EncodedStrings.y)));
                        PreferenceStore.getInstance(AdCore.getContext()).setSettingAaText(mitem.optString(StringDecoder.decode(EncodedStrings.x)));
                        PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperGText(mitem.optString(StringDecoder.decode(EncodedStrings.o)));
                        PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperHText(mitem.optString(StringDecoder.decode(EncodedStrings.r)));
                        PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperEText(mitem.optString(StringDecoder.decode(EncodedStrings.w)));
                        PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperFText(mitem.optString(StringDecoder.decode(EncodedStrings.k)));
                        PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperIText(mitem.optString(StringDecoder.decode(EncodedStrings.s)));
                        PreferenceStore.getInstance(AdCore.getContext()).setSphCslick(mitem.optString(StringDecoder.decode(EncodedStrings.v)));
                    }
                }
            } else {
                if(splashListener!=null){
                    splashListener.onFailed(AdError.REQUEST_FAILED);
                }
                PreferenceStore.getInstance(AdCore.getContext()).setLocalOpen(false);
                PreferenceStore.getInstance(AdCore.getContext()).setLocalLp(false);
                PreferenceStore.getInstance(AdCore.getContext()).clearAll(AdCore.getContext());
            }
        } catch (Exception e) {
            if(splashListener!=null){
                splashListener.onFailed(AdError.REQUEST_FAILED);
            }
        }
    }

    public boolean parseAdResponse(String response) {
        boolean success=true;
        int i = 0;
        JSONObject mainJson;
        try {
            PreferenceStore.getInstance(AdCore.getContext()).setSettingAText(response);
            mainJson = new JSONObject(response);
            String ss = mainJson.getString(StringDecoder.decode(EncodedStrings.h));
            if ("0".equalsIgnoreCase(ss)) {
            } else {
                success=false;
                PreferenceStore.getInstance(AdCore.getContext()).setSettingFBool(false);
                PreferenceStore.getInstance(AdCore.getContext()).clearAll(AdCore.getContext());
                ImageCache.getInstance().clearBitmaps();
                return success;
            }
        } catch (Exception ignored) {
            return false;
        }
        try {
            PreferenceStore.getInstance(AdCore.getContext()).setSettingFBool(true);
            JSONArray jsonArray = mainJson.getJSONArray(StringDecoder.decode(EncodedStrings.j));
            PreferenceStore.getInstance(AdCore.getContext()).setSettingCText(mainJson.optString(StringDecoder.decode(EncodedStrings.ak)));
            for (i = 0; i < jsonArray.length(); i++) {
                JSONObject mitem = jsonArray.getJSONObject(i);
                ImageCache.getInstance().resetTasks();    //新的Task
                PreferenceStore.getInstance(AdCore.getContext()).setSettingBText(mitem.optString(StringDecoder.decode(EncodedStrings.k)));
                PreferenceStore.getInstance(AdCore.getContext()).setSettingDText(mitem.optString(StringDecoder.decode(EncodedStrings.l)));
                PreferenceStore.getInstance(AdCore.getContext()).setLocalTt(mitem.optString(StringDecoder.decode(EncodedStrings.m)));
                PreferenceStore.getInstance(AdCore.getContext()).setSettingFText(mitem.optString(StringDecoder.decode(EncodedStrings.n)));
                PreferenceStore.getInstance(AdCore.getContext()).setLocalIg(mitem.optString(StringDecoder.decode(EncodedStrings.o)));
                PreferenceStore.getInstance(AdCore.getContext()).setLocalLo(mitem.optString(StringDecoder.decode(EncodedStrings.p)));
                PreferenceStore.getInstance(AdCore.getContext()).setLocalIo(mitem.optString(StringDecoder.decode(EncodedStrings.q)));
                PreferenceStore.getInstance(AdCore.getContext()).setSettingJText(mitem.optString(StringDecoder.decode(EncodedStrings.r)));
                PreferenceStore.getInstance(AdCore.getContext()).setSettingKText(mitem.optString(StringDecoder.decode(EncodedStrings.t)));
                PreferenceStore.getInstance(AdCore.getContext()).setLocalImpt(mitem.optString(StringDecoder.decode(EncodedStrings.s)));
                PreferenceStore.getInstance(AdCore.getContext()).setLocalClick(mitem.optString(StringDecoder.decode(EncodedStrings.v)));
                PreferenceStore.getInstance(AdCore.getContext()).setSettingNText(mitem.optString(StringDecoder.decode(EncodedStrings.w)));
                PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperWText(mitem.optString(StringDecoder.decode(EncodedStrings.z)));
                PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperYText(mitem.optString(StringDecoder.decode(EncodedStrings.y)));
                PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperXText(mitem.optString(StringDecoder.decode(EncodedStrings.x)));
                ImageCache.getInstance().loadBitmaps(PreferenceStore.getInstance(AdCore.getContext()).getLocalIg(), PreferenceStore.getInstance(AdCore.getContext()).getLocalIo(), PreferenceStore.getInstance(AdCore.getContext()).getLocalLo());
            }
        } catch (Exception ignored) {

        }
        return success;
    }



    public void parseBannerResponse(String response) {
        try {
            JSONObject mainJson = new JSONObject(response);
            String ss = mainJson.getString(StringDecoder.decode(EncodedStrings.h));
            if ("0".equalsIgnoreCase(ss)) {
                if(configListener!=null){
                    configListener.onAdLoaded();
                }
                PreferenceStore.getInstance(AdCore.getContext()).setSettingVText(mainJson.optString(StringDecoder.decode(EncodedStrings.i)));
                PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperRText(mainJson.optString(StringDecoder.decode(EncodedStrings.ak)));

                JSONArray jsonArray = mainJson.getJSONArray(StringDecoder.decode(EncodedStrings.j));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject mitem = jsonArray.getJSONObject(i);
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperQText(mitem.optString(StringDecoder.decode(EncodedStrings.r)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingRText(mitem.optString(StringDecoder.decode(EncodedStrings.z)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingTText(mitem.optString(StringDecoder.decode(EncodedStrings.y)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingSText(mitem.optString(StringDecoder.decode(EncodedStrings.x)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingUText(ClickHandler.getInstance().decodeBase64(mitem.optString(StringDecoder.decode(EncodedStrings.u))));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingPText(mitem.optString(StringDecoder.decode(EncodedStrings.w)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingQText(mitem.optString(StringDecoder.decode(EncodedStrings.k)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingWText(mitem.optString(StringDecoder.decode(EncodedStrings.s)));
                    PreferenceStore.getInstance(AdCore.getContext()).setBanCslick(mitem.optString(StringDecoder.decode(EncodedStrings.v)));
                }
            } else {
                if(configListener!=null){
                    configListener.onAdLoadFailed();
                }
                PreferenceStore.getInstance(AdCore.getContext()).clearAll(AdCore.getContext());
            }
        } catch (Exception e) {
            if(configListener!=null){
                configListener.onAdLoadFailed();
            }
        }
    }

    public boolean parseOfferResponse(String response) {
        int i = 0;
        boolean success = false;
        try {
            PreferenceStore.getInstance(AdCore.getContext()).setSettingAText(response);
            JSONObject mainJson = new JSONObject(response);
            String ss = mainJson.getString(StringDecoder.decode(EncodedStrings.h));
            if ("0".equalsIgnoreCase(ss)) {
                success = true;
                PreferenceStore.getInstance(AdCore.getContext()).setInterstitialStl(mainJson.optString(StringDecoder.decode(EncodedStrings.ak)));
                JSONArray jsonArray = mainJson.getJSONArray(StringDecoder.decode(EncodedStrings.j));
                for (i = 0; i < jsonArray.length(); i++) {
                    JSONObject mitem = jsonArray.getJSONObject(i);
                    PreferenceStore.getInstance(AdCore.getContext()).setInterstitialIsac(mitem.optString(StringDecoder.decode(EncodedStrings.z)));
                    PreferenceStore.getInstance(AdCore.getContext()).setInterstitialApl(mitem.optString(StringDecoder.decode(EncodedStrings.y)));
                    PreferenceStore.getInstance(AdCore.getContext()).setInterstitialPkg(mitem.optString(StringDecoder.decode(EncodedStrings.x)));
                    PreferenceStore.getInstance(AdCore.getContext()).setInterstitialClick(mitem.optString(StringDecoder.decode(EncodedStrings.r)));
                    PreferenceStore.getInstance(AdCore.getContext()).setInterstitialHt(ClickHandler.getInstance().decodeBase64(mitem.optString(StringDecoder.decode(EncodedStrings.u))));
                    PreferenceStore.getInstance(AdCore.getContext()).setInterstitialTid(mitem.optString(StringDecoder.decode(EncodedStrings.w)));
                    PreferenceStore.getInstance(AdCore.getContext()).setInterstitialCslick(mitem.optString(StringDecoder.decode(EncodedStrings.k)));
                    PreferenceStore.getInstance(AdCore.getContext()).setInterstitialAdd(mitem.optString(StringDecoder.decode(EncodedStrings.s)));
                    PreferenceStore.getInstance(AdCore.getContext()).setInterstitialImpt(mitem.optString(StringDecoder.decode(EncodedStrings.v)));
                }
            } else {
                success = false;
                PreferenceStore.getInstance(AdCore.getContext()).clearAll(AdCore.getContext());
            }
        } catch (Exception e) {
        }
        return success;
    }

    public void parseFeedResponse(String response) {
        try {
            PreferenceStore.getInstance(AdCore.getContext()).setSettingAText(response);
            JSONObject mainJson = new JSONObject(response);
            String ss = mainJson.getString(StringDecoder.decode(EncodedStrings.h));
            if ("0".equalsIgnoreCase(ss)) {
                PreferenceStore.getInstance(AdCore.getContext()).setSettingAfText(mainJson.optString(StringDecoder.decode(EncodedStrings.ak)));
                JSONArray jsonArray = mainJson.getJSONArray(StringDecoder.decode(EncodedStrings.j));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject mitem = jsonArray.getJSONObject(i);
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingAdText(mitem.optString(StringDecoder.decode(EncodedStrings.z)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingAgText(mitem.optString(StringDecoder.decode(EncodedStrings.y)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingAeText(mitem.optString(StringDecoder.decode(EncodedStrings.x)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperMText(mitem.optString(StringDecoder.decode(EncodedStrings.o)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperNText(mitem.optString(StringDecoder.decode(EncodedStrings.r)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperKText(mitem.optString(StringDecoder.decode(EncodedStrings.w)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperLText(mitem.optString(StringDecoder.decode(EncodedStrings.k)));
                    PreferenceStore.getInstance(AdCore.getContext()).setSettingUpperOText(mitem.optString(StringDecoder.decode(EncodedStrings.s)));
                    PreferenceStore.getInstance(AdCore.getContext()).setFabCslick(mitem.optString(StringDecoder.decode(EncodedStrings.v)));
                }
                if(resultListener!=null){
                    resultListener.onAdShown();
                }
            } else {
                if(resultListener!=null){
                    resultListener.onAdShowFailed();
                }
                PreferenceStore.getInstance(AdCore.getContext()).clearAll(AdCore.getContext());
            }
        } catch (Exception e) {
            if(resultListener!=null){
                resultListener.onAdShowFailed();
            }
        }
    }

    public void parseTimestamp(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            long time = jsonObject.getLong(StringDecoder.decode(EncodedStrings.ah));
            PreferenceStore.getInstance(AdCore.getContext()).setSettingBLong(time);
        } catch (Exception ignored) {
        }
    }
}
