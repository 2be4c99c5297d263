/*
 * Holds static, shared pixel metrics for list items, kept per measure index 0 to 4 in parallel
 * arrays. loadItemDimens fills them: once, under a lock, it reads the shared margins, divider
 * width and indent. For each measure it then reads font sizes, measures text with one shared paint
 * and derives the top and bottom margins and an even item height. The getters only read these
 * arrays, and most of them are meaningful only after a load for the same measure. A configuration
 * notification resets the cache through DimensResetObserver, which zeroes the stored primary font
 * sizes so the next load recomputes.
 */
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;

import com.htc.lib1.theme.Dimens;
import com.htc.lib1.theme.Fractions;
import com.htc.lib1.theme.Styles;
import com.htc.lib1.cc.support.ObserverRegistry;
import com.htc.lib1.cc.support.text.TextStyles;

import java.util.Observer;

final class ListItemDimens {
    /**
     * Guards only the one-time margin load; the per-measure arrays are written outside it.
     */
    private static final Object LOCK = new Object();
    /**
     * Per-measure sizes for type 2000 in getSizeByType; 0 means not yet computed.
     */
    private static int cachedSizes[];
    private static int[] itemHeights;
    private static int secondaryAscents[];
    private static int secondaryHeights[];
    private static int secondaryTextHeights[];
    private static int[] bottomMargins;
    private static int dividerWidth;
    private static Observer dimensObserver;

    /**
     * Per-measure flag set once loadItemDimens has written that entry; getItemHeight returns -1
     * while it is false.
     */
    private static boolean[] valid;
    private static int leftIndent;
    private static int minScreenSize;
    /**
     * Pixel offsets by index: 0 large, 1 medium, 2 small, 3 extra small, 4 spacing, 5 leading.
     * Read through getCachedDimen.
     */
    private static int[] margins;

    private static int primaryAscents[];
    private static int primaryTextHeights[];
    /**
     * One paint restyled by every measureTextMetrics call, so its metrics reflect only the last
     * style applied.
     */
    private static TextPaint textPaint;

    private static int[] topMargins;
    private static boolean initialized;
 /**
  * Primary font size in pixels per measure, used by loadItemDimens as the key for whether the
  * cached entry is current. It is package-private so DimensResetObserver can zero it.
  */
 static int[] primaryHeights;
    
    static {
    	textPaint = new TextPaint();
    	initialized = false;
    	margins = new int[6];
    	itemHeights = new int[5];
    	topMargins = new int[5];
    	bottomMargins = new int[5];
    	primaryHeights =  new int[5];
    	secondaryHeights = new int[5];
    	primaryAscents =  new int[5];
    	secondaryAscents =  new int[5];
    	primaryTextHeights =  new int[5];
    	secondaryTextHeights =  new int[5];
    	cachedSizes =  new int[5];
    	valid =  new boolean[5];
    	minScreenSize = 0;
    	dividerWidth = 0;
    	leftIndent = 0;

    	// Ties cache resets to configuration notifications for as long as the class is loaded.
    	dimensObserver = new DimensResetObserver();
    	ObserverRegistry.register(ObserverRegistry.TOPIC_CONFIGURATION, dimensObserver);
    }
    
    static int getMarginLarge() {
        return getCachedDimen(0);
    }
    
    static int getItemHeight(int itemMeasure) {
        // Callers must pass a measure of 0 to 4; anything outside that range throws on the array
        // access.
        return (valid[itemMeasure]) ? itemHeights[itemMeasure] : -1;
    }
    
    /**
     * Cached after the first call. Taking the shorter side gives the same value in either
     * orientation: 1080x1920 and 1920x1080 both yield 1080.
     */
    static int getMinScreenSize(Context context) {
        if (minScreenSize == 0) {
        	int width, height;
            DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
            width = displaymetrics.widthPixels;
            height = displaymetrics.heightPixels;
            if (width < height) {
                minScreenSize = width;
            } else {
                minScreenSize = height;
            }
        }
        return minScreenSize;
    }
    
