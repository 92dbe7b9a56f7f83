/*
 * An ImageView whose measured height is forced to equal its measured width once the normal
 * measuring pass is done.
 */
package com.telvoto.recycler.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方形 ImageView：高度等于宽度
 */
public class SquareImageview extends ImageView {

    public SquareImageview(Context context) {
        super(context);
    }

    public SquareImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored: a view measured 200 wide ends up 200×200 even if its parent
        // offered only 100 in height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
