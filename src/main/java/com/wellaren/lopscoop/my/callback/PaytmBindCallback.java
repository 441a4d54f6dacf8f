/*
 * Reports the outcome of binding a Paytm account, each with the server message.
 */
package com.wellaren.lopscoop.my.callback;

public interface PaytmBindCallback {
    void onPaytmBound(String msg);
    void onPaytmBindFailed(String errorMessage);
}
