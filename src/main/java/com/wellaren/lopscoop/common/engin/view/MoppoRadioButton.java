/*
 * Styles a radio button as a picture card and fills it with a title and a picture. The constructor
 * hides the radio circle and applies a background and padding. setOptionTitle sets a 15sp title
 * whose first two characters are orange. setImageUrl loads a bitmap through Glide asynchronously,
 * rounds its corners and puts it above the text as the top compound drawable. Its size comes
 * either from a given available width or from fixed dp sizes.
 */
package com.wellaren.lopscoop.common.engin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.wellaren.lopscoop.R;
import com.wellaren.util.display.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class MoppoRadioButton extends RadioButton {

    public MoppoRadioButton(Context context) {
        this(context, null);
    }

    public MoppoRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoppoRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaults();
    }
    /**
     * Clips by painting a black rounded rectangle (1 dp corner radius) and then drawing the bitmap
     * with SRC_IN, so only pixels inside the rectangle survive. Any exception returns the input
     * bitmap unchanged.
     */
    public static Bitmap roundCorners(Bitmap bitmap,Context context) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            final float roundPx = DensityUtil.dpToPx(context,1);
            paint.setAntiAlias(true);
            // Clearing to fully transparent keeps the cut-off corners transparent in the ARGB_8888
            // output.
            canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN keeps source pixels only where the destination is already opaque, which is
            // inside the rounded rectangle.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } catch (Exception e) {
            return bitmap;
        }
    }

    private void applyDefaults(){
        // A transparent button drawable hides the radio circle while the view stays checkable.
        super.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setBackgroundResource(R.drawable.inter_bg_ask_radio);
        super.setClickable(true);
        int pad10= DensityUtil.dpToPx(getContext(),10);
        // Initial padding is 5 dp left and right, 10 dp top and none at the bottom; setOptionTitle
        // later replaces it with 5 dp on every side.
        super.setPadding(DensityUtil.dpToPx(getContext(),5),pad10,DensityUtil.dpToPx(getContext(),5),0);
    }

    public void setOptionTitle(String title){
        String mTitle=title;
        int color= Color.parseColor("#FFA31B");
        SpannableString span=new SpannableString(mTitle);
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(color);
        span.setSpan(new AbsoluteSizeSpan(DensityUtil.spToPx(getContext(),15)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The orange covers characters 0 and 1, so the title needs at least two characters,
        // because setSpan rejects a span past the text's end.
        span.setSpan(colorSpan,0,2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        int pad5=DensityUtil.dpToPx(getContext(),5);
        super.setPadding(DensityUtil.dpToPx(getContext(),5),pad5,DensityUtil.dpToPx(getContext(),5),DensityUtil.dpToPx(getContext(),5));
        super.setText(span);
    }

    private void loadDrawable(String url,int matchWidth){
        Glide.with(getContext())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        bitmap=roundCorners(bitmap,getContext());
                        BitmapDrawable drawable=new BitmapDrawable(bitmap);
                        // A non-negative matchWidth sizes the picture to half the width left after
                        // a 50 dp margin, with a 3:2 aspect ratio. Example at density 3 with
                        // matchWidth 1080: margin 150, width (1080 - 150) / 2 = 465, height 465 /
                        // 1.5 = 310.
                        if(matchWidth>=0) {
                            int borderMargin=DensityUtil.dpToPx(getContext(),50);
                            float width=matchWidth-borderMargin;
                            width/=2;
                            float height=(int )((int)width/1.5);
                            drawable.setBounds(0,0,(int)width,(int)height);
                            // setCompoundDrawables uses the drawable's current bounds, so
                            // setBounds must be called first or nothing sensible is drawn.
                            setCompoundDrawables(null,drawable,null,null);
                        }else {
                            // A negative matchWidth gives a fixed 105 dp by 70 dp picture. The
                            // drawable's own size is used only if a dp conversion comes out
                            // non-positive.
                            int height = DensityUtil.dpToPx(getContext(), 70);
                            if (height <= 0) {
                                height = drawable.getMinimumHeight();
                            }
                            int maxWidth = DensityUtil.dpToPx(getContext(), 105);
                            if (maxWidth <= 0) {
                                maxWidth = drawable.getIntrinsicWidth();
                            }
                            drawable.setBounds(0, 0, maxWidth, height);
                            setCompoundDrawables(null, drawable, null, null);
                        }
                    }
                });
    }

    public void setImageUrl(final String url,int matchWidth){
        loadDrawable(url,matchWidth);
    }
}
