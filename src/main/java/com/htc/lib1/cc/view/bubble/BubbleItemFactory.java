package com.htc.lib1.cc.view.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.htc.lib1.theme.Styles;
import com.htc.lib1.cc.util.text.TextStyles;
import com.htc.lib1.cc.widget.BubbleCountView;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListView;

public class BubbleItemFactory {
	
	// Item factories own views and therefore need a context
	private Context context;

	// View Cache for header elements
	private final SparseArray<TextView> headerViews = new SparseArray<TextView>();
	
	// Item factories parse text and need a data source
	private BubbleDataSource source;

	// Item factories must cache row titles to avoid re-parsing
	// This cache is unbounded and is emptied by clearCache()
	private final SparseArray<CharSequence> titleCache = new SparseArray<CharSequence>();
	private Paint measurePaint = null;
	private int maxTextWidth = 0;
	
	// The selected row is drawn in the accent color
	private int selectedPosition = ListView.INVALID_POSITION;
	
	// Item factories must cache whether they'll choose bubble or blank items
	private boolean showBubbles = false;
	
	/**
	 * The source must be non-null; it is queried immediately.
	 */
	public BubbleItemFactory(Context context, BubbleDataSource source) {
		this.context = context;
		this.source = source;
		showBubbles = source.hasHeaders();
	}
	
	// Private inner functions, used for building views and text
	private View createItemView(int position, View reuse) {
		// Builds a fresh row on every call; the reuse view is not consulted.
		HtcListItem item = new HtcListItem(context, 4);
		item.setAutomotiveMode(showBubbles, true);
		
		HtcListItem2LineText textContent = new HtcListItem2LineText(context, 1);
		item.addView(textContent);
		
		BubbleCountView bubble = new BubbleCountView(context);
		item.addView(bubble);

		textContent.setPrimaryText(source.getItemText(position));
		textContent.setSecondaryTextVisibility(View.GONE);
		// With an upper bound of 100, large counts are left to BubbleCountView to cap.
		bubble.setUpperBound(100);
		bubble.setBubbleCount(source.getBubbleCount(position));
		
		// Only the row equal to selectedPosition is recolored; the default INVALID_POSITION
		// matches no row.
		if (position == selectedPosition)
			textContent.getPrimaryTextView().setTextColor(ThemeColors.getAccentColor(context));
		
		return item;
	}
	
