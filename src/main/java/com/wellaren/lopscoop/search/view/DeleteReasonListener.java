/*
 * Shows a delete-reason popup for one search result and, once reasons are picked, removes that
 * result from storage and from the list, then records a report. A click builds the popup and
 * schedules it to appear 100 ms later, centred on the anchor view. Choosing reasons deletes the
 * stored entity, updates the adapter, restores window alpha and cancels the show task if it is
 * still pending. The adapter, position and content id are fixed at construction, so each listener
 * acts only on the row it was built for.
 */
package com.wellaren.lopscoop.search.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.wellaren.dblibrary.DaoProvider;
import com.wellaren.dblibrary.entity.Content;
import com.wellaren.lopscoop.common.widgets.DeleteReasonPopup;
import com.wellaren.lopscoop.search.adapter.SearchListAdapter;
import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.TabLayoutHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteReasonListener implements View.OnClickListener {
    DeleteReasonPopup dialog;
    private SearchListAdapter adapter;
    private Context context;
    private int position;
    private String contentId;
    private View anchorView;
    private Handler handler = new Handler();
    private Runnable showDialogTask = new Runnable() {
        @Override
        public void run() {
            // 确保视图已附加到窗口
            if (anchorView != null && anchorView.isAttachedToWindow() && dialog != null) {
                dialog.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            }
        }
    };

    public DeleteReasonListener(SearchListAdapter adapter, Context context, int position, String contentId, View anchorView) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
        this.contentId = contentId;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        dialog = new DeleteReasonPopup(context, new DeleteReasonPopup.ReasonsListener() {
            @Override
            public void onReasonsSelected(List<String> reasons) {
                deleteAndReport(reasons);
                NavigationHelper.setWindowAlpha((Activity)context, 1f);
                handler.removeCallbacks(showDialogTask);
            }
        });
        // The popup is shown after a delay rather than at once; removeCallbacks in the reasons
        // callback drops this task if it has not yet run.
        handler.postDelayed(showDialogTask, 100);
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
                NavigationHelper.setWindowAlpha((Activity)context, 1f);
            }
        });
    }

    private void deleteAndReport(List<String> reasons) {
        Gson g =new Gson();
        // Round-trips the adapter item through JSON, so its fields are copied by name into a
        // Content entity for the repository delete.
        String json=g.toJson(adapter.getItems().get(position));
        Content content=g.fromJson(json,Content.class);
        DaoProvider.getContentRepository().delete(content);
        adapter.getItems().remove(position);
        adapter.notifyItemRemoved(position);
        // Rows after the removed one shift up and are rebound; e.g. with 5 items and position 1,
        // the size becomes 4 and rows 1 to 3 refresh, while removing the last row skips this.
        if (position!= adapter.getItems().size()) { 
            adapter.notifyItemRangeChanged(position, adapter.getItems().size()-position);
        }
        // A content id of "-1" sends no report; otherwise the token, id and joined reasons are
        // recorded.
        if (!"-1".equals(contentId)) {
            Map<String, String> params = new HashMap<>();
            params.put("token", TabLayoutHelper.getToken());
            params.put("content_id", contentId);
            params.put("reason", joinReasons(reasons));
            HistoryRecorder.getRecorder(context).record(params);
        }
    }

    /**
     * Appends a comma after every reason, e.g. [a, b] gives "a,b,"; null or an empty list gives an
     * empty string.
     */
    private String joinReasons(List<String> reasons) {
        String reasonString = "";
        if (reasons != null && reasons.size() > 0) {
            for (String i : reasons) {
                reasonString += (i + ",");
            }
        }
        return reasonString;
    }
}
