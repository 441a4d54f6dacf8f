/*
 * Callback pair reporting a request's JSON result or failure message.
 */
package com.wellaren.util.http;

public interface ResultListener{


    void onSuccess(String jsonData);
    void onFailure(String msg);

}
