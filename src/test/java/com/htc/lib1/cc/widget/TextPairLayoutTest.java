/*
 * Checks several things for the two-line list item: its text styles in each mode, how it stacks
 * its two texts vertically, and its text baselines in mode 3. It also checks the list metrics
 * cache in ListItemDimens and the size that ShadowLinearLayout takes from the display. pair builds
 * an item in a given mode with both texts set. assertStyle compares a TextView's colour with a
 * reference TextView given the style, and its size with an expected pixel value. The tests change
 * the font scale, the configuration and the qualifiers of the shared application through
 * RuntimeEnvironment.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;
import com.htc.lib1.theme.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextPairLayoutTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private HtcListItem2LineText pair(int mode) {
        HtcListItem2LineText pair = new HtcListItem2LineText(context, mode);
        pair.setPrimaryText("Primary");
        pair.setSecondaryText("Secondary");
        return pair;
    }

    private void assertStyle(int style, float size, TextView text) {
        TextView reference = new TextView(context);
        // The reference supplies only the colour that the style resolves to, because the expected
        // size is passed in separately.
        reference.setTextAppearance(style);
        assertEquals(reference.getCurrentTextColor(), text.getCurrentTextColor());
        // A delta of 0 means the sizes must match exactly.
        assertEquals(size, text.getTextSize(), 0f);
    }

    @Test
    public void modesZeroAndTwoShowBothTextsInTheFixedSecondaryStyleAtTheScaledSize() {
        // The font scale is raised before the items are built and before the expected size is
        // read, so that size carries the same scaling.
        RuntimeEnvironment.setFontScale(1.5f);
        float secondary = context.getResources().getDimensionPixelSize(R.dimen.list_secondary);
        for (int mode : new int[] {0, 2}) {
            HtcListItem2LineText pair = pair(mode);
            // In modes 0 and 2, both texts, taken by index from textViews, get the same fixed
            // secondary style.
            assertStyle(R.style.fixed_list_secondary, secondary, pair.textViews[0]);
            assertStyle(R.style.fixed_list_secondary, secondary, pair.textViews[1]);
        }
        // Other modes keep the list styles.
        HtcListItem2LineText pair = pair(1);
        // Mode 1 keeps list_primary_m for its primary text, compared at getDimension's unrounded
        // float size.
        assertStyle(R.style.list_primary_m, context.getResources().getDimension(R.dimen.list_primary_m),
                pair.getPrimaryTextView());
    }

    @Test
    public void stacksThePairAndCentresASingleText() {
        HtcListItem2LineText pair = pair(0);
        TextView primary = pair.textViews[0];
        TextView secondary = pair.textViews[1];
        // Drawing at 300 × 100 lays the item out so that the positions of its children can be
        // read.
        Drawing.draw(pair, 300, 100);
        int block = primary.getHeight() + secondary.getHeight();
        // The two texts form one centred block. For example, heights 30 and 24 give a block of 54
        // and a top of (100 - 54) / 2 = 23, and the secondary text starts where the primary ends.
        assertEquals((100 - block) / 2, primary.getTop());
        assertEquals(primary.getBottom(), secondary.getTop());

        pair.setSecondaryTextVisibility(View.GONE);
        Drawing.draw(pair, 300, 100);
        // With the secondary text gone, only the primary's height is centred.
        assertEquals((100 - primary.getHeight()) / 2, primary.getTop());
    }

    @Test
    public void automotiveModeSitsOnTheMeasuresBaselines() {
        HtcListItem2LineText pair = pair(3);
        // The width is at most 300 and the height spec is 0, which is UNSPECIFIED, so the item
        // picks its own height, which must be at least the item height for mode 3.
        pair.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), 0);
        assertTrue(pair.getMeasuredHeight() >= ListItemDimens.getItemHeight(3));
        Drawing.draw(pair, 300, pair.getMeasuredHeight());
        // A text's baseline in item coordinates is its top plus getBaseline. Each must land on the
        // y that ListItemDimens gives for mode 3.
        assertEquals(ListItemDimens.getPrimaryTextY(3), pair.textViews[0].getTop() + pair.textViews[0].getBaseline());
        assertEquals(ListItemDimens.getSecondaryTextY(3), pair.textViews[1].getTop() + pair.textViews[1].getBaseline());
    }

    @Test
    public void aConfigurationChangeMakesTheListMetricsMeasureAgain() {
        HtcListItem row = new HtcListItem(context, 0);
        // Building a mode 0 item has already filled the cached primary height.
        assertEquals(ListItemDimens.getItemHeight(0), row.getMinimumHeight());
        assertTrue(ListItemDimens.primaryHeights[0] > 0);

        // A configuration change on the application resets the cache to 0, and loadItemDimens
        // fills it again from list_primary_m.
        context.onConfigurationChanged(new Configuration(context.getResources().getConfiguration()));
        assertEquals(0, ListItemDimens.primaryHeights[0]);
        ListItemDimens.loadItemDimens(context, 0);
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.list_primary_m),
                ListItemDimens.primaryHeights[0]);
    }

    @Test
    public void shadowLayoutTakesTheDisplayLessItsMargins() {
        // margin_m is taken off each side, so twice its value comes off the width.
        int margin = 2 * context.getResources().getDimensionPixelOffset(R.dimen.margin_m);
        int wide = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST);
        ShadowLinearLayout layout = new ShadowLinearLayout(context);
        View tall = new View(context);
        // A 5000 px child asks for more height than the display has, so the layout's own height
        // cap shows.
        tall.setMinimumHeight(5000);
        layout.addView(tall);
        layout.measure(wide, wide);
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // The default display is portrait. The height cap is the display height minus 0.21 of its
        // width, truncated to int.
        assertTrue(w < h);
        assertEquals(w - margin, layout.getMeasuredWidth());
        assertEquals(h - (int) (w * 0.21f), layout.getMeasuredHeight());

        // In landscape, w and h are still the portrait figures read above. Without forcing, the
        // width takes the height cap computed from them, and setForcePortraitWidth brings back w
        // minus the margins.
        RuntimeEnvironment.setQualifiers("+land");
        layout = new ShadowLinearLayout(context);
        layout.addView(new View(context));
        layout.measure(wide, wide);
        assertEquals(h - (int) (w * 0.21f), layout.getMeasuredWidth());
        layout.setForcePortraitWidth(true);
        layout.measure(wide, wide);
        assertEquals(w - margin, layout.getMeasuredWidth());
    }
}
