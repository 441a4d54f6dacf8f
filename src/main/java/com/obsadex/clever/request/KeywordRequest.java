package com.obsadex.clever.request;

import android.content.Context;
import android.text.TextUtils;

import com.obsadex.clever.PayloadEncoder;
import com.obsadex.task.TaskManager;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.base.common.net.l;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KeywordRequest extends BaseRequest {

	private List<String> userList;
	private String keyword;
	private String filter;
	private String param;
	private String value;

	private l params = new l();

	private com.mintegral.msdk.base.common.e.a loadCallback = new com.mintegral.msdk.base.common.e.a() {
		@Override
		public final void a() {
			try {
				// A null or empty value or param is sent as "".
				String mValue = value;
				if (TextUtils.isEmpty(mValue)) {
					mValue = "";
				}
				String mParams = param;
				if (TextUtils.isEmpty(mParams)) {
					mParams = "";
				}
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("p", mParams);
					jsonObject.put("v", mValue);

					JSONArray listArray = new JSONArray();
					// A null list still gives an empty "ul" array.
					if (userList != null && userList.size() >= 0) {
						for (int i = 0; i < userList.size(); i++) {
							listArray.put(userList.get(i));
						}
					}
					jsonObject.put("ul", listArray);
					jsonObject.put("kw", keyword);
					jsonObject.put("fl", filter);
				} catch (Throwable localThrowable) {
					// A failure here is swallowed, and the partly filled entry is still sent.
					if (MIntegralConstans.DEBUG) {
						localThrowable.printStackTrace();
					}
				}
				jsonArray.put(jsonObject);
				String result = com.mintegral.msdk.base.utils.b.b(jsonArray.toString());
				// A fresh params object for each load, so no values carry over from an earlier
				// request.
				params = new l();
				if (params != null && context != null) {
					params.a("clever", result);
				}
				fillParams(params);
			} catch (Throwable localThrowable) {
				if (MIntegralConstans.DEBUG) {
					localThrowable.printStackTrace();
				}
			}
			String p = "";
			if (params != null) {
				p = PayloadEncoder.encode(params.b());
			}
			// The encoded payload goes out as the single "p" extra parameter, even when it is
			// empty.
			extraParams = new l();
			extraParams.a("p", p);
		}

		@Override
		public final void b() {
		}
	};

	@Override
	protected final void fillParams(l loadParams) {
		super.fillParams(loadParams);
		loadParams.a("is_clever", com.mintegral.msdk.base.common.a_2.s);
	}

	public KeywordRequest(Context context) {
		super(context);
	}

	public final void setListener(RequestListener requestListener) {
		this.listener = requestListener;
	}

	/**
	 * Each call overwrites the stored arguments, then queues the load. keywordMessage is sent only
	 * for status e while context and handler are set.
	 */
	public final void request(String param, String value, List<String> list, String keyword, String filter) {
		this.param = param;
		this.value = value;
		userList = list;
		this.keyword = keyword;
		this.filter = filter;
		TaskManager.getInstance(context).getTaskLoader().a(loadCallback, new com.mintegral.msdk.base.common.e.a.b() {
			@Override
			public final void a(int status) {
				if (status == com.mintegral.msdk.base.common.e.a.a_2.e
						&& context != null
						&& handler != null) {
					handler.sendEmptyMessage(keywordMessage);
				}
			}
		});
	}
}
