/*
 * A Dialog whose layout resource is fixed at construction but applied in onCreate, so its content
 * views exist only after the dialog is first created, normally on the first show.
 */
package com.wellaren.lopscoop.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class CustomDialog extends Dialog {
    private int layoutRes;//布局文件

    public CustomDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.layoutRes = resLayout;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
    }
}
