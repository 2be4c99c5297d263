/*
 * A list item whose checked state lives in a check box or radio button child with id
 * android.R.id.checkbox, found after inflation. That child is made non-clickable and non-focusable
 * so the row drives it through setChecked and toggle. isChecked reads the child back and feeds the
 * drawable state and accessibility info. A list item type read from attributes decides whether the
 * text1 child gets a fixed text style.
 */
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;

import com.htc.lib1.theme.AttrIds;
import com.htc.lib1.theme.R;

/**
 * A list item that can be checked through its check box or radio button.
 */
public class CheckableHtcListItem extends HtcListItem implements Checkable {

	/**
	 * Set in onFinishInflate, where at most one of checkBox and radioButton is assigned; with
	 * neither, isChecked returns false and setChecked does nothing.
	 */
	private HtcCheckBox checkBox;
	private HtcRadioButton radioButton;
	private static final int[] CHECKED_STATE = new int[]{android.R.attr.state_checked};
	private int listItemType;

	public CheckableHtcListItem(Context context) {
		super(context);
		readAttributes(context, null, 0);
	}

	public CheckableHtcListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0);
	}

	public CheckableHtcListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs, defStyle);
	}

	private void setupSingleText() {
		View single = findViewById(android.R.id.text1);
		if (single instanceof HtcListItemSingleText) {
			((HtcListItemSingleText) single).setUseFontSizeInStyle(true);
			((HtcListItemSingleText) single).setTextStyle(R.style.fixed_automotive_darklist_primary_m);
		}
	}

	/**
	 * Reads only the list item type (index 5, default 0), using the theme's list item style
	 * attribute and default style; defStyleAttr is not used.
	 */
	private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HtcListItem,
				AttrIds.htcListItemStyle, R.style.htcListItem);

		listItemType = ta.getInt(5, 0);

		ta.recycle();

		// type 1 is treated like the default type 0
		if (listItemType == 1)
			listItemType = 0;
	}

	@Override
	@ViewDebug.ExportedProperty
	public boolean isChecked() {
		if (checkBox != null) {
			return checkBox.isChecked();
		} else if (radioButton != null) {
			return radioButton.isChecked();
		}
		return false;
	}

	@Override
	protected int[] onCreateDrawableState( int extraSpace )
	{
		// One extra slot is reserved so mergeDrawableStates can append state_checked.
		final int[] drawableState = super.onCreateDrawableState( extraSpace + 1 );
		if( isChecked() )
			mergeDrawableStates( drawableState, CHECKED_STATE );
		return drawableState;
	}

	@Override
	protected void onFinishInflate() {
		final View checkMark = findViewById(android.R.id.checkbox);
		if (checkMark instanceof HtcCheckBox) {
			checkBox = (HtcCheckBox) checkMark;
			checkBox.setClickable(false);
			checkBox.setFocusable(false);
		} else if (checkMark instanceof HtcRadioButton) {
			radioButton = (HtcRadioButton) checkMark;
			radioButton.setClickable(false);
			radioButton.setFocusable(false);
		}

		// align the last component when a check mark is present
		if (checkMark != null) {
			setLastComponentAlign(true);
		}

		// Type 3 gets style-based font sizing plus a fixed automotive text style; other types get
		// only style-based font sizing.
		if (3 == listItemType) {
			setupSingleText();
		} else {
			View singleText = findViewById(android.R.id.text1);
			if (singleText instanceof HtcListItemSingleText) {
				((HtcListItemSingleText) singleText).setUseFontSizeInStyle(true);
			}
		}
	}

	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(CheckableHtcListItem.class.getName());
		event.setChecked(isChecked());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(CheckableHtcListItem.class.getName());
		info.setCheckable(true);
		info.setChecked(isChecked());
	}

	@Override
	public void setChecked(boolean checked) {
		// changed is worked out before the child is set, so the drawable state refreshes only on a
		// real change.
		boolean changed = false;
		if (checkBox != null) {
			changed = (checkBox.isChecked() != checked);
			checkBox.setChecked(checked);
		} else if (radioButton != null) {
			changed = (radioButton.isChecked() != checked);
			radioButton.setChecked(checked);
		}

		if (changed) {
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());
	}
}
