package com.wellaren.lopscoop.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellaren.lopscoop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckboxAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private Context context;

	public CheckboxAdapter(Context context, List<Map<String, Object>> items) {
		// Cache the LayoutInflate to avoid asking for a new one each time.
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows; getItem and getView still assume a non-null
		// list.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot distinguish rows.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.item_simple_checkbox, null);
			holder.checkbox = (TextView) convertView
					.findViewById(R.id.tv_delete_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The checked style is applied on every bind, so a recycled row shows its own item's
		// state. A missing "checked" key leaves the row's look as it is, and any value other
		// than 1 gets the pressed style.
		if (items.get(position).get("checked") != null) {
			if (((Integer) items.get(position).get("checked")).intValue() == 1) {
				holder.checkbox
						.setBackgroundResource(R.drawable.bg_checkbox_delete_nor);
				holder.checkbox.setTextColor(context.getResources()
						.getColor(R.color.color_ee3322));
			} else {
				holder.checkbox
						.setBackgroundResource(R.drawable.bg_checkbox_delete_pressed);
				holder.checkbox.setTextColor(context.getResources()
						.getColor(R.color.color_999999));
			}
		}
		// Each item must carry a non-null "check_item" value, or toString throws here.
		holder.checkbox.setText(items.get(position).get("check_item")
				.toString());
		return convertView;
	}

	public class ViewHolder {
		public TextView checkbox;
	}
}
