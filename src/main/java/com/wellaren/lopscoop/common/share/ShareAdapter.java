/*
 * Grid adapter that turns a list of share items into rows, each showing the item's label and icon
 * from item_share_pop_view. Rows are recycled through a ViewHolder kept in the row view's tag, so
 * the layout is inflated and its children are looked up only once per row view.
 */
package com.wellaren.lopscoop.common.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	List<ShareItemBean> items = new ArrayList<ShareItemBean>();
	private Context context;
	public ShareAdapter(Context context,List<ShareItemBean> items){
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both yield zero rows, so the grid shows nothing instead of
		// failing.
		return items != null &&items.size()>0?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the popup's click handler finds items by position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_share_pop_view, null);
			holder.typeText = (TextView)convertView.findViewById(R.id.share_type);
			holder.iconView = (ImageView)convertView.findViewById(R.id.share_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A blank label or a zero icon id is skipped, so a recycled row keeps whatever text or
		// image it showed before.
		if (!StringUtils.isEmpty(items.get(position).getShareType())) {
			holder.typeText.setText(items.get(position).getShareType());
		}
		if (items.get(position).getShareIcon()!=0) {
			holder.iconView.setImageResource(items.get(position).getShareIcon());
		}
		return convertView;
	}
	
	public class ViewHolder {
		private TextView typeText;
		private ImageView iconView;
	}

}
