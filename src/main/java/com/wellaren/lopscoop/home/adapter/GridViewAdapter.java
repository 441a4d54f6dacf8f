/*
 * Shows a grid of tags, each as a Glide-loaded icon from its image URL plus a name. One selected
 * tag is styled with bold red text while the rest stay normal black. The selection is a single
 * position set from outside and read each time a row is bound.
 */
package com.wellaren.lopscoop.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseGridAdapter;
import com.wellaren.net.bean.TagBean;

import java.util.List;

@Keep
public class GridViewAdapter extends BaseGridAdapter {
    private Context mContext;
    private List<TagBean> tagBeanList;
    /**
     * Integer.MAX_VALUE matches no real position, so no tag is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition = Integer.MAX_VALUE;

    public GridViewAdapter(Context mContext, List<TagBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return tagBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return tagBeanList.get(position);
    }


    /**
     * This only stores the position; the new style appears once rows are bound again in getView.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            // Rows are inflated once and then reused through the ViewHolder tag; because recycled
            // rows keep their old text style and color, both are set on every bind below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_main_tags_item, parent, false);
            mHolder = new ViewHolder();
            mHolder.tagIcon = (ImageView) convertView.findViewById(R.id.iv_tag_icon);
            mHolder.tagName = (TextView) convertView.findViewById(R.id.tv_tag_name);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        //load img
        Glide.with(mContext).load(tagBeanList.get(position).getImgUrl()).into(mHolder.tagIcon);
        mHolder.tagName.setText(tagBeanList.get(position).getName());
        mHolder.tagName.setTypeface(null, selectedPosition == position ? Typeface.BOLD : Typeface.NORMAL);
        mHolder.tagName.setTextColor(selectedPosition == position ? Color.RED : Color.BLACK);
        return convertView;
    }

    class ViewHolder {
        ImageView tagIcon;
        TextView tagName;
    }

}
