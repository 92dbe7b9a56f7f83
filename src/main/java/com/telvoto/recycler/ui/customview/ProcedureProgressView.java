/*
 * Horizontal step timeline. Each addStep call appends a vertical column holding a date text above
 * a 12dp status icon, spaced from the column before it by a fifth of the screen width. onDraw
 * joins neighbouring columns with white lines at the height of the first icon's center. Each line
 * runs from just right of one icon to just left of the next.
 */
package com.telvoto.recycler.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvoto.recycler.util.Util;

/**
 * 为了适配指定的进度展示（每个进度分别为一个指示图标、一个日期。）
 * 该view为横向扩展版本
 */
public class ProcedureProgressView extends LinearLayout {

    /**
     * One fifth of the screen width, set in the constructor and used as the left margin of every
     * step after the first.
     */
    private int itemWidth = 0;
    private int lineWidth = 2;
    private int lineMargin;

    public ProcedureProgressView(Context context) {
        this(context, null);
    }

    public ProcedureProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProcedureProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemWidth = Util.UIUtil.getSCREEN(context)[0] / 5;
        lineMargin = Util.UIUtil.dip2px(context, 5.0F);
        setOrientation(HORIZONTAL);
        // A layout without a background skips onDraw unless told otherwise, and the lines are drawn there
        setWillNotDraw(false);
    }

    /**
     * Child 1 of each column is the icon, which onDraw uses to place lines; onDraw casts every
     * child to LinearLayout, so children should come only from this method.
     */
    public void addStep(String date, int textColor, int drawableID){
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, 5, 0, 0);
        TextView textView = new TextView(getContext());
        textView.setTextColor(textColor);
        textView.setTextSize(16.f);
        textView.setText(date);
        ImageView statusImage = new ImageView(getContext());
        statusImage.setImageResource(drawableID);
        linearLayout.addView(textView, textParams);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(Util.UIUtil.dip2px(getContext(), 12.0F), Util.UIUtil.dip2px(getContext(), 12.0F));
        iconParams.setMargins(0, 5, 0, 0);
        linearLayout.addView(statusImage, iconParams);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The first step has no left margin, so n steps leave n-1 gaps of itemWidth.
        if (getChildCount() > 0){
            layoutParams.setMargins(itemWidth, 0, 0, 0);
        }
        addView(linearLayout, layoutParams);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (getChildCount() > 1){
            int start_y = 0;
            for (int i=0; i<getChildCount() - 1; i++){
                LinearLayout current = (LinearLayout) getChildAt(i);
                // Parent-relative x: column left plus icon right plus lineMargin, e.g. column at
                // 300, icon right 20 and a 10px margin give startx 330.
                int startx = current.getLeft() + current.getChildAt(1).getRight() + lineMargin;
                if (i == 0){
                    // Computed once from the first column as icon top plus half its height plus
                    // half the line width, e.g. top 50 and height 24 give 50+12+1 = 63; every line
                    // reuses this y.
                    start_y = current.getChildAt(1).getTop() + (current.getChildAt(1).getBottom() - current.getChildAt(1).getTop()) / 2 + lineWidth / 2;
                }
                LinearLayout next = (LinearLayout) getChildAt(i + 1);
                // Mirrors startx on the next column: its icon's left edge minus the same gap.
                int endx = next.getLeft() + next.getChildAt(1).getLeft() - lineMargin;

                Paint p_line = new Paint();
                p_line.setColor(Color.WHITE);
                p_line.setStrokeWidth(lineWidth);
                canvas.drawLine(startx, start_y, endx, start_y, p_line);
            }
        }
        // Children are drawn after onDraw, so the text and icons appear above the lines.
        super.onDraw(canvas);
    }
}
