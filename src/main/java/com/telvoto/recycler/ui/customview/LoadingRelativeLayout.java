/*
 * A RelativeLayout that can lay a loading or error overlay over its own content. The constructor
 * inflates layout_progress once into a centered overlay and keeps it in contentLayout. showLoading
 * and showError reuse that same view: they toggle its error, warn and progress bar views, set the
 * message, and add it at full size. dismiss stops the spinner and detaches the overlay.
 */
package com.telvoto.recycler.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.victor.loading.rotate.RotateLoading;

public class LoadingRelativeLayout extends RelativeLayout {

    /**
     * The single overlay container; it is added to and removed from this layout, never rebuilt.
     */
    View contentLayout;

    public LoadingRelativeLayout(Context context) {
        this(context, null);
    }

    public LoadingRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //中部
        RelativeLayout overlay = new RelativeLayout(context);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.addRule(CENTER_IN_PARENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as parent only for its layout params; it is then put into the overlay
        // with rp, centered.
        View view = inflater.inflate(R.layout.layout_progress, this, false);
        view.setBackgroundResource(R.drawable.shape_color_tran_round_conner_rect);
        overlay.addView(view, rp);

        contentLayout = overlay;
        contentLayout.setBackgroundResource(R.drawable.shape_color_white_round_conner_rect);
    }

    /**
     * Stops the spinner and detaches the overlay; if the overlay is not attached, removeView
     * leaves the children as they are.
     */
    public void dismiss(){
        RotateLoading progressBar = (RotateLoading) (contentLayout.findViewById(R.id.progress_bar));
        progressBar.stop();
        removeView(contentLayout);
    }

    /**
     * show progress animation
     */
    public void showLoading(int resId) {
        showLoading(getResources().getString(resId));
    }

    public void showLoading(String message) {

        // Both status views are hidden, so an overlay left in error form goes back to plain
        // loading.
        contentLayout.findViewById(R.id.error).setVisibility(GONE);
        contentLayout.findViewById(R.id.warn).setVisibility(GONE);

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        TextView textView = (TextView) contentLayout.findViewById(R.id.loading);
        textView.setText(message);
        textView.setTextColor(getResources().getColor(R.color.default_text_color));

        RotateLoading progressBar = (RotateLoading) (contentLayout.findViewById(R.id.progress_bar));
        // showError hides it
        progressBar.setVisibility(VISIBLE);
        progressBar.start();

        // addView throws if the overlay already has a parent, so a repeated show call while it is
        // attached is swallowed and only changes the text and state of the overlay already on
        // screen.
        try {
            addView(contentLayout, rp);
        } catch (Exception e) {
        }
    }

    /**
     * Reuses the overlay in error form: the error view shows, the warning and spinner are hidden,
     * and the message turns deep red.
     */
    public void showError(String message) {

        contentLayout.findViewById(R.id.error).setVisibility(VISIBLE);
        contentLayout.findViewById(R.id.warn).setVisibility(GONE);
        contentLayout.findViewById(R.id.progress_bar).setVisibility(GONE);

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView textView = (TextView) contentLayout.findViewById(R.id.loading);
        textView.setTextColor(getResources().getColor(R.color.text_color_deepred));
        textView.setText(message);

        try {
            addView(contentLayout, rp);
        } catch (Exception e) {
        }
    }
}