    /**
     * Type 2000 scales the shorter screen side and rounds up to even, caching the result per
     * measure: 1080 × 0.147 = 158.76, truncated to 158 and already even, while measure 3 uses 0.2
     * and gets 216. Any other type returns getItemTotalHeight.
     */
    static int getSizeByType(Context context, int type, int itemMeasure) {
        int result;
        if (type == 2000) {
            if (cachedSizes[itemMeasure] == 0) {
            	float scaleFactor;
                scaleFactor = 0.147F;
                if (itemMeasure == 3) {
                    scaleFactor = 0.2F;
                }
                cachedSizes[itemMeasure] = roundUpToEven((int)(getMinScreenSize(context) * scaleFactor));
            }
            result = cachedSizes[itemMeasure];
        } else {
            result = getItemTotalHeight(context, itemMeasure);
        }
        return result;
    }
    
    /**
     * Loads metrics for one measure. Margins are read once across all calls under LOCK. Measures
     * 0, 2, 3 and 4 are then recomputed when their flag is false or when their primary font size
     * differs from the stored one.
     */
    static void loadItemDimens(Context context, int itemMeasure) {
        ObserverRegistry.watch(context);
        Resources resources = context.getResources();
        synchronized (LOCK) {
            if (!initialized) {
                margins[0] = resources.getDimensionPixelOffset(Dimens.margin_l);
                margins[1] = resources.getDimensionPixelOffset(Dimens.margin_m);
                margins[2] = resources.getDimensionPixelOffset(Dimens.margin_s);
                margins[3] = resources.getDimensionPixelOffset(Dimens.margin_xs);
                margins[4] = resources.getDimensionPixelOffset(Dimens.spacing);
                margins[5] = resources.getDimensionPixelOffset(Dimens.leading);
                dividerWidth = resources.getDimensionPixelOffset(Dimens.htc_list_item_vertical_divider_width);
                leftIndent = resources.getDimensionPixelOffset(Dimens.htc_list_item_left_indent_space);
                initialized = true;
            }
        }

        // Comparing the current resource size with the stored one detects metrics built from an
        // older value, including the zero left by DimensResetObserver.
        if (itemMeasure == 0) {
        	int fontSize =  resources.getDimensionPixelSize(Dimens.list_primary_m);
            if (fontSize != primaryHeights[itemMeasure]) {
                valid[itemMeasure] = false;
            }
        } else if (itemMeasure == 4) {
        	int fontSize =  resources.getDimensionPixelSize(Dimens.list_primary_s);
            if (fontSize != primaryHeights[itemMeasure]) {
                valid[itemMeasure] = false;
            }
        } else if (itemMeasure == 3) {
        	int fontSize =  resources.getDimensionPixelSize(Dimens.fixed_automotive_darklist_primary_m);
            if (fontSize != primaryHeights[itemMeasure]) {
                valid[itemMeasure] = false;
            }
        } else if (itemMeasure == 2) {
        	int fontSize =  resources.getDimensionPixelSize(Dimens.fixed_list_primary_m);
            if (fontSize != primaryHeights[itemMeasure]) {
                valid[itemMeasure] = false;
            }
        }
        
        // Each clause excludes one measure when it is already valid, so a valid 0, 2, 3 or 4 skips
        // recomputation entirely.
        if ((!valid[itemMeasure] || itemMeasure != 0) 
                && (!valid[itemMeasure] || itemMeasure != 4) 
                && ((!valid[itemMeasure]) || itemMeasure != 3)
                && ((!valid[itemMeasure]) || itemMeasure != 2)) {
            if (itemMeasure == 0) {
                primaryHeights[itemMeasure] = resources.getDimensionPixelSize(Dimens.list_primary_m);
                secondaryHeights[itemMeasure] = resources.getDimensionPixelSize(Dimens.list_secondary_m);
                measureTextMetrics(context, Styles.list_primary_m, primaryAscents, primaryTextHeights, itemMeasure);
                measureTextMetrics(context, Styles.list_secondary_m, secondaryAscents, secondaryTextHeights, itemMeasure);
                // getFraction scales the fraction by the primary text height. Adding 0.5 before
                // truncating rounds to nearest: 20% of 31 is 6.2, which becomes 6.
                topMargins[itemMeasure] = (int)(resources.getFraction(Fractions.listitem_top_margin_percent, primaryTextHeights[itemMeasure], 1) + 0.5F);
                // The bottom margin is based on the secondary text height rather than the primary
                // one.
                bottomMargins[itemMeasure] = (int)(resources.getFraction(Fractions.listitem_bottom_margin_percent, secondaryTextHeights[itemMeasure], 1) + 0.5F);
            } else if (itemMeasure == 4) {
                primaryHeights[itemMeasure] = resources.getDimensionPixelSize(Dimens.list_primary_s);
                secondaryHeights[itemMeasure] = resources.getDimensionPixelSize(Dimens.list_secondary_s);
                measureTextMetrics(context, Styles.list_primary_s, primaryAscents, primaryTextHeights, itemMeasure);
                measureTextMetrics(context, Styles.list_secondary_s, secondaryAscents, secondaryTextHeights, itemMeasure);
                topMargins[itemMeasure] = (int)(resources.getFraction(Fractions.listitem_popupmenu_top_margin_percent, primaryTextHeights[itemMeasure], 1) + 0.5F);
                bottomMargins[itemMeasure] = (int)(resources.getFraction(Fractions.listitem_popupmenu_bottom_margin_percent, secondaryTextHeights[itemMeasure], 1) + 0.5F);
            } else if (itemMeasure == 3) {
                primaryHeights[itemMeasure] = resources.getDimensionPixelSize(Dimens.fixed_automotive_darklist_primary_m);
                secondaryHeights[itemMeasure] = resources.getDimensionPixelSize(Dimens.fixed_automotive_darklist_secondary_m);
                measureTextMetrics(context, Styles.fixed_automotive_darklist_primary_m, primaryAscents, primaryTextHeights, itemMeasure);
                measureTextMetrics(context, Styles.fixed_automotive_darklist_secondary_m, secondaryAscents, secondaryTextHeights, itemMeasure);
                topMargins[itemMeasure] = (int)(resources.getFraction(Fractions.listitem_automotive_top_margin_percent, primaryTextHeights[itemMeasure], 1) + 0.5F);
                bottomMargins[itemMeasure] = (int)(resources.getFraction(Fractions.listitem_automotive_bottom_margin_percent, secondaryTextHeights[itemMeasure], 1) + 0.5F);
            } else if (itemMeasure == 2) {
                primaryHeights[itemMeasure] = resources.getDimensionPixelSize(Dimens.fixed_list_primary_m);
                secondaryHeights[itemMeasure] = resources.getDimensionPixelSize(Dimens.fixed_list_secondary_m);
                measureTextMetrics(context, Styles.fixed_list_primary_m, primaryAscents, primaryTextHeights, itemMeasure);
                measureTextMetrics(context, Styles.fixed_list_secondary_m, secondaryAscents, secondaryTextHeights, itemMeasure);
                topMargins[itemMeasure] = (int)(resources.getFraction(Fractions.listitem_top_margin_percent, primaryTextHeights[itemMeasure], 1) + 0.5F);
                bottomMargins[itemMeasure] = (int)(resources.getFraction(Fractions.listitem_bottom_margin_percent, secondaryTextHeights[itemMeasure], 1) + 0.5F);
            }

            if (itemMeasure >= 0 && itemMeasure < 5) {
                // Stacks the top margin, the primary line, the secondary line and the bottom
                // margin: 6 + 37 + 22 + 5 = 70.
                itemHeights[itemMeasure] = topMargins[itemMeasure] + bottomMargins[itemMeasure] + primaryTextHeights[itemMeasure] + secondaryTextHeights[itemMeasure];
                // keep the item height even
                if (isOdd(itemHeights[itemMeasure])) {
                    // The extra pixel also goes to the bottom margin so the parts still sum to the
                    // height: 69 becomes 70 and the bottom margin goes from 5 to 6.
                    itemHeights[itemMeasure] = 1 + itemHeights[itemMeasure];
                    bottomMargins[itemMeasure] = 1 + bottomMargins[itemMeasure];
                }

                // Set only after every array for this measure has been written.
                valid[itemMeasure] = true;
            }
        }
    }
    
