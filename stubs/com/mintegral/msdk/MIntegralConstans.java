// Stand-in for Mintegral's MIntegralConstans (public settings).
package com.mintegral.msdk;

public class MIntegralConstans {
    public static boolean DEBUG = false;
}
