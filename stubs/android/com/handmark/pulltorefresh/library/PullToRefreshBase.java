// Stand-in for the Android-PullToRefresh library's PullToRefreshBase, which is not served: a
// LinearLayout holding the view that createRefreshableView(Context, AttributeSet) makes; a pull
// from a ready edge (isReadyForPullStart() at the start, isReadyForPullEnd() at the end) in an
// allowed mode, or setRefreshing(), calls the listener.
// No header or footer is drawn; the content only follows the finger while pulled.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public interface OnRefreshListener2<V extends View> {

        /** A pull from the start (top), or setRefreshing(). */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** A pull from the end (bottom). */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The refreshable view. */
    protected T refreshableView;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private boolean dragging;
    private Mode pullingFrom;
    private float downX, downY;
    private int touchSlop;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        this(context, mode);
    }

    @SuppressWarnings("unchecked")
    private void init(Context context, AttributeSet attrs) {
        boolean horizontal = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL;
        setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = (T) createRefreshableView(context, attrs);
        addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    /** Makes the refreshable view. */
    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view stands at its end, ready for a pull from the end. */
    protected abstract boolean isReadyForPullEnd();

    /** True when the refreshable view stands at its start, ready for a pull from the start. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as a pull from the start would. */
    public final void setRefreshing() {
        if (!refreshing) {
            startRefresh(Mode.PULL_FROM_START);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handlePull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handlePull(event);
        // A down that no child took is kept only where a pull could start from it.
        return event.getActionMasked() != MotionEvent.ACTION_DOWN
                || (mode.permitsPullFromStart() && isReadyForPullStart()) || (mode.permitsPullFromEnd() && isReadyForPullEnd());
    }

    private boolean handlePull(MotionEvent event) {
        boolean horizontal = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL;
        float delta = horizontal ? event.getX() - downX : event.getY() - downY;
        float across = horizontal ? event.getY() - downY : event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !refreshing && Math.abs(delta) > touchSlop && Math.abs(delta) > Math.abs(across)) {
                    if (delta > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        dragging = true;
                        pullingFrom = Mode.PULL_FROM_START;
                    } else if (delta < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        dragging = true;
                        pullingFrom = Mode.PULL_FROM_END;
                    }
                }
                if (dragging) {
                    int offset = -(int) (delta / 2);
                    scrollTo(horizontal ? offset : 0, horizontal ? 0 : offset);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    scrollTo(0, 0);
                    startRefresh(pullingFrom);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollTo(0, 0);
                break;
        }
        return dragging;
    }

    private void startRefresh(Mode from) {
        refreshing = true;
        if (listener != null) {
            if (from == Mode.PULL_FROM_START) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }
}
