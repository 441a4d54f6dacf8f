package com.obsadex.clever.request;

import android.content.Context;
import android.os.Handler;

import com.mintegral.msdk.base.common.net.l;

/**
 * Shared state of the clever requests: a finished load sends campaignMessage or keywordMessage to
 * handler, when one is set; url and extraParams are what the load built.
 */
public abstract class BaseRequest {
    /**
     * These are the message codes handler receives. They differ so that its receiver can tell a
     * campaign load from a keyword load.
     */
    static final int campaignMessage = 1;
    static final int keywordMessage = 2;

    protected Context context;
    protected Handler handler;
    protected String url;
    protected l requestParams;
    protected l extraParams;
    protected RequestListener listener;

    public BaseRequest(Context context) {
        this.context = context;
    }

    /**
     * The parameters every clever request carries: the app's package.
     */
    protected void fillParams(l loadParams) {
        // Adds only package_name to the given params; the caller's other parameters are left as
        // they are.
        loadParams.a("package_name", context.getPackageName());
    }
}
