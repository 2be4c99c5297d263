/*
 * Styles an action bar title or subtitle text view from an action bar type code, and narrows its
 * measured width so a counter and badge beside it still fit. getStyleResId maps the type to a
 * style, and applyStyle reads color, text appearance and line count from that style. Attaching to
 * a window or a configuration change re-applies the style, but only when the orientation differs
 * from the one stored last. Changing text appearance, typeface or size re-runs relayoutItems,
 * which resizes each item view from its sample text height. onMeasure may measure up to four
 * times: natural width, the given spec, then a narrower spec when a counter or badge needs room.
 */
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.widget.TextView;

import com.htc.lib1.theme.R;
import com.htc.lib1.cc.util.TextColorHelper;

import java.util.ArrayList;

final class ActionBarTextView extends TextView {
	@ViewDebug.ExportedProperty(category = "CommonControl", prefix = "actionbar")
	private int orientation = 0;
	@ViewDebug.ExportedProperty(category = "CommonControl", prefix = "actionbar", resolveId = true)
	private int appearanceResId = 0;
	@ViewDebug.ExportedProperty(category = "CommonControl", prefix = "actionbar", resolveId = true)
	private int colorResId = 0;
	@ViewDebug.ExportedProperty(category = "CommonControl", prefix = "actionbar")
	private int maxLines = 1;
	/**
	 * Selects the style in getStyleResId and the gap and narrowing rules in onMeasure; -1 and any
	 * unlisted value fall back to the primary text style.
	 */
	@ViewDebug.ExportedProperty(category = "CommonControl", mapping = {
			@ViewDebug.IntToString(from = -1, to = "UNSPECIFICED"),
			@ViewDebug.IntToString(from = 0x10000000, to = "PRIMARY_DEFAULT_ONLY"),
			@ViewDebug.IntToString(from = 0x10000001, to = "PRIMARY_DEFAULT_TWO_TEXTVIEW"),
			@ViewDebug.IntToString(from = 0x10000002, to = "PRIMARY_UPDATE_ONLY"),
			@ViewDebug.IntToString(from = 0x10000003, to = "PRIMARY_PULLDOWN_TWO_TEXTVIEW"),
			@ViewDebug.IntToString(from = 0x10000004, to = "PRIMARY_AUTOMTIVE_ONLY"),
			@ViewDebug.IntToString(from = 0x10000005, to = "PRIMARY_AUTOMTIVE_TWO_TEXTVIEW"),
			@ViewDebug.IntToString(from = 0x10000006, to = "PRIMARY_MULTILINE_ONLY"),
			@ViewDebug.IntToString(from = 0x10000007, to = "PRIMARY_PULLDOWN"),
			@ViewDebug.IntToString(from = 0x20000000, to = "SECONDARY_DEFAULT"),
			@ViewDebug.IntToString(from = 0x20000001, to = "SECONDARY_UPDATE"),
			@ViewDebug.IntToString(from = 0x20000002, to = "SECONDARY_PULLDOWN"),
			@ViewDebug.IntToString(from = 0x20000003, to = "SECONDARY_TRANSPARENT"),
			@ViewDebug.IntToString(from = 0x20000004, to = "SECONDARY_AUTOMOTIVE")},
			prefix = "actionbar")
	private int actionBarType = -1;
	/**
	 * True only while the multiline primary type is applied; in that mode onMeasure skips the
	 * unconstrained pass and the fading edge stays off.
	 */
	private boolean multiline = false;
	private ActionBarCounter counter = null;
	private ActionBarBadge badge = null;
	private ArrayList<ActionBarItemView> items;
	/**
	 * Reused by each measureTextHeight call instead of allocating a new Rect per measurement.
	 */
	private Rect textBounds = new Rect();

