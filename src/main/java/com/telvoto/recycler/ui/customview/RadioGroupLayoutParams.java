/*
 * Layout parameters for the children of a radio-group container. Any child that leaves out
 * layout_width or layout_height in XML falls back to WRAP_CONTENT instead of failing to inflate.
 */
package com.telvoto.recycler.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * NestRadioGroup 子 view 的布局参数；同 RadioGroup，未写宽高时按 WRAP_CONTENT。
 */
public class RadioGroupLayoutParams extends LinearLayout.LayoutParams {

    public RadioGroupLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public RadioGroupLayoutParams(int width, int height) {
        super(width, height);
    }

    @Override
    protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
        // The two-argument getLayoutDimension throws when the attribute is absent, so each size is
        // read only after hasValue confirms it is there.
        if (a.hasValue(widthAttr)) {
            width = a.getLayoutDimension(widthAttr, "layout_width");
        } else {
            width = WRAP_CONTENT;
        }
        if (a.hasValue(heightAttr)) {
            height = a.getLayoutDimension(heightAttr, "layout_height");
        } else {
            height = WRAP_CONTENT;
        }
    }
}
