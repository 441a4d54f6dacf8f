// Stand-in for Mintegral's internal report-parameter builder (com.mintegral.msdk.base.common.d.b_2):
// the report text as one parameter.
package com.mintegral.msdk.base.common.d;

import android.content.Context;

import com.mintegral.msdk.base.common.net.l;

public class b_2 {

    public static l a(String data, Context context) {
        l params = new l();
        params.a("data", data);
        return params;
    }
}
