package com.obsadex.clever.request;

import android.content.Context;
import android.text.TextUtils;

import com.obsadex.ServerConfig;
import com.obsadex.clever.PayloadEncoder;
import com.obsadex.task.TaskManager;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.base.common.net.l;
import com.mintegral.msdk.base.utils.i;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CampaignRequest extends BaseRequest {

	private String TAG = "ReqCampaignManager";
	private String campaignKey;

	private String cleverType = "1";
	private String pkgSource;
	private int cleverUpdate = 0;

	public CampaignRequest(Context context) {
		super(context);
		this.requestParams = new l();
	}

	public final void setCleverType(String type) {
		cleverType = type;
	}

	public final void setCleverUpdate(int c_update) {
		cleverUpdate = c_update;
	}

	/**
	 * A null list is ignored and queues nothing. Otherwise the ids replace the previous ones and
	 * the load is queued. The campaign message is sent only for status e while context and handler
	 * are both still set.
	 */
	public final void requestCampaigns(List<String> mcampaignIds) {
		if (mcampaignIds != null) {
			this.campaignIds = mcampaignIds;
			// The key is cleared for every new request.
			campaignKey = null;
			if (loadCallback != null) {
				TaskManager.getInstance(context).getTaskLoader().a(loadCallback, new com.mintegral.msdk.base.common.e.a.b() {
					@Override
					public final void a(int status) {
						if (status == com.mintegral.msdk.base.common.e.a.a_2.e
								&& context != null
								&& handler != null) {
							handler.sendEmptyMessage(campaignMessage);
						}
					}
				});
			}
		}
	}

	private List<String> campaignIds;
	private com.mintegral.msdk.base.common.e.a loadCallback = new com.mintegral.msdk.base.common.e.a() {
		@Override
		public final void a() {
			try {
				if (campaignIds != null && campaignIds.size() != 0) {
					JSONArray jsonArray = new JSONArray();
					int flag = campaignIds.size();
					// With clever type "2", the first id is also kept as the package source that
					// fillParams sends.
					if (cleverType.equals("2")) {
						pkgSource = campaignIds.get(0);
					}
					// One {p, v} entry per id, with v always empty. The whole array is encoded
					// into the "clever" parameter.
					for (int i = 0; i < flag; i++) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("p", campaignIds.get(i));
						jsonObject.put("v", "");
						jsonArray.put(jsonObject);
					}
					String result = com.mintegral.msdk.base.utils.b.b(jsonArray.toString());
					if (requestParams != null && context != null) {
						requestParams.a("clever", result);
						fillParams(requestParams);
					}

				}
			} catch (Throwable localThrowable) {
				// Build failures are swallowed. The request still goes on with whatever params
				// already exist.
				if (MIntegralConstans.DEBUG) {
					localThrowable.printStackTrace();
				}
			}
			String p = "";
			try {
				com.mintegral.msdk.base.common.net.a.d.d(requestParams);
			} catch (Exception e) {
				i.a(TAG, e.getMessage());
			}
			if (requestParams != null) {
				p = PayloadEncoder.encode(requestParams.b());
			}
			// url changes only for a non-empty payload; otherwise the previous url stays.
			if (!TextUtils.isEmpty(p)) {
				url = ServerConfig.baseUrl + "?p=" + p;
			}
		}

		@Override
		public final void b() {
		}

	};

	@Override
	protected final void fillParams(l loadParams) {
		super.fillParams(loadParams);
		// Fixed values: one ad, zero offset.
		loadParams.a("clever_type", cleverType);
		loadParams.a("ad_num", 1 + "");
		loadParams.a("tnum", 0 + "");
		loadParams.a("only_impression", 1 + "");
		loadParams.a("ping_mode", 1 + "");
		loadParams.a("offset", 0 + "");
		i.a(TAG, "cleverTypeUpValue:" + cleverUpdate);
		loadParams.a("clever_update", cleverUpdate + "");
		// pkg_source is sent only for type "2", using the first id from the last load.
		if (cleverType.equals("2")) {
			loadParams.a("pkg_source", com.mintegral.msdk.base.utils.d.a(
					pkgSource, context));
		}
	}
}
