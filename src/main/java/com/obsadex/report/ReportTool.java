package com.obsadex.report;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.base.common.d.b_2;
import com.mintegral.msdk.base.common.net.l;
import com.mintegral.msdk.base.utils.i;

public final class ReportTool {

	private static String TAG = "AlphabReportTool";

	static String getTag() {
		return TAG;
	}

	/**
	 * Sends download.toString() to the report endpoint. Nothing is sent for a null context or
	 * empty text. Every error, including a null download, is logged and never thrown.
	 */
	public static void reportDownload(Context context, DownloadInfo download) {
		try {
			String info = "";
			info = download.toString();
			i.a(TAG, "reportDLAPK===" + info);
			if (context != null) {
				if (!TextUtils.isEmpty(info)) {
					try {
						com.mintegral.msdk.base.common.d.c.a requestTool = new com.mintegral.msdk.base.common.d.c.a(context);
						requestTool.c();
						l params = b_2.a(info, context);
						requestTool.b(com.mintegral.msdk.base.common.a_2.f, params, new com.mintegral.msdk.base.common.d.c.b() {

							// Both outcomes only log the response.
							@Override
							public final void a(String data) {
								i.d(getTag(), data);
							}

							@Override
							public final void b(String data) {
								i.d(getTag(), data);

							}

						});
					} catch (Throwable e) {
						i.c(TAG, e.getMessage(), e);
					}
				}
			}
		} catch (Throwable e) {
			i.c(TAG, e.getMessage(), e);
		}
	}
}
