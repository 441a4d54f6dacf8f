package com.evdalin.sdk;

public class AdEvents {

    /**
     * Told by AdWebView once its page has finished loading.
     */
    public interface DoneListener {
        void onDone();
    }
}