	/**
	 * Returns the pixel height of the text's ink bounds in the current paint, or 0 when there is
	 * no paint; layoutItem uses it to center an item's baseline.
	 */
	private int measureTextHeight(String text) {
		int height = 0;
		Paint p = getPaint();
		if (null != p) {
			p.getTextBounds(text, 0, text.length(), textBounds);
			height = textBounds.height();
		}
		return height;
	}

	/**
	 * Reads color (index 1), appearance (index 0) and max lines (index 2), recycling the array
	 * before using the values; a negative line count becomes 1. setTextAppearance also re-lays out
	 * items.
	 */
	private void applyStyle(final int style) {
		TypedArray a = getContext().obtainStyledAttributes(null,
											R.styleable.ActionBarTextView, 0, style);
		colorResId = a.getResourceId(1, 0);
		appearanceResId = a.getResourceId(0, 0);
		maxLines = a.getInt(2, 1);
		a.recycle();
		if (0 > maxLines) {
			maxLines = 1;
		}
		setMaxLines(maxLines);
		if (0 != appearanceResId)
			setTextAppearance(getContext(), appearanceResId);
		TextColorHelper.applyTextColor(this, colorResId);
	}

	/**
	 * Turns the horizontal fading edge on only when the natural width (origin) exceeds the
	 * measured width, meaning the text is cut; multiline mode changes nothing.
	 */
	private void updateFadingEdge(final int origin, final int current) {
		if (false == multiline) {
			if (origin > current)
				this.setHorizontalFadingEdgeEnabled(true);
			else this.setHorizontalFadingEdgeEnabled(false);
		}
	}

	/**
	 * Sets the item's layout height to its item height and places its baseline: at the bottom when
	 * bottom-aligned, otherwise with the text centered. For example, h=48 and text_height=20 give
	 * 48-(28>>1)=34. An item without layout params is only logged.
	 */
	private void layoutItem(final int text_height, ActionBarItemView item) {
		ViewGroup.LayoutParams lp = item.getLayoutParams();
		if (null == lp) {
			Log.e(this.getClass().getSimpleName(), "callTextSizeChange ( null == lp )");
		} else {
			int h = item.getItemHeight();
			lp.height = h;
			if (item.isBottomAligned()) {
				item.setBaseline(h);
			} else {
				// center the text vertically inside the item
				item.setBaseline(h - ((h - text_height) >> 1));
			}
			item.setLayoutParams(lp);
		}
	}

	/**
	 * Switches between two-line end-ellipsized text with no fading edge and single-line text with
	 * a fading edge; onMeasure and updateFadingEdge read the flag.
	 */
	private void setMultiline(final boolean val) {
		multiline = val;
		if (val) {
			setEllipsize(TextUtils.TruncateAt.END);
			setSingleLine(false);
			setMaxLines(2);
			setHorizontalFadingEdgeEnabled(false);
		} else {
			setEllipsize(null);
			setSingleLine(true);
			setMaxLines(1);
			setHorizontalFadingEdgeEnabled(true);
		}
	}

	private void init() {
		setMultiline(false);
	}

	public ActionBarTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ActionBarTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ActionBarTextView(Context context) {
		super(context);
		init();
	}

	/**
	 * Re-applies the style only when the configuration's orientation differs from the stored one,
	 * then stores it, so repeated attaches or unrelated configuration changes leave the text style
	 * alone.
	 */
	private void onOrientationChanged() {
		if (orientation != this.getResources().getConfiguration().orientation) {
			applyStyle(getStyleResId());
			orientation = this.getResources().getConfiguration().orientation;
		}
	}

	/**
	 * Iterates a shallow copy of items, skipping null entries; each item is measured with this
	 * view's current paint from its sample text, then laid out again.
	 */
	private void relayoutItems() {
		if (null != items) {
			ArrayList<ActionBarItemView> list = (ArrayList<ActionBarItemView>) items.clone();
			final int size = list.size();
			for (int i = 0; i < size; ++i) {
				ActionBarItemView item = list.get(i);
				if (null != item) {
					int h = measureTextHeight(item.getSampleText());
					layoutItem(h, item);
				}
			}
		}
	}

