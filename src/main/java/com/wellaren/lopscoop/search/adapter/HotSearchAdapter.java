/*
 * Adapts a list of hot-search entries into grid or list rows, each showing a keyword with an
 * optional hot icon or ad label. It uses a ViewHolder so each row's child views are looked up only
 * once and are reused when the row is recycled.
 */
package com.wellaren.lopscoop.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.net.bean.HotSearchBean;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads that
     * same list object and does not copy it.
     */
    List<HotSearchBean> hotSearchList =new ArrayList<>();
   private Context context;
    public HotSearchAdapter(Context context, List<HotSearchBean> data) {
        this.context = context;
        this.hotSearchList = data;
    }
    @Override
    public int getCount() {
        return hotSearchList.size();
    }

    @Override
    public Object getItem(int position) {
        return hotSearchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        HotSearchBean hotSearchBean = hotSearchList.get(i);
       // A new row is inflated and its child views are cached in a holder stored as the view's
       // tag; a recycled row gets its holder back from the tag instead.
       if(view == null){
           viewHolder = new ViewHolder();
           view = LayoutInflater.from(context).inflate(R.layout.item_grb, viewGroup, false);
           viewHolder.keyWordView = (TextView) view.findViewById(R.id.bt_search);
           viewHolder.adView = (TextView)view.findViewById(R.id.search_ad);
           viewHolder.searchContainer = (FrameLayout)view.findViewById(R.id.ll_search);
            viewHolder.hotIcon = (ImageView)view.findViewById(R.id.search_hot);

           view.setTag(viewHolder);
       }else{
           viewHolder = (ViewHolder)view.getTag();
       }
      if(hotSearchBean.getKeyWord()!=null) {
          viewHolder.keyWordView.setText(hotSearchBean.getKeyWord());
      }
        // Type "1" shows the hot icon, type "3" shows the ad label, and any other type hides both.
        // Each branch sets both views, so a recycled row never keeps the icon state of the entry
        // it showed before.
        if(hotSearchBean.getType().equals("1")) {
            viewHolder.hotIcon.setVisibility(View.VISIBLE);
            viewHolder.adView.setVisibility(View.GONE);
        }else if(hotSearchBean.getType().equals("3")){
            viewHolder.adView.setVisibility(View.VISIBLE);
            viewHolder.hotIcon.setVisibility(View.GONE);
        }else{
            viewHolder.hotIcon.setVisibility(View.GONE);
            viewHolder.adView.setVisibility(View.GONE);
        }

    return view;
   }

    /**
     * Holds the row's child views so getView can skip findViewById on recycled rows.
     */
    class ViewHolder{
        TextView keyWordView;
        TextView adView;
        FrameLayout searchContainer;
        ImageView hotIcon;
    }
}
