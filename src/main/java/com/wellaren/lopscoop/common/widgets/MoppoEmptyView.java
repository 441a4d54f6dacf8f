/*
 * A placeholder for empty content. It inflates empty_view and fills its image and two titles from
 * XML attributes, using built-in defaults for any attribute that is absent.
 */
package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellaren.lopscoop.R;

public class MoppoEmptyView extends LinearLayout {

    private ImageView imageView;

    private TextView bigTitleView;

    private TextView smallTitleView;

    private Drawable image;

    private String bigTitle;

    private String smallTitle;


    public MoppoEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.empty_view,this,true);
        // Attributes are read before initViews, because initViews uses them to choose between
        // given values and defaults.
        readAttributes(context,attrs);
        initViews();
    }

    private void initViews(){
        // All three ids must exist in empty_view, since the views are used without null checks.
        bigTitleView = (TextView) findViewById(R.id.empty_big_title);
        smallTitleView = (TextView) findViewById(R.id.empty_small_title);
        imageView = (ImageView) findViewById(R.id.empty_image);
        bigTitle = bigTitle==null?"Nothing to show":bigTitle;
        smallTitle = smallTitle==null?"Please try again":smallTitle;
        image = image==null? ContextCompat.getDrawable(getContext(), R.mipmap.broken_network):image;
        imageView.setImageDrawable(image);
        bigTitleView.setText(bigTitle);
        smallTitleView.setText(smallTitle);

    }

    private void readAttributes(Context context, AttributeSet attr){
        TypedArray a = context.obtainStyledAttributes(attr,R.styleable.MoppoEmptyView);
        image = a.getDrawable(R.styleable.MoppoEmptyView_empty_view_image);
        bigTitle = a.getString(R.styleable.MoppoEmptyView_empty_view_big_title);
        smallTitle = a.getString(R.styleable.MoppoEmptyView_empty_view_small_title);


    }
}
