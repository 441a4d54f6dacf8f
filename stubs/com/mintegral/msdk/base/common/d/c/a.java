// Stand-in for Mintegral's internal report request tool (com.mintegral.msdk.base.common.d.c.a).
// There is no ad network here: b() sends nothing and tells the callback's b() so.
package com.mintegral.msdk.base.common.d.c;

import android.content.Context;

import com.mintegral.msdk.base.common.net.l;

public class a {

    public a(Context context) {
    }

    public void c() {
    }

    public void b(String url, l params, b callback) {
        callback.b("not sent: no ad network");
    }
}
