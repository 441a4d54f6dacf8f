/*
 * Builds a full-width popup that shows a coin amount, loads a native ad into its ad container and
 * logs an ad event, all inside the constructor. Two things close it: the close icon and a runnable
 * posted on the window's own handler that fires 5000 ms after construction. Because the timer
 * starts when the object is built, not when it is shown, a caller that shows it late gets less
 * display time. The window is neither focusable nor outside-touchable, so touches outside it do
 * not close it.
 */
package com.wellaren.lopscoop.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.StringUtils;

public class CoinPopupWindow extends PopupWindow {
    /**
     * Created with the constructing thread's Looper, so the popup must be built on a thread that
     * has one, normally the UI thread.
     */
    private Handler handler = new Handler();
    Runnable dismissTask = new Runnable() {
        public void run() {
            // The context is cast to Activity here, so the popup expects an Activity context. The
            // dismiss is skipped when that activity is null or finishing, so the delayed task does
            // not touch a window whose activity is going away.
            if (((Activity) context == null)|| ((Activity) context).isFinishing()){
                return;
            }
            dismiss();
        }
    };
    private Context context;
    private View contentView;
    private TextView dataText;
    ImageView closeButton;
    LinearLayout layout;
    LinearLayout facebookLayout;

    public CoinPopupWindow(Context context, String goldCoins) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_popwindow_facebook, null);

        layout = (LinearLayout) contentView.findViewById(R.id.ll_layout);
        //绑定控件
        dataText = (TextView) contentView.findViewById(R.id.tv_data);
        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // When StringUtils reports the amount empty, the text view keeps whatever the layout
        // inflated into it.
        if (!StringUtils.isEmpty(goldCoins)) {
            dataText.setText(goldCoins);
        }
        facebookLayout = (LinearLayout) contentView.findViewById(R.id.ll_facebook);
        // The ad request starts during construction, before the caller has shown the popup.
        AdLoader adLoader = new AdLoader(this.context, "read_get_golds_screen", "NativeAd", facebookLayout);
        adLoader.loadNextAd();
              AnalyticsTracker2.getInstance(this.context).logAdEvent( "read_get_golds_screen","NativeBannerAd");

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // With focus and outside touches both off, taps beyond the popup go to the window
        // underneath. Only the close icon or the timer can close it.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setTouchable(true);
        contentView.setFocusableInTouchMode(true);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The delay is counted from construction. The handler is not cleared on a manual dismiss,
        // so the task still runs and calls dismiss again after 5000 ms.
        handler.postDelayed(dismissTask, 5000);
    }
}
