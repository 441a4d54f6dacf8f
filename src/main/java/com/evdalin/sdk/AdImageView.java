package com.evdalin.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class AdImageView extends ImageView {

    private Context context;

    public AdImageView(Context context) {
        super(context);
        this.context=context;
        setAdjustViewBounds(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }



}
