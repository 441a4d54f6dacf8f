/*
 * Click handler for a list row's delete icon. It opens a delete-reason popup, which is shown 100
 * ms after the click through a Handler and centred over the window of the icon view passed in.
 * When reasons are picked, it removes the row's content from the local repository and the adapter,
 * then reports the deletion with those reasons unless the content id is "-1". context must be an
 * Activity, because the window alpha is reset through a cast.
 */
package com.wellaren.lopscoop.lopscoop.view;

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
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.TabLayoutHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentDeleteListener implements View.OnClickListener{


    private int position;
    private ContentListAdapter adapter;
    private Context context;
    private String contentId;
    private View anchorView;
    /**
     * Bound to the Looper of the thread that builds this listener, so it must be built on a thread
     * with a Looper, such as the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Shows the popup only while the anchor is still attached, so a row that was scrolled away or
     * a closed screen gets no popup.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if(anchorView!=null){
                if(anchorView.isAttachedToWindow()){
                    if(reasonPopup!=null){
                        reasonPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
                    }
                }
            }
        }
    };
    DeleteReasonPopup reasonPopup;


    /**
     * position is fixed when the listener is built, and it is the index later removed from the
     * adapter's list.
     */
    public ContentDeleteListener(ContentListAdapter adapter, Context context, int position, String contendId, View iconDelete) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
        this.contentId = contendId;
        this.anchorView = iconDelete;
    }

    @Override
    public void onClick(View view) {


        AnalyticsTracker2.getInstance(context).logClick("list_delete");
        // Each click creates a new popup and replaces the field.
        reasonPopup = new DeleteReasonPopup(context, new DeleteReasonPopup.ReasonsListener() {
            @Override
            public void onReasonsSelected(List<String> reasons) {
                deleteItem(reasons);
                NavigationHelper.setWindowAlpha((Activity)context, 1f);
                // Cancels the delayed show if reasons arrive before it has run.
                handler.removeCallbacks(hideRunnable);
            }
        });
        handler.postDelayed(hideRunnable, 100);
        reasonPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                reasonPopup.dismiss();
                NavigationHelper.setWindowAlpha((Activity)context, 1f);
            }
        });
    }

    private void deleteItem(List<String> reasons) {
        Gson gson = new Gson();
        // Copies the adapter item into a Content entity by a Gson round trip, so fields are
        // matched by their JSON names.
        Content item = gson.fromJson(gson.toJson(this.adapter.getItems().get(this.position)), Content.class);
        DaoProvider.getContentRepository().delete(item);
        adapter.getItems().remove(position);
        adapter.notifyItemRemoved(position);
        // After a removal, the rows behind it shift up one index and are rebound. With 5 rows,
        // deleting index 2 leaves size 4 and rebinds rows 2 and 3. Deleting index 4 leaves size 4,
        // equal to position, so nothing is rebound.
        if(position!=adapter.getItems().size()){
            adapter.notifyItemRangeChanged(position,adapter.getItems().size()-position);
        }


        // A content id of "-1" skips the report, but the local delete has already happened.
        if(!"-1".equals(this.contentId)){
            Map<String,String> params = new HashMap<String,String>();
            params.put("token", TabLayoutHelper.getToken());
            params.put("content_id",this.contentId);
            params.put("reason", buildReasonText(reasons));

            HistoryRecorder.getInstance(this.context).reportDelete(params);
        }
    }

    /**
     * Appends a comma after each reason: [spam, old] gives "spam,old,". A null or empty list gives
     * an empty string.
     */
    private String buildReasonText(List<String> reasons) {
        String reason = "";
        if(reasons!=null && reasons.size()>0){
            for(String r: reasons){
                reason += r + ",";
            }
        }
        return reason;
    }

}