	/**
	 * Builds a header title and caches it per position, updating maxTextWidth only when the title
	 * is not yet cached.
	 */
	private CharSequence buildTitle(int position) {
		CharSequence title = titleCache.get(position);		
		
		if (title == null) {
			CharSequence itemText = source.getItemText(position);
			String plainText = (itemText == null ? null : itemText.toString());  
			int bubbles = source.getBubbleCount(position);			
			
			// The measuring paint is built once from the theme and kept across clearCache().
			if (measurePaint == null) {
				// A paint matching the separator text style, used to measure the title width
				measurePaint = new Paint();
				
				// Use existing attributes from the theme
				TypedArray a = context.getTheme().obtainStyledAttributes(Styles.b_separator_secondary_xl, new int[]{
						android.R.attr.textSize,
						android.R.attr.fontFamily,
						android.R.attr.typeface,
						android.R.attr.textStyle
				});
				
				// Each attribute is applied only when present; a fontFamily that yields a face
				// takes priority over the typeface enum.
				if (a != null) {
					int size = a.getDimensionPixelSize(0, 0);
					String fontFamily = a.getString(1);
					int typeface = a.getInt(2, -1);
					int style = a.getInt(3, -1);
					Typeface face = null;
					
					if (size != 0)
						measurePaint.setTextSize(size);
					
					if (fontFamily != null)
						face = Typeface.create(fontFamily, style);
					
					if (face == null) {
						switch (typeface) {
						case 1:
							face = Typeface.create(Typeface.SANS_SERIF, style);
							break;
						case 2:
							face = Typeface.create(Typeface.SERIF, style);
							break;
						case 3:
							face = Typeface.create(Typeface.MONOSPACE, style);
							break;
						}
					}
					
					if (face != null)
						measurePaint.setTypeface(face);
					
					a.recycle();
				}
			}
			
			// Measure the number of pixels the text will take up, rounded to the nearest pixel.
			int extraPixels = 0;
			// Width is measured before upper-casing, so it reflects the original-case text.
			// Example: 41.6 px rounds to 42.
			int textWidthPixels = (plainText == null ? 0 : (int)(measurePaint.measureText(plainText) + 0.5f));
			int marginPx = ListDimensions.getMarginPx(context);
			
			if (TextStyles.shouldUseAllCaps(context) && (plainText != null))
				plainText = plainText.toUpperCase();
			
			// Counts from 1 to 99 show as "(n)", 100 and above as "(99+)".
			if (bubbles > 0) {
				String bubbleStr;
				if (bubbles < 100)
					bubbleStr = ("(" + bubbles + ")");
				else
					bubbleStr = "(99+)";
				
				// A null plainText shows the count alone.
				if (plainText == null)
					plainText = "";
				Spannable titleText = new SpannableString(plainText + "  " + bubbleStr);
				// The accent span covers the two spaces and the bracketed count, from the end of
				// plainText to the end of the string.
				titleText.setSpan(new ForegroundColorSpan(ThemeColors.getAccentColor(context)), 
						plainText.length(), plainText.length() + bubbleStr.length() + 2, 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				int bubbleTextWidth = (int)(measurePaint.measureText(bubbleStr) + 0.5f);
				// Example: a 30 px count with a 16 px margin gives 30 + 48 = 78 extra pixels; rows
				// with no count add only two margins.
				extraPixels = (bubbleTextWidth + (marginPx * 3));
				title = titleText;
			} else {
				extraPixels = (marginPx * 2);
				title = plainText; 
			}
			
			// Track the widest title built so far, including margins
			maxTextWidth = Math.max(textWidthPixels + extraPixels, maxTextWidth);
			
			// If we've built the title, save it in case it's wanted again
			if (title != null)
				titleCache.put(position, title);
		}

		return title;
	}

	/**
	 * Header views are cached per position until clearCache(), so a reused position keeps its old
	 * text and style.
	 */
	private View createHeaderView(int position) {
		TextView headerTextView = headerViews.get(position);
	
		if (headerTextView == null) {
			headerTextView = new HeaderTextView(this, context);
			headerTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			headerTextView.setText(buildTitle(position));
			
			// Select the styles that will be used for the headers based on the showBubbles flag
			int textStyle = (showBubbles ? Styles.fixed_automotive_b_separator_primary_s : Styles.b_separator_secondary_xs);
			headerTextView.setTextAppearance(context, textStyle);
			headerTextView.setSingleLine();
			
			// 4dp horizontal padding
			int marginSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, context.getResources().getDisplayMetrics());
			headerTextView.setPadding(marginSize, 0, marginSize, 0);
			
			headerTextView.setFocusable(true);
			// The content description is copied from the text once, when the view is created.
			headerTextView.setContentDescription(headerTextView.getText());
			
			headerViews.put(position, headerTextView);
		}
		
		return headerTextView;
	}

	// Public methods that reference the private inner functions
	public int getViewType(int position) {
		// Type 1 marks rows with a bubble count and 0 marks rows without, within the two types
		// that getViewTypeCount() declares.
		return (source.getBubbleCount(position) > 0 ? 1 : 0);
	}
	
	public View getItemView(int position, View reuse, ViewGroup parent) {
		View result = null;
		
		// Headers are chosen by parent type; any other parent that is not null yields a null view.
		if (parent instanceof HeaderListGroup)
			result = createHeaderView(position);
		else if ((parent instanceof HtcListView) || (parent == null))
			result = createItemView(position, reuse);
		
		return result;
	}
	
	/**
	 * Clears both caches and resets the width, but keeps the selected position and the measuring
	 * paint.
	 */
	public void clearCache() {
		headerViews.clear();
		titleCache.clear();
		maxTextWidth = 0;
	}
	
	public void setSelectedPosition(View parent, int position, Object data) {
		selectedPosition = position;
	}
	
	public int getViewTypeCount() {
		return 2;
	}
}
