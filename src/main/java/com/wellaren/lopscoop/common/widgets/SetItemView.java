/*
 * A settings-row view that inflates a row layout into itself (icon, title, description, count,
 * arrow and a right-side image) and configures it from the setItem styleable attributes. Each
 * attribute is applied only when present, so the layout's own values hold otherwise. Description
 * and count start in color_count before any attribute can override them. Getters hand out the
 * child views so callers can set text after inflation. setItemEnabled greys the row when disabling
 * it.
 */
package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellaren.lopscoop.R;

public class SetItemView extends LinearLayout {

    /**
     * Bound once in init and never reassigned.
     */
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView countView;
    private ImageView arrowView;
    private ImageView rightImgView;

    public SetItemView(Context context) {
        super(context);
        init(context, null);
    }

    public SetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 设置item是否可点击,颜色为置为灰色
     */
    public void setItemEnabled(boolean enabled) {
        // Disabling sets count and description to color_count and tints icon, arrow and title with
        // color_bcbcbc. Enabling again changes only the enabled flag, so those colours stay.
        if (!enabled) {
            countView.setTextColor(getResources().getColor(R.color.color_count));
            arrowView.setColorFilter(getResources().getColor(R.color.color_bcbcbc));
            descView.setTextColor(getResources().getColor(R.color.color_count));
            iconView.setColorFilter(getResources().getColor(R.color.color_bcbcbc));
            titleView.setTextColor(getResources().getColor(R.color.color_bcbcbc));
        }
        // Sets only this row's enabled state; the child views keep their own enabled flags.
        super.setEnabled(enabled);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the row's views under this layout, and the
        // returned view is this layout itself.
        View view = View.inflate(context, R.layout.set_item, this);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        // The default colours are set before attributes are read, so set_desc_color and
        // set_count_color can replace them.
        descView.setTextColor(getResources().getColor(R.color.color_count));
        countView = (TextView) view.findViewById(R.id.tv_count);
        countView.setTextColor(getResources().getColor(R.color.color_count));
        arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
        rightImgView = (ImageView) view.findViewById(R.id.iv_right_img);
        // Rows built in code, without attributes, get only the default colours and the layout's
        // contents.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.setItem);
            // The background defaults to transparent when set_background is absent, and is applied
            // to the whole row.
            int resId = ta.getResourceId(R.styleable.setItem_set_background,android.R.color.transparent);
            view.setBackgroundResource(resId);

            if (ta.hasValue(R.styleable.setItem_set_icon)) {
                // set_icon must reference a drawable resource, because its id is passed straight
                // to getDrawable.
                int iconId = ta.getResourceId(R.styleable.setItem_set_icon, 0);
                iconView.setImageDrawable(getResources().getDrawable(iconId));
            }

            if (ta.hasValue(R.styleable.setItem_set_right_img)){
                int anotherIconId = ta.getResourceId(R.styleable.setItem_set_right_img, 0);
                rightImgView.setImageDrawable(getResources().getDrawable(anotherIconId));
            }

            // Applied only when both width and height are given. The new params replace the
            // inflated ones, so any margins or gravity from the layout are lost.
            if (ta.hasValue(R.styleable.setItem_set_icon_width)
                    &&ta.hasValue(R.styleable.setItem_set_icon_height)){
                int width = (int) ta.getDimension(R.styleable.setItem_set_icon_width, 0);
                int height = (int) ta.getDimension(R.styleable.setItem_set_icon_height, 0);
                LinearLayout.LayoutParams layoutParams = new LayoutParams(width, height);
                iconView.setLayoutParams(layoutParams);
            }
            if (ta.hasValue(R.styleable.setItem_set_icon_visible)) {
                boolean visible = ta.getBoolean(R.styleable.setItem_set_icon_visible, true);
                // GONE, not INVISIBLE, so a hidden icon gives its space to the title.
                iconView.setVisibility(visible ? VISIBLE : GONE);
            }

            if (ta.hasValue(R.styleable.setItem_set_right_img_visible)){
                boolean visible = ta.getBoolean(R.styleable.setItem_set_right_img_visible, false);
                rightImgView.setVisibility(visible?VISIBLE:GONE);
            }

            if (ta.hasValue(R.styleable.setItem_set_title)) {
                String text = ta.getString(R.styleable.setItem_set_title);
                titleView.setText(text);
            }
            if (ta.hasValue(R.styleable.setItem_set_title_color)) {
                int color = ta.getColor(R.styleable.setItem_set_title_color, 0);
                titleView.setTextColor(color);
            }
            if (ta.hasValue(R.styleable.setItem_set_title_size)) {
                float size = ta.getDimension(R.styleable.setItem_set_title_size, 0);
                // The value from getDimension is already in pixels and is passed as a pixel
                // size.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            if (ta.hasValue(R.styleable.setItem_set_title_visible)) {
                boolean visible = ta.getBoolean(R.styleable.setItem_set_title_visible, true);
                titleView.setVisibility(visible ? VISIBLE : GONE);
            }

            if (ta.hasValue(R.styleable.setItem_set_title_margin)) {
                // The margin is applied as left padding and zeroes the other padding. For example,
                // 16dp at density 2 gives 32 px of left padding.
                float margin = ta.getDimension(R.styleable.setItem_set_title_margin, 0);
                titleView.setPadding((int) margin, 0, 0, 0);
            }

            if (ta.hasValue(R.styleable.setItem_set_desc)) {
                String text = ta.getString(R.styleable.setItem_set_desc);
                descView.setText(text);
            }
            if (ta.hasValue(R.styleable.setItem_set_desc_color)) {
                int color = ta.getColor(R.styleable.setItem_set_desc_color, 0);
                descView.setTextColor(color);
            }
            if (ta.hasValue(R.styleable.setItem_set_desc_size)) {
                // getDimension already scales units, so 14sp at scale 2 yields 28, which is passed
                // as 28 px.
                float size = ta.getDimension(R.styleable.setItem_set_desc_size, 0);
                descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
            if (ta.hasValue(R.styleable.setItem_set_desc_visible)) {
                boolean visible = ta.getBoolean(R.styleable.setItem_set_desc_visible, true);
                descView.setVisibility(visible ? VISIBLE : GONE);
            }

            if (ta.hasValue(R.styleable.setItem_set_count_color)) {
                int color = ta.getColor(R.styleable.setItem_set_count_color, 0);
                countView.setTextColor(color);
            }
            if (ta.hasValue(R.styleable.setItem_set_count_size)) {
                float size = ta.getDimension(R.styleable.setItem_set_count_size, 0);
                countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            if (ta.hasValue(R.styleable.setItem_set_count_visible)) {
                boolean visible = ta.getBoolean(R.styleable.setItem_set_count_visible, false);
                countView.setVisibility(visible ? VISIBLE : GONE);
            }

            if (ta.hasValue(R.styleable.setItem_set_arrow)) {
                int arrowId = ta.getResourceId(R.styleable.setItem_set_arrow, 0);
                arrowView.setImageResource(arrowId);
            }
            // Like the icon size, this needs both dimensions and replaces the arrow's layout
            // params.
            if (ta.hasValue(R.styleable.setItem_set_arrow_width)
                    && ta.hasValue(R.styleable.setItem_set_arrow_height)){
                int width = (int) ta.getDimension(R.styleable.setItem_set_arrow_width, 0);
                int height = (int) ta.getDimension(R.styleable.setItem_set_arrow_height, 0);
                LinearLayout.LayoutParams layoutParams = new LayoutParams(width, height);
                arrowView.setLayoutParams(layoutParams);
            }

            if (ta.hasValue(R.styleable.setItem_set_arrow_visible)) {
                boolean visible = ta.getBoolean(R.styleable.setItem_set_arrow_visible, true);
                arrowView.setVisibility(visible ? VISIBLE : GONE);
            }

            // Recycled only after every attribute has been read; the TypedArray must not be
            // touched afterwards.
            ta.recycle();
        }
    }

    public void setArrowImage(int resourse) {
        arrowView.setImageResource(resourse);
    }
    /**
     * Takes one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightImgVisibility(int visibility){
        rightImgView.setVisibility(visibility);
    }

    /**
     * Nothing in this class writes the count text, so callers set it through this view.
     */
    public TextView getCountView() {
        return countView;
    }

    public ImageView getArrowView() {
        return arrowView;
    }

    public TextView getDescView() {
        return descView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getIconView() {
        return iconView;
    }

}
