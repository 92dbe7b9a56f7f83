package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Wraps a RecyclerView as the refreshable view; the pull direction is always vertical.
 */
public class PulltoRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

	public PulltoRefreshRecyclerView(Context context) {
		super(context);
	}

	public PulltoRefreshRecyclerView(Context context, Mode mode) {
		super(context, mode);
	}

	public PulltoRefreshRecyclerView(Context context, Mode mode,
			AnimationStyle style) {
		super(context, mode, style);
	}

	public PulltoRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createRecyclerView(context, attrs);
	}

	/**
	 * Overriding this changes the view that createRefreshableView returns, and the context and
	 * attrs go straight to it.
	 */
	protected RecyclerView createRecyclerView(Context context,
			AttributeSet attrs) {
		return new RecyclerView(context, attrs);

	}

	// true when the last adapter item is shown and its bottom is inside the view
	@Override
	protected boolean isReadyForPullEnd() {
		if (refreshableView.getChildCount() > 0) {
			int lastPosition = refreshableView.getChildAdapterPosition(refreshableView.getChildAt(refreshableView
					.getChildCount() - 1));
			// With 10 items, the last child must be at position 9 or later before its bottom edge
			// is compared.
			if (lastPosition >= refreshableView.getAdapter().getItemCount() - 1) {
				return refreshableView.getChildAt(refreshableView
						.getChildCount() - 1).getBottom() <= refreshableView.getBottom();
			}
		}
		return false;
	}

	// true when the list is empty or the first adapter item sits at the top padding
	@Override
	protected boolean isReadyForPullStart() {
		if (refreshableView.getChildCount() > 0) {
			int firstPosition = refreshableView.getChildAdapterPosition(refreshableView.getChildAt(0));
			if (firstPosition == 0) {
				// Exact equality, so a first item scrolled up even one pixel does not count as
				// being at the top.
				return refreshableView.getChildAt(0).getTop() == refreshableView.getPaddingTop();
			}
		} else {
			// No laid-out children counts as being at the top, so a pull-down still starts on an
			// empty list.
			return true;
		}
		return false;
	}
	
	/**
	 * Forwards to the wrapped view; items only appear once both an adapter and a layout manager
	 * are set.
	 */
	public void setAdapter(RecyclerView.Adapter adapter) {
		this.refreshableView.setAdapter(adapter);
	}
	
	public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
		this.refreshableView.setLayoutManager(layoutManager);
	}

}