	/**
	 * Maps actionBarType to a style resource. init first resets the view to single line, so only
	 * the multiline type ends up with two lines. Any unlisted type, including the initial -1, gets
	 * the primary text style.
	 */
	@ViewDebug.ExportedProperty(category = "CommonControl", prefix = "actionbar", resolveId = true)
	protected final int getStyleResId() {
		int styleResId;
		init();
		switch (actionBarType) {
		case 0x10000000:
			styleResId = R.style.ActionBarPrimaryTextView;
			break;
		case 0x10000001:
			styleResId = R.style.ActionBarPrimaryTextView_TwoLine;
			break;
		case 0x10000002:
			styleResId = R.style.ActionBarPrimaryTextView_Update;
			break;
		case 0x10000007:
			styleResId = R.style.ActionBarPrimaryTextView_PullDown;
			break;
		case 0x10000003:
			styleResId = R.style.ActionBarPrimaryTextView_PullDown_TwoLine;
			break;
		case 0x10000004:
			styleResId = R.style.ActionBarPrimaryTextView_Automotive;
			break;
		case 0x10000005:
			styleResId = R.style.ActionBarPrimaryTextView_Automotive_TwoLine;
			break;
		case 0x10000006:
			setMultiline(true);
			styleResId = R.style.ActionBarPrimaryTextView_Multiline;
			break;
		case 0x20000000:
			styleResId = R.style.ActionBarSecondaryTextView;
			break;
		case 0x20000001:
			styleResId = R.style.ActionBarSecondaryTextView_Update;
			break;
		case 0x20000002:
			styleResId = R.style.ActionBarSecondaryTextView_PullDown;
			break;
		case 0x20000003:
			styleResId = R.style.ActionBarSecondaryTextView_Transparent;
			break;
		case 0x20000004:
			styleResId = R.style.ActionBarSecondaryTextView_Automotive;
			break;
		case 0x02000005:
			styleResId = R.style.ActionBarCounter_FollowPrimary;
			break;
		case 0x02000008:
			styleResId = R.style.ActionBarCounter_FollowPrimary_Automotive;
			break;
		case 0x02000006:
			styleResId = R.style.ActionBarCounter_FollowSecondary;
			break;
		case 0x02000009:
			styleResId = R.style.ActionBarCounter_FollowSecondary_Automotive;
			break;
		case 0x02000007:
			styleResId = R.style.ActionBarCounter_VerticalCenter;
			break;
		default:
			styleResId = R.style.ActionBarPrimaryTextView;
			break;
		}
		return styleResId;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		onOrientationChanged();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onOrientationChanged();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// origin stays 0 in multiline mode, so updateFadingEdge makes no change there.
		int origin = 0;

		// measure the unconstrained width first to know whether the text gets cut
		if (false == multiline) {
			// Keeps the given sizes but lifts their limits, so getMeasuredWidth reports the text's
			// natural width.
			int width = View.MeasureSpec.makeMeasureSpec(
											View.MeasureSpec.getSize(widthMeasureSpec),
											View.MeasureSpec.UNSPECIFIED);
			int height = View.MeasureSpec.makeMeasureSpec(
											View.MeasureSpec.getSize(heightMeasureSpec),
											View.MeasureSpec.UNSPECIFIED);
			super.onMeasure(width, height);
			origin = getMeasuredWidth();
		}

		// The real measure pass; its width compared with origin decides the fading edge.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateFadingEdge(origin, getMeasuredWidth());

		int mode = MeasureSpec.getMode(widthMeasureSpec);
		// Only width modes that let the text pick its own size are adjusted; an EXACTLY width is
		// left as measured.
		if (MeasureSpec.AT_MOST == mode || MeasureSpec.UNSPECIFIED == mode) {
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			if (null != counter || null != badge) {
				Layout l = getLayout();
				if (null != l && 0 < l.getLineCount()) {
					// The text counts as ellipsized when its last line has elided characters.
					boolean is_ellipsized = 0 < l.getEllipsisCount(l.getLineCount() - 1);
					final int cnt_width = (null == counter) ? (0) : (counter.getDisplayWidth());
					final int bg_width = (null == badge) ? (0) : (badge.getDisplayWidth());
					int gap = 0;
					// Gap before the badge: spacing for the PRIMARY_DEFAULT_ONLY and
					// SECONDARY_DEFAULT types, margin_m for the two automotive types, otherwise 0.
					if (0x10000000 == actionBarType || 0x20000000 == actionBarType) {
						gap = getResources().getDimensionPixelSize(R.dimen.spacing);
					}
					if (0x10000004 == actionBarType || 0x20000004 == actionBarType) {
						gap = getResources().getDimensionPixelSize(R.dimen.margin_m);
					}

					// shrink the text so the counter and badge still fit
					if (1 == counter.getPositionMode()) {
						// Already ellipsized text is measured again, narrower by the badge,
						// counter and spacing widths combined.
						if (is_ellipsized) {
							int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);
							super.onMeasure(
								View.MeasureSpec.makeMeasureSpec(
									getMeasuredWidth() - bg_width - cnt_width - spacing, mode),
								heightMeasureSpec);
							updateFadingEdge(origin, getMeasuredWidth());
						} else {
							// r is the width left free in the parent spec; when it is smaller than
							// the counter, the text is narrowed by the shortfall. For example,
							// widthSize 300, measured 280, counter 50, no badge,
							// PRIMARY_DEFAULT_ONLY: r=20, width=280-(50-20)=250.
							final int r = widthSize - getMeasuredWidth();
							if (r < cnt_width) {
								int width = 0;
								if (0x10000000 == actionBarType || 0x10000004 == actionBarType) {
									if (0 == bg_width) {
										width = getMeasuredWidth() - (cnt_width - r);
									} else {
										width = getMeasuredWidth() - gap - bg_width - (cnt_width - r);
									}
								} else if (0x20000000 == actionBarType || 0x20000004 == actionBarType) {
									// For the secondary types the narrowing is the gap plus the
									// badge width less r, without the counter width.
									width = getMeasuredWidth() - (gap + bg_width - r);
								} else {
									width = getMeasuredWidth() - (cnt_width - r);
								}
								super.onMeasure(
									View.MeasureSpec.makeMeasureSpec(width, mode),
									heightMeasureSpec);
								updateFadingEdge(origin, getMeasuredWidth());
							}
						}
					}	else if (2 == counter.getPositionMode()) {
						// do nothing
					} else {
						// For other position modes, the counter is told whether the text is
						// ellipsized, and ellipsized text is narrowed by the counter width.
						counter.setTextEllipsized(is_ellipsized);
						if (is_ellipsized) {
							super.onMeasure(
								View.MeasureSpec.makeMeasureSpec(getMeasuredWidth() - cnt_width, mode),
								heightMeasureSpec);
							updateFadingEdge(origin, getMeasuredWidth());
						}
					}
				}
			}
		}
	}

	@Override
	public void setTextAppearance(Context context, int resid) {
		super.setTextAppearance(context, resid);
		// Item heights depend on the paint's size and typeface, so this setter and the next two
		// re-lay out items after the superclass applies the change.
		relayoutItems();
	}

	@Override
	public void setTypeface(Typeface tf, int style) {
		super.setTypeface(tf, style);
		relayoutItems();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		relayoutItems();
	}

	@Override
	public void setTextColor(ColorStateList colors) {
		// A non-null list is reduced to its default color, so state-specific colors are dropped;
		// null is passed to the superclass as is.
		if (null != colors) {
			super.setTextColor(colors.getDefaultColor());
		} else {
			super.setTextColor(colors);
		}
	}
}
