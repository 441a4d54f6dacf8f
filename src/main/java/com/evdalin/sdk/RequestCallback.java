package com.evdalin.sdk;

public interface RequestCallback {
    void onSuccess(String data);

    void onError(Exception e);
}
