/*
 * Shows notification entries in a RecyclerView with text, time and a status bar that is red while
 * unread and grey once read. Tapping an entry's layout marks it read and writes the whole list
 * back as JSON through StrategyconfigBean. If the network is up and the action URL is http, https
 * or ftp, the tap also opens that URL in a web view. The adapter's own onClick forwards clicks to
 * an OnNoticeClickListener, using the position stored in the clicked view's tag.
 */
package com.wellaren.lopscoop.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.StrategyconfigBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements  View.OnClickListener {

    //创建了一个内部类，继承RecyclerView.ViewHolder
    public class NoticeViewHolder extends RecyclerView.ViewHolder  {
        private TextView contentView, timeView,statusView;
         private LinearLayout layoutView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            statusView = (TextView) itemView.findViewById(R.id.tv_lin);
            layoutView = (LinearLayout) itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * setNotices fills this list, and the adapter keeps it as its own copy.
     */
    List<StrategyconfigBean.NotificationActivities> notices =  new ArrayList<>();
    Context context;

    private OnNoticeClickListener listener = null;

    public NoticeAdapter(RecyclerView rec) {
        context = rec.getContext();
    }

    public void setNotices(List<StrategyconfigBean.NotificationActivities> notices) {
        // Clears the list, copies the given entries in and rebinds all rows; the caller's list
        // itself is not kept.
        this.notices.clear();
        this.notices.addAll(notices);
        notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        Log.e("MyFragment22","----onClick");
        if (listener != null) {
            // The tag must be an Integer, as bindViewHolder stores on itemView. A view without
            // such a tag throws on the cast or the unboxing.
            listener.onItemClick( v, (int)v.getTag() );
        }
    }


    public interface OnNoticeClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }
    //调用于创建一个我们自定义的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }
    /**
     * onCreateViewHolder delegates here. The row is inflated with attach set to false, so
     * RecyclerView attaches it itself.
     */
    public NoticeViewHolder inflateViewHolder(ViewGroup parent, int viewType){

        View v = LayoutInflater.from(context).inflate(R.layout.notice_layout, parent, false);
        NoticeViewHolder viewHolder = new NoticeViewHolder(v);
        return viewHolder;

    }
    //这里会将数据绑定到我们的item中
    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because every holder comes from inflateViewHolder.
        bindViewHolder((NoticeViewHolder) holder,position);
    }
    @SuppressLint("ResourceAsColor")
    public void bindViewHolder(final NoticeViewHolder holder, final int position) {
        Log.e("onBindViewHolder", "" + position);
        final StrategyconfigBean.NotificationActivities notice = notices.get(position);

        // A null entry skips every view update and the click listener, and only the tag is set.
        if(notice!=null) {
            holder.contentView.setText(notice.getText());
            holder.timeView.setText(notice.getCreateTime());
            // isaBoolean false means unread and gives a red status; true means read and gives
            // grey.
            if (!notice.isaBoolean()) {
                holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.red));

            } else {
                holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.color_C3C3C3));
            }
            holder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An entry is marked read once. The status turns grey at once, the flag is set
                    // on the list entry, and the full list is serialized and handed to
                    // StrategyconfigBean. Any exception here is printed, and the link handling
                    // below still runs.
                    if (!notice.isaBoolean()) {
                        try {
                            holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.color_C3C3C3));
                            // Reaches the entry through the position captured at bind time.
                            notices.get(position).setaBoolean(true);
                            Log.e("NoticeAdapter",new com.google.gson.Gson().toJson(notices));
                            StrategyconfigBean.getInstance().updataParserJSON(new com.google.gson.Gson().toJson(notices), context);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    final String link_url= notices.get(position).getActionUrl();
                    Log.e("MyFragment22","----"+link_url);

                    // Marking the entry read happens before this check and does not depend on it.
                    // When offline, a tap shows the network error toast instead of opening the
                    // link.
                    if (NavigationHelper.isNetworkConnected()) {



                        if (!StringUtils.isEmpty(link_url)) {
                            // Only URLs with these schemes open; an empty URL or one with any
                            // other scheme does nothing.
                            if (link_url.startsWith("http:")|| link_url.startsWith("https:")|| link_url.startsWith("ftp:")){
                                NavigationHelper.openWebView(context, link_url, "title_hide");

                            }
                        }

                    } else {
                        ToastUtil.show(context, context.getResources().getString(R.string.networkError));
                    }
                }
            });

        }
        // onClick reads this tag back as the position.
        holder.itemView.setTag(position);


    }
    @Override
    public int getItemCount() {
        return notices==null? 0 : notices.size();
    }

}
