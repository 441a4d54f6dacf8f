/*
 * Adapts a list of country beans into single-text rows, each showing one country name.
 */
package com.wellaren.lopscoop.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.net.bean.CoutryBean;

import java.util.List;

public  class CountryAdapter  extends BaseAdapter {
    List<CoutryBean> countries;
    Context context;
    /**
     * The list is held by reference and must be non-null, because getCount reads its size.
     */
    public CountryAdapter(List<CoutryBean> countries, Context context) {
        this.countries = countries;
        this.context = context;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CountryViewHolder countryViewHolder;
        // a new row view is inflated on every call; convertView is not reused
        if(true){
            countryViewHolder=new CountryViewHolder();
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_dialog_coutry_text,null);
            countryViewHolder.nameView =(TextView) convertView.findViewById(R.id.item_dialog_textview);
            convertView.setTag(countryViewHolder);
        }else{
            countryViewHolder=(CountryViewHolder)convertView.getTag();
        }
        // The text is set only when the list is non-empty and the name is non-null. Otherwise the
        // new row keeps the layout's default text.
        if(countries.size()!=0 &&countries.get(position).getCountryName()!=null){
            countryViewHolder.nameView.setText(countries.get(position).getCountryName());
        }
        return convertView;
    }
    class CountryViewHolder {
        TextView nameView;
    }
}
