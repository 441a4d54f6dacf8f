// Stand-in for okhttputils' StringCallback: the answer of a request as text.
package com.http.okhttp.utils.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
