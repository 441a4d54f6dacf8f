/*
 * Text field that shows a clear icon at its right end only while it has focus and holds text, and
 * empties itself when a touch is released over that icon.
 */
package com.wellaren.lopscoop.search.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wellaren.lopscoop.R;

public class ClearEdit extends AppCompatEditText {

    private Drawable clearIcon;
    private Drawable startDrawable;
    private Context context;

    public ClearEdit(Context context) {
        super(context);
        initClearIcon();
        this.context = context;
    }

    public ClearEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    public ClearEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    private void initClearIcon(){
        clearIcon = getResources().getDrawable(R.mipmap.ic_quxiao);
    }
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setClearIconVisible(this.hasFocus() && text.length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused&&this.length()>0);
    }


    /**
     * Keeps startDrawable on the left. Intrinsic bounds give the icon its own width, which
     * onTouchEvent uses as the hit width.
     */
    private void setClearIconVisible(boolean isVisible) {
        setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, isVisible?clearIcon:null,null);
    }

    /**
     * Index 2 of getCompoundDrawables() is the right drawable, so the text is cleared only while
     * the icon is visible. The hit area is the icon's width inside the right padding: with width
     * 500, right padding 20 and a 48-pixel icon, x from 432 to 480 clears the text. The event is
     * still passed to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_UP:
                // clears the text when the touch is released over the clear icon
                if(clearIcon!=null&&getCompoundDrawables()[2]!=null&&event.getX()<=getWidth()-getPaddingRight()&&
                        event.getX()>=getWidth()-getPaddingRight()-clearIcon.getBounds().width()){
                    this.setText("");
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
