// Stand-in for okhttputils' callback.StringCallback (zhy), obfuscated as com.a.a.a.b.b.
package com.a.a.a.b;

public abstract class b {

    /** onError */
    public abstract void a(okhttp3.Call call, Exception e, int id);

    /** onResponse */
    public abstract void a(String response, int id);
}
