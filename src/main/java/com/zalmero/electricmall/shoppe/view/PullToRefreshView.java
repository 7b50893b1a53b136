/*
 * Watches drags passing through to its children and fires the header or footer listener once a
 * drag exceeds PULL_DISTANCE. It then stays silent until one of the completion methods clears the
 * refreshing flag.
 */
package com.zalmero.electricmall.shoppe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 上下拉刷新的容器：向下拉动通知头部刷新，向上拉动通知底部刷新，完成前不再通知
 */
public class PullToRefreshView extends LinearLayout {
	/**
	 * Pixels of vertical drag, measured from the down point, needed to fire a listener.
	 */
	private static final int PULL_DISTANCE = 60;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private float downY;
	/**
	 * Set when a listener fires and cleared only by onHeaderRefreshComplete or
	 * onFooterRefreshComplete.
	 */
	private boolean refreshing;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			// Down at y=100 and a move to y=170 give dy=70, which is over 60, so the header fires;
			// a move to y=30 gives -70 and fires the footer.
			float dy = event.getY() - downY;
			// When a listener is missing, a drag in that direction never sets the flag.
			if (dy > PULL_DISTANCE && headerListener != null) {
				refreshing = true;
				headerListener.onHeaderRefresh(this);
			} else if (dy < -PULL_DISTANCE && footerListener != null) {
				refreshing = true;
				footerListener.onFooterRefresh(this);
			}
		}
		// Never intercepts, so the children keep receiving the whole gesture.
		return false;
	}

	/**
	 * Both completion methods clear the same flag, so either one re-enables both directions.
	 */
	public void onHeaderRefreshComplete() {
		refreshing = false;
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
	}
}
