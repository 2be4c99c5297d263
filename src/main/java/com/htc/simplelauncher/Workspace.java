package com.htc.simplelauncher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.htc.simplelauncher.util.bubble.NotificationBadge;

/**
 * The home screen: pages of LauncherModel.cellCountX by cellCountY cells side by side, one
 * shortcut per cell, and below them the hotseat row when it holds items. One page shows at a
 * time; a horizontal swipe turns it.
 */
public class Workspace extends ViewGroup {
	/**
	 * Pages run from 0 to 2; setCurrentPage clamps into that range.
	 */
	static final int PAGE_COUNT = 3;
	private final int touchSlop;
	private int currentPage;
	private float downX;
	private boolean dragging;

	public Workspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Adds the view of an item, its icon above its title, in its cell.
	 */
	View addItem(ShortcutInfo info) {
		ShortcutView view = new ShortcutView(getContext());
		view.setTag(info);
		view.update();
		view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), info.getIcon()), null, null);
		// MATCH_PARENT makes the child fill the exact cell size that onMeasure gives it.
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return view;
	}

	/**
	 * Shows each item's current title and notification count.
	 */
	void onDelayedRefresh() {
		for (int i = 0; i < getChildCount(); i++) {
			((ShortcutView) getChildAt(i)).update();
		}
	}

	/**
	 * Whether a swipe is under way.
	 */
	boolean isInteracting() {
		return dragging;
	}

	/**
	 * Turns to the first page, at once.
	 */
	void resetToHomeScreen(boolean animate) {
		setCurrentPage(0);
	}

	int getCurrentPage() {
		return currentPage;
	}

	void setCurrentPage(int page) {
		// Page 3 becomes 2 and -1 becomes 0, so a swipe past either end stays put.
		currentPage = Math.max(0, Math.min(page, PAGE_COUNT - 1));
		requestLayout();
	}

	private int rowCount() {
		for (int i = 0; i < getChildCount(); i++) {
			// Container -101 is the hotseat; a single hotseat item adds a row, shrinking every
			// cell's height.
			if (((ItemInfo) getChildAt(i).getTag()).container == -101) {
				return LauncherModel.cellCountY + 1;
			}
		}
		return LauncherModel.cellCountY;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// Every cell is the same size: 1080 by 1600 gives 360 by 400, or 360 by 320 with the
		// hotseat row.
		measureChildren(MeasureSpec.makeMeasureSpec(width / LauncherModel.cellCountX, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height / rowCount(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getWidth();
		int cellWidth = width / LauncherModel.cellCountX;
		int cellHeight = getHeight() / rowCount();
		// Pages sit side by side, so page p shows when scrolled to p times the width.
		scrollTo(currentPage * width, 0);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo info = (ItemInfo) child.getTag();
			boolean hotseat = info.container == -101;
			// A hotseat item uses screen as its column on the current page, so it shows on every
			// page; width 1080, page 1, cellX 2 puts a page item at 1800.
			int left = hotseat ? currentPage * width + info.screen * cellWidth : info.screen * width + info.cellX * cellWidth;
			// The hotseat takes the row below the cellCountY page rows.
			int top = (hotseat ? LauncherModel.cellCountY : info.cellY) * cellHeight;
			child.layout(left, top, left + cellWidth, top + cellHeight);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			dragging = false;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Also records the down point and the slop when no child took the down.
		onInterceptTouchEvent(event);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP && dragging) {
			// A finger moving left turns to the next page and right to the previous one;
			// setCurrentPage stops it at the ends.
			setCurrentPage(currentPage + (event.getX() < downX ? 1 : -1));
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			dragging = false;
		}
		// Claims every event so that the up that ends a swipe arrives here.
		return true;
	}

	/**
	 * The view of an item: its icon above its title, and its notification count in a badge at the
	 * icon's top right corner.
	 */
	static class ShortcutView extends TextView {
		private final NotificationBadge badge;

		ShortcutView(Context context) {
			super(context, null, 0, R.style.launcher_shortcut);
			badge = new NotificationBadge(context);
			// Focusable, so LauncherKeyHandler's requestFocus can land on it.
			setFocusable(true);
		}

		void update() {
			ShortcutInfo info = (ShortcutInfo) getTag();
			setText(info.title);
			badge.setBadgeCount(info.notifyCount);
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			int size = badge.getBadgeHeight();
			// Drawable [1] is the top icon set by addItem. Centred, its right edge plus half the
			// badge: width 300, icon 96, badge 40 gives 150 + 48 + 20 = 218.
			badge.drawBadge(canvas, (getWidth() + getCompoundDrawables()[1].getBounds().width() + size) / 2, getPaddingTop() + size / 2);
		}
	}
}
