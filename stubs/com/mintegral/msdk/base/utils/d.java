// Stand-in for Mintegral's internal package-source helper (com.mintegral.msdk.base.utils.d): the
// package source is passed on as it is.
package com.mintegral.msdk.base.utils;

import android.content.Context;

public class d {

    public static String a(String packageSource, Context context) {
        return packageSource;
    }
}
