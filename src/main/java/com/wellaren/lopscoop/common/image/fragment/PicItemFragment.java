/*
 * Single pager page that shows the picture from its "key" argument and reports taps on it to an
 * ItemClickListener. onCreateView inflates the layout, and bindView loads the image and makes this
 * fragment the image view's click handler. A tap therefore reaches whatever listener setListener
 * supplied.
 */
package com.wellaren.lopscoop.common.image.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.util.ImageLoader;

/**
 * Fragment that shows a single picture
 */
public class PicItemFragment extends Fragment implements View.OnClickListener {
    public PicItemFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_images_item,
                container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        Bundle bundle = getArguments();

        ImageView imageView = (ImageView) view.findViewById(R.id.hahah);
        imageView.setOnClickListener(this);
        // Requires an arguments bundle; a missing bundle throws, while a missing "key" becomes an
        // empty URL.
        String imageUrl = bundle.getString("key");
        if (imageUrl != null){
            // Every "_th." in the URL becomes "_or.", so a/b_th.jpg turns into a/b_or.jpg.
            imageUrl = imageUrl.replace("_th.","_or.");
        }else{
            imageUrl = "";
        }

        ImageLoader.loadRectImageWithFallback(getContext(),imageUrl,imageView);

        Glide.with(getContext())
                .load(imageUrl)
                .thumbnail(0.2f)
                .placeholder(R.mipmap.loading_rect_vertical)
                .into(imageView);
    }

    ItemClickListener listener;
    public interface ItemClickListener {
        void onItemClicked();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            listener.onItemClicked();
        }
    }
}
