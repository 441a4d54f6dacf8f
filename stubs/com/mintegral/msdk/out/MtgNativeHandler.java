// Stand-in for Mintegral's MtgNativeHandler: loads no ad and reports "no fill" on the main looper.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MtgNativeHandler {
    private NativeListener.NativeAdListener listener;

    public MtgNativeHandler(Map<String, Object> properties, Context context) {
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    /** The templates as the JSON array the SDK takes, e.g. [{"id":3,"ad_num":1}]. */
    public static String getTemplateString(List<NativeListener.Template> templates) {
        StringBuilder json = new StringBuilder("[");
        for (NativeListener.Template template : templates) {
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(template.id)
                    .append(",\"ad_num\":").append(template.adNum).append('}');
        }
        return json.append(']').toString();
    }

    public void addTemplate(NativeListener.Template template) {
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final NativeListener.NativeAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadError("no fill"));
        }
    }

    /**
     * Empty: no click tracking, as no campaign ever loads.
     */
    public void registerView(View view, Campaign campaign) {
    }

    public void clearVideoCache() {
    }
}
