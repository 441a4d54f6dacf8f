// Stand-in for Mintegral's internal constants (com.mintegral.msdk.base.common.a_2): f, the report
// endpoint (none: the stand-in request tool sends nothing), and s, the "is_clever" value.
package com.mintegral.msdk.base.common;

public class a_2 {
    public static String f = "";
    public static String s = "1";
}
