/*
 * Checks that CheckableHtcListItem, built the way an inflater builds it, keeps its check mark
 * child and its own checked state in step in both directions. It also checks that the row owns the
 * taps, that the mark is drawn at the row's end, and that automotive mode styles the text. The
 * inflate helper gives the children the ids that the item looks up when inflation finishes.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;
import com.htc.lib1.theme.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckableHtcListItemTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the checked state from the merged drawable state, so it shows what the item's
     * background would be drawn with, not just what its own flag holds.
     */
    private static boolean hasCheckedState(CheckableHtcListItem item) {
        return Arrays.stream(item.getDrawableState()).anyMatch(s -> s == android.R.attr.state_checked);
    }

    /** Builds the item as a layout inflater does: attributes, children, then onFinishInflate. */
    private CheckableHtcListItem inflate(String itemMode, HtcCompoundButton checkMark, TextView text) {
        // The item mode is passed as a string attribute, the same way it would come from XML.
        CheckableHtcListItem item = new CheckableHtcListItem(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.itemMode, itemMode).build());
        // The item finds its text and its check mark by these framework ids.
        text.setId(android.R.id.text1);
        item.addView(text);
        checkMark.setId(android.R.id.checkbox);
        item.addView(checkMark);
        // Called last, after both children are added, as an inflater does, so the item can find
        // them.
        item.onFinishInflate();
        return item;
    }

    @Test
    public void followsItsCheckBox() {
        HtcCheckBox box = new HtcCheckBox(context, null);
        // Mode "0" is the default mode; the check box is the check mark.
        CheckableHtcListItem item = inflate("0", box, new HtcListItemSingleText(context));
        assertFalse("taps go to the item", box.isClickable());

        item.setChecked(true);
        assertTrue(box.isChecked());
        assertTrue(hasCheckedState(item));
        // Comparing centre pixels shows that the box is really drawn with the "on" image, not just
        // flagged as checked.
        assertEquals(Drawing.centre(context, R.drawable.common_checkbox_on), Drawing.centre(box));
        item.toggle();
        assertFalse(box.isChecked());
        assertFalse(hasCheckedState(item));
        // Checking the box directly must reach the item too, so the link runs both ways.
        box.setChecked(true);
        assertTrue(item.isChecked());

        // The check mark is aligned to the end of the row.
        Drawing.draw(item, 300, 60);
        // With a 300 px wide row, the box's right edge must sit on the row's right padding.
        assertEquals(300 - item.getPaddingRight(), box.getRight());
    }

    @Test
    public void followsItsRadioButtonAndStylesAutomotiveText() {
        HtcRadioButton radio = new HtcRadioButton(context);
        HtcListItemSingleText text = new HtcListItemSingleText(context);
        // Mode "3" is the automotive mode, and a radio button can serve as the check mark.
        CheckableHtcListItem item = inflate("3", radio, text);
        item.setChecked(true);
        assertTrue(radio.isChecked());
        assertTrue(item.isChecked());

        TextView reference = new TextView(context);
        // The automotive dark list primary appearance, set on a plain TextView, gives the size the
        // item's text must have.
        reference.setTextAppearance(R.style.fixed_automotive_darklist_primary_m);
        assertEquals(reference.getTextSize(), text.getTextSize(), 0f);
    }
}
