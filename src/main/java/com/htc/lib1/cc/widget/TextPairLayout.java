/*
 * Lays out a primary and a secondary text view, placing them as a pair when both are visible or
 * alone when only one is. Layout params are forced to wrap the width, fill the height and carry
 * only a right margin, and padding calls are ignored. Changing the layout mode reloads the item
 * dimens and, in modes 0 and 2, gives both texts the fixed secondary list size and style.
 */
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.htc.lib1.theme.Dimens;
import com.htc.lib1.theme.Styles;

public class TextPairLayout extends AbsTextPairLayout implements LayoutModeSettable {

	private int rightMargin;

	private void applyFixedStyle() {
		if (layoutMode == 0 || layoutMode == 2) {
			textSizes[0] = context.getResources()
					.getDimensionPixelSize(Dimens.list_secondary);
			textSizes[1] = context.getResources()
					.getDimensionPixelSize(Dimens.list_secondary);
			setPrimaryTextStyle(Styles.fixed_list_secondary);
			setSecondaryTextStyle(Styles.fixed_list_secondary);
		}
	}

	@Override
	public void setLayoutMode(int mode) {
		// A call with the current mode returns early, so dimens are reloaded and styles reapplied
		// only on a real change. Only mode 3 sets specialMode.
		if (layoutMode != mode) {
			layoutMode = mode;
			ListItemDimens.loadItemDimens(getContext(), layoutMode);
			specialMode = (layoutMode == 3);
			applyFixedStyle();
		}
	}

	protected TextPairLayout() {
		super(null);
	}

	public TextPairLayout(Context context) {
		super(context);
	}
	
	@Override
    public ViewGroup.LayoutParams getLayoutParams() {
    	ViewGroup.LayoutParams layoutParams = null;
    	
    	// When no params exist yet, margin params are created and stored through super, so later
    	// calls return that same object.
    	if ( super.getLayoutParams() != null ) {
    		layoutParams = super.getLayoutParams();
    	}
    	else {
    		layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.FILL_PARENT);
    		((ViewGroup.MarginLayoutParams)layoutParams).setMargins(0, 0, rightMargin, 0);
    		super.setLayoutParams(layoutParams);
    	}
    	
        return layoutParams;
    }

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// The both-visible case is checked first. When both views are GONE, nothing is laid out.
		if ((textViews[0].getVisibility() != GONE)
				&& (textViews[1].getVisibility() != GONE)) {
			// Primary & Secondary are visible
			layoutPairedText(0, false, 0);
			layoutPairedText(1, false, 0);

		} else if (textViews[0].getVisibility() != GONE) {
			// Primary is visible only.
			layoutSingleText(0, false, 0);

		} else if (textViews[1].getVisibility() != GONE) {
			// Secondary is visible only.
			layoutSingleText(1, false, 0);
		}
	}

	public void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
		if ( params instanceof ViewGroup.MarginLayoutParams ) {
			((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, rightMargin, 0);
		}
		
		// Width and height are overwritten for any params type, so the sizes a caller passes never
		// take effect.
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.FILL_PARENT;
		super.setLayoutParams(params);
	}

	// Padding is ignored for this layout.
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
	}
}
