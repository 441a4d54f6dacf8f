// Stand-in for Mintegral's internal step that adds the ad network's own common fields to request
// parameters (com.mintegral.msdk.base.common.net.a.d). There is no ad network here: it adds none.
package com.mintegral.msdk.base.common.net.a;

import com.mintegral.msdk.base.common.net.l;

public class d {

    public static void d(l params) {
    }
}
