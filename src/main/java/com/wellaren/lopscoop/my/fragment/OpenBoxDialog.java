/*
 * Shows a popup that reports a box-opening reward. The constructor inflates the layout and sizes
 * the window to its content. It then dims the host activity, fills in the coin amount and message
 * when they are given, and wires the share and close controls to the caller's listener. Each
 * control notifies the listener first and then dismisses the popup, so the listener runs while the
 * popup is still showing. The context must be an Activity, because it is cast to one for the
 * dimming.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;

public class OpenBoxDialog extends PopupWindow {

    private ImageView shareDeleteView;//关闭
    private Button shareButton;//分享
    private TextView coinText, contentText;
    private Context context;
    private View contentView;

    /**
     * openBoxCoin and openBoxContent are each skipped when StringUtils.isEmpty reports them empty
     * or when they are the literal text "null", which leaves the layout's default text in place.
     */
    public OpenBoxDialog(final Context context, String openBoxCoin,
                         String openBoxContent,final OpenBoxListener listener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_openbox, null);
        shareDeleteView = (ImageView) contentView.findViewById(R.id.boxShareDelete);
        coinText = (TextView) contentView.findViewById(R.id.getGoldCoin);
        contentText = (TextView) contentView.findViewById(R.id.goldCoinContent);
        shareButton = (Button) contentView.findViewById(R.id.boxShare);

        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes input focus away from the activity beneath it while it is shown.
        this.setFocusable(true);
        // Fully transparent background
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);

        this.setTouchable(true);

        contentView.setFocusableInTouchMode(true);

        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Lowers the host window's alpha to 0.75. If context is not an Activity, this cast throws
        // ClassCastException.
        NavigationHelper.setWindowAlpha((Activity)context, 0.75f);

        if (!StringUtils.isEmpty(openBoxCoin) && !"null".equals(openBoxCoin)) {
            // For a coin value of 25 this line reads "+25 Coins".
            coinText.setText("+" + openBoxCoin+" "+"Coins");
        }

        if (!StringUtils.isEmpty(openBoxContent) && !"null".equals(openBoxContent)) {
            // openBoxContent fills the first placeholder of the openBoxContent2 format string.
            contentText.setText(String.format(context.getResources().getString(R.string.openBoxContent2),  ""+openBoxContent));
        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null, otherwise this click throws NullPointerException
                // before dismiss is reached.
                listener.onShare();
                dismiss();
            }
        });

        shareDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
                dismiss();
            }
        });

    }




    /**
     * Callbacks for the popup's two controls. Each callback is followed by dismiss, so an
     * implementation need not close the popup itself.
     */
    public interface OpenBoxListener {

        public void onShare();

        public void onClose();

    }
}
