/*
 * Builds full-screen, focusable popups from two layouts, loading a native ad into the same
 * container during construction. The four-argument constructor picks its variant from a type
 * string, "1" to "4". Each variant sets which dismiss control is visible, the text and its own ad
 * placement. Any other type leaves text and visibility as inflated and loads no ad, though the
 * type icon is still set. The one-argument constructor builds a convert popup with an OK button
 * that dismisses it.
 */
package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.util.db.StrategyconfigBean;

public class CountDownPopup extends PopupWindow {
    private Context context;
    private View contentView;
    private LinearLayout layout;
    private LinearLayout closeLayout;
    private ImageView clickButton;
    private TextView contentText;
    /**
     * Holds the format string of the chosen variant. It is read only inside the constructor.
     */
    private String hint;
    private ImageView typeImage;
    private TextView okButton;
    /**
     * getcoins is formatted into the text for types "2" and "3" only. tipRes must be a drawable
     * resource id; it is applied to the type image for every type.
     */
    public CountDownPopup(Context context,String type, String getcoins, int tipRes) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_popwindow_count_down_two, null);
        //绑定控件
        clickButton = (ImageView) contentView.findViewById(R.id.bt_click);
        layout = (LinearLayout) contentView.findViewById(R.id.ll_layout);
        closeLayout = (LinearLayout) contentView.findViewById(R.id.ll_close);
        contentText = (TextView) contentView.findViewById(R.id.tv_box_content1);
        typeImage = (ImageView)contentView.findViewById(R.id.iv_drawable_type);


        this.setContentView(contentView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input. With the background drawable set below, the Back
        // key dismisses it.
        this.setFocusable(true);
        //点击外部popWindow消失
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setTouchable(true);
        contentView.setFocusableInTouchMode(true);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Both controls dismiss the popup, and each type shows only one of them. Types "1", "3"
        // and "4" hide the close row and show the button. Type "2" does the reverse.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
       clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        typeImage.setImageResource(tipRes);

        //弹窗类型判断(1 时间奖励，2 倒计时，3 签到，4 已签到)
        if ("1".equals(type)) {
            // INVISIBLE keeps the hidden close row's space in the layout. Type "2" instead uses
            // GONE for the button, which frees its space.
            closeLayout.setVisibility(View.INVISIBLE);
            clickButton.setVisibility(View.VISIBLE);
            contentText.setText(context.getResources().getString(R.string.TimeBonus));
            //加载广告
            AdLoader adLoader = new AdLoader(context, "time_award", "NativeAd2", layout);
            adLoader.loadNextAd();

        } else if ("2".equals(type)) {
            closeLayout.setVisibility(View.VISIBLE);
            clickButton.setVisibility(View.GONE);
            hint = context.getResources().getString(R.string.countdown_content);
            // The text is set only when the strategy config has a main-page time with a non-null
            // interval; otherwise the inflated text stays. The interval fills the first
            // placeholder and getcoins the second. For example, an interval of 30 and coins "50"
            // are inserted in that order.
            if (StrategyconfigBean.getInstance().getMain_page_time(context) != null && StrategyconfigBean.getInstance().getMain_page_time(context).getIntervalsTime()!=null) {
                contentText.setText(String.format(hint,StrategyconfigBean.getInstance().getMain_page_time(context).getIntervalsTime(), getcoins));
            }
            //加载广告
            AdLoader adLoader = new AdLoader(context,"click_time_award_native_ad", "NativeAd2", layout);
            adLoader.loadNextAd();
        } else if ("3".equals(type)) {
             closeLayout.setVisibility(View.INVISIBLE);
                clickButton.setVisibility(View.VISIBLE);
                hint = context.getResources().getString(R.string.checkin_hint);
                // The coin string fills the check-in hint's placeholder.
                contentText.setText(String.format(hint, getcoins));
                 AdLoader adLoader = new AdLoader(context, "checkin_popupwindow_native_ad", "NativeAd2", layout);
                adLoader.loadNextAd();
        }else if("4".equals(type)){
            closeLayout.setVisibility(View.INVISIBLE);
                clickButton.setVisibility(View.VISIBLE);
                hint = context.getResources().getString(R.string.pop_already_checkin);
                // The already-checked-in text is used as is, without formatting, so getcoins is
                // ignored for this type.
                contentText.setText(hint);
                AdLoader adLoader = new AdLoader(context, "already_checkin_popupwindow_native_ad", "NativeAd2", layout);
                adLoader.loadNextAd();
        }
    }


    /**
     * 转换弹窗
     */
    public CountDownPopup(Context context) {
        // This constructor leaves closeLayout, clickButton, contentText and typeImage unset. Only
        // layout and okButton are bound here.
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_popupwindow_convert, null);
        //绑定控件
        layout = (LinearLayout) contentView.findViewById(R.id.ll_layout);
        okButton = (TextView) contentView.findViewById(R.id.dialog_ok);



        this.setContentView(contentView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        //点击外部popWindow消失
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setTouchable(true);
        contentView.setFocusableInTouchMode(true);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //加载广告
        AdLoader adLoader = new AdLoader(context, "convert_button_native_ad", "NativeAd2", layout);
        adLoader.loadNextAd();
    }
}