    /**
     * Writes into the given arrays at itemMeasure. Height is bottom − top and ascent is −top,
     * since top lies above the baseline and is negative: top −29 and bottom 8 give height 37 and
     * ascent 29.
     */
    static void measureTextMetrics(Context context, int textSizeStyle, int ascent[], int height[], int itemMeasure) {
        if (textPaint != null) {
        	TextStyles.applyStyle(context, textSizeStyle, textPaint, false);
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            height[itemMeasure] = fontMetricsInt.bottom - fontMetricsInt.top;
            ascent[itemMeasure] = -fontMetricsInt.top;
        } else {
        	height[itemMeasure] = 0;
            ascent[itemMeasure] = 0;
        }
    }
    
    /**
     * Disabled views draw at 40% opacity, enabled ones fully opaque.
     */
    static void setAlphaByEnabled(View view, boolean enabled) {
        if (enabled) {
            view.setAlpha(1.0F);
        } else {
            view.setAlpha(0.4F);
        }    	
    }
    
    static int getMarginMedium() {
        return getCachedDimen(1);
    }
    
    static int getTopMargin(int itemMeasure) {
        return topMargins[itemMeasure];
    }
    
    /**
     * Before loading, each getter here returns -1, and that value enters the sum.
     */
    static int getItemTotalHeight(Context context, int itemMeasure) {
        return getItemHeight(itemMeasure) + getMarginMedium();
    }
    
