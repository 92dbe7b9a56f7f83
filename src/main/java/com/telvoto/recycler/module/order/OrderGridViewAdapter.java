/*
 * Fills a grid with square thumbnails from a list of image-URL beans, loading each one through
 * Picasso with a gray placeholder and a gray error image. The adapter owns its list: setImgUrlses
 * copies the entries in and notifies the grid. setGridViewHeight sets a grid's height to half its
 * measured width once its first layout is done.
 */
package com.telvoto.recycler.module.order;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.model.RecyclerOrderBean;
import com.telvoto.recycler.ui.customview.SquareImageview;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OrderGridViewAdapter extends BaseAdapter {

    public List<RecyclerOrderBean.ImgUrls> imgUrlses;

    public OrderGridViewAdapter() {
        imgUrlses = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return imgUrlses.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquareImageview imageView;
        // Only a newly created view gets FIT_XY; a recycled view from this adapter already has
        // that scale type.
        if (convertView == null) {
            imageView = new SquareImageview(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView = (SquareImageview) convertView;
        }
        // The load starts on every bind, so a recycled view gets the thumbnail for its new
        // position.
        Picasso.with(imageView.getContext()).load(imgUrlses.get(position).getThumbnailUrl()).placeholder(R.color.gray)
                .error(R.color.gray).into(imageView);

        return imageView;

    }

    public void setGridViewHeight(final GridView gridView) {
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {

                // The listener is removed first so the resize runs only once, because
                // setLayoutParams triggers another layout pass that would call it again.
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = gridView.getMeasuredWidth();


                ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
                // A grid measured 720 px wide gets a height of 360 px.
                layoutParams.height = width / 2;
                gridView.setLayoutParams(layoutParams);
            }
        });
    }

    public void setImgUrlses(List<RecyclerOrderBean.ImgUrls> imgUrlses) {
        // A null list keeps the current items, while an empty list clears them.
        if (imgUrlses == null)
            return;
        this.imgUrlses.clear();
        this.imgUrlses.addAll(imgUrlses);
        notifyDataSetChanged();
    }
}
