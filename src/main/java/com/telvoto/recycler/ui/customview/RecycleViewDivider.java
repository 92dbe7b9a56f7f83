/*
 * Draws dividers between RecyclerView items. getItemOffsets reserves mDividerHeight pixels under
 * each item, and onDraw paints one strip per attached child along the chosen orientation. What
 * gets painted depends on the constructor, since both draw paths read the same drawable and paint
 * fields. The two-argument form uses the theme's listDivider at 2 px. The drawable-id form swaps
 * in a resource at its intrinsic height. The color form keeps the theme drawable and adds a solid
 * paint. Each constructor and overridden method first checks the static $change; when it is set,
 * the work goes to that Instant Run object and the method returns.
 */
package com.telvoto.recycler.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    public static transient volatile IncrementalChange $change;
    /**
     * This is the thickness in pixels of both the reserved gap and the painted strip. It is 2
     * unless a three- or four-argument constructor replaces it.
     */
    private int mDividerHeight;
    private int mOrientation;
    private Drawable mDivider;
    private Paint mPaint;

    /**
     * There is only one attribute, so the drawable is read at index 0 of the styled attributes.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public RecycleViewDivider(Context context, int orientation) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/telvoto/recycler/ui/customview/RecycleViewDivider;Landroid/content/Context;I)V",
                    this, context, new Integer(orientation));
            return;
        }
        this.mDividerHeight=2;
        // Any value other than the two LinearLayoutManager orientations fails here, before the
        // theme is read.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        // getDrawable returns null if the theme defines no listDivider, and the draw methods check
        // for that. recycle returns the array to its pool, so a must not be used afterwards.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }


    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // this(...) has already run, including its own $change check. Under dispatch, the resource
        // lookup below is skipped as well.
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/telvoto/recycler/ui/customview/RecycleViewDivider;Landroid/content/Context;II)V",
                    this, context, new Integer(orientation), new Integer(drawableId));
            return;
        }
        // This replaces the theme drawable. The height becomes the drawable's intrinsic height,
        // which is -1 for a drawable with no intrinsic size, such as a plain color. That -1 then
        // becomes the bottom offset and gives bottom = top - 1.
        mDivider = ContextCompat.getDrawable(context,drawableId);
        mDividerHeight=mDivider.getIntrinsicHeight();
    }


    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/telvoto/recycler/ui/customview/RecycleViewDivider;Landroid/content/Context;III)V",
                    this, context, new Integer(orientation), new Integer(dividerHeight), new Integer(dividerColor));
            return;
        }
        // This overrides the 2 px default. The theme drawable read by the base constructor is
        // still set. So with a theme that has a listDivider, both are painted in the same strip,
        // the color last.
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("getItemOffsets.(Landroid/graphics/Rect;Landroid/view/View;Landroid/support/v7/widget/RecyclerView;Landroid/support/v7/widget/RecyclerView$State;)V", this, outRect, view, parent, state);
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        // This replaces whatever super wrote with a bottom-only gap for every orientation, the
        // last item included. With height 2, each item gets 2 px below it and nothing on its other
        // sides.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onDraw.(Landroid/graphics/Canvas;Landroid/support/v7/widget/RecyclerView;Landroid/support/v7/widget/RecyclerView$State;)V", this, c, parent, state);
            return;
        }
        // onDraw runs before the item views are drawn, so a child that overlaps the gap covers the
        // strip.
        super.onDraw(c, parent, state);
        // VERTICAL draws a stroke below each child, in the gap getItemOffsets keeps. Every other
        // value draws to the right of each child.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("drawHorizontal.(Landroid/graphics/Canvas;Landroid/support/v7/widget/RecyclerView;)V", this, canvas, parent);
            return;
        }
        // The strip spans the parent's width inside its left and right padding, the same for every
        // child.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // getChildCount counts only the views currently attached to the RecyclerView, not every
        // adapter item, so only laid-out rows get a strip.
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            // Children of a RecyclerView carry RecyclerView.LayoutParams, which supply the margins
            // used below.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin. Example: bottom 120, bottomMargin
            // 8 and height 2 give top 128 and bottom 130. getBottom is the layout position, so a
            // child's translation during an animation is not followed.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                // The rectangle is drawn after the drawable, so the color covers the drawable
                // wherever both are set.
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }


    private void drawVertical(Canvas canvas, RecyclerView parent) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("drawVertical.(Landroid/graphics/Canvas;Landroid/support/v7/widget/RecyclerView;)V", this, canvas, parent);
            return;
        }
        // Here the strip spans the height inside the top and bottom padding. The child loop
        // mirrors drawHorizontal on the other axis.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: right 300, rightMargin 4 and height 2 give a strip from 304 to 306.
            // getItemOffsets reserves no right gap, so the strip sits at the child's right edge
            // plus its margin.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    // Constructor entry point used by the Instant Run runtime
    RecycleViewDivider(Object[] objArr, InstantReloadException instantReloadException) {
        // Only the superclass constructor runs. Height and orientation stay 0 and the drawable and
        // paint stay null, so the draw methods paint nothing and getItemOffsets reserves 0 px.
        super();
    }

    /**
     * The hash code of name selects one super helper, including the older ItemDecoration overloads
     * of onDraw, onDrawOver and getItemOffsets that take no State. int and boolean results are
     * boxed and void calls return null. An unknown hash throws InstantReloadException.
     */
    public static Object access$super(RecycleViewDivider divider, String name, Object... args) {
        try {
            Object result;
            switch (name.hashCode()) {
                case -2128160755:
                    result = divider.superToString();
                    break;
                case -1861229814:
                    divider.superOnDraw((Canvas) args[0], (RecyclerView) args[1], (RecyclerView.State) args[2]);
                    result = null;
                    break;
                case -1606942954:
                    divider.superOnDrawOver((Canvas) args[0], (RecyclerView) args[1], (RecyclerView.State) args[2]);
                    result = null;
                    break;
                case -1600833221:
                    divider.superWait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    divider.superFinalize();
                    result = null;
                    break;
                case -1263079482:
                    divider.superGetItemOffsets((Rect) args[0], (View) args[1], (RecyclerView) args[2],
                            (RecyclerView.State) args[3]);
                    result = null;
                    break;
                case -1166127280:
                    divider.superNotify();
                    result = null;
                    break;
                case -1021472056:
                    divider.superWait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -959231434:
                    divider.superGetItemOffsets((Rect) args[0], ((Number) args[1]).intValue(), (RecyclerView) args[2]);
                    result = null;
                    break;
                case -712101345:
                    divider.superNotifyAll();
                    result = null;
                    break;
                case 26237205:
                    divider.superOnDrawOver((Canvas) args[0], (RecyclerView) args[1]);
                    result = null;
                    break;
                case 201261558:
                    result = divider.superGetClass();
                    break;
                case 244142972:
                    divider.superWait();
                    result = null;
                    break;
                case 1403628309: {
                    int hashCode = divider.superHashCode();
                    result = new Integer(hashCode);
                    break;
                }
                case 1638680585:
                    divider.superOnDraw((Canvas) args[0], (RecyclerView) args[1]);
                    result = null;
                    break;
                case 1814730534: {
                    boolean equals = divider.superEquals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = divider.superClone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/telvoto/recycler/ui/customview/RecycleViewDivider"));
            }
            return result;
        } catch (Throwable throwable) {
            // This lets checked exceptions from wait, finalize or clone escape unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type exists only so callers can write throw rethrow(t). The
        // erased cast means the original throwable is thrown as it is.
        throw (T) thrown;
    }

    /**
     * These helpers reach the ItemDecoration and Object versions through super, skipping this
     * class's own onDraw and getItemOffsets.
     */
    private String superToString() {
        return super.toString();
    }

    private void superOnDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
    }

    private void superOnDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
    }

    private void superWait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void superFinalize() throws Throwable {
        super.finalize();
    }

    private void superGetItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    private void superNotify() {
        super.notify();
    }

    private void superWait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void superGetItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);
    }

    private void superNotifyAll() {
        super.notifyAll();
    }

    private void superOnDrawOver(Canvas canvas, RecyclerView parent) {
        super.onDrawOver(canvas, parent);
    }

    private Class superGetClass() {
        return super.getClass();
    }

    private void superWait() throws InterruptedException {
        super.wait();
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private void superOnDraw(Canvas canvas, RecyclerView parent) {
        super.onDraw(canvas, parent);
    }

    private boolean superEquals(Object other) {
        return super.equals(other);
    }

    private Object superClone() throws CloneNotSupportedException {
        return super.clone();
    }
}
