package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public MyGridView(Context paramContext) {
        super(paramContext);
    }

    public MyGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    /**
     * The incoming height spec (paramInt2) is discarded and replaced by a fixed spec, so the
     * parent's height limit never reaches GridView.
     */
    public void onMeasure(int paramInt1, int paramInt2) {
        int i = View.MeasureSpec.makeMeasureSpec(536870911, -2147483648);
        super.onMeasure(paramInt1, i);
    }
}