    static int getMarginExtraSmall() {
        return getCachedDimen(3);
    }
    
    /**
     * Top margin plus half the primary ascent, truncated: 6 + 14.5 gives 20.
     */
    static int getTextBaseline(int itemMeasure) {
        return (int)(getTopMargin(itemMeasure) + 0.5F * primaryAscents[itemMeasure]);
    }
    
    static int getDividerWidth() {
        return dividerWidth;
    }
    
    static int getBottomMargin(int itemMeasure) {
        return bottomMargins[itemMeasure];
    }
    
    static int getItemMargin() {
        return getMarginMedium();
    }
    
    /**
     * Baseline of the primary line: 6 + 29 = 35.
     */
    static int getPrimaryTextY(int itemMeasure) {
        return getTopMargin(itemMeasure) + primaryAscents[itemMeasure];
    }
    
    static int getLeftIndent() {
        return leftIndent;
    }
    
    /**
     * Baseline of the secondary line, one full primary text height below the top margin: 6 + 37 +
     * 22 = 65.
     */
    static int getSecondaryTextY(int itemMeasure) {
        return getTopMargin(itemMeasure) + primaryTextHeights[itemMeasure] + secondaryAscents[itemMeasure];
    }
    
    /**
     * Returns -1 until loadItemDimens has filled the margins once.
     */
    private static int getCachedDimen(int index) {
        return (!initialized) ? -1 : margins[index];
    }
    
    private static boolean isOdd(int number) {
        return (number & 1) == 1;
    }
    
    /**
     * 157 becomes 158; 158 stays 158.
     */
    private static int roundUpToEven(int number) {
        return isOdd(number) ? number + 1 : number;
    }
 }
