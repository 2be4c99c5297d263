/*
 * Checks how HtcFooterTextButton styles and pads its text for each combination of layout mode and
 * text style mode given as attributes. With no attributes, the choice follows the screen
 * orientation. Labels are shown in upper case, and a one-word label is kept on one line while a
 * phrase may take two.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import com.htc.lib1.theme.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtcFooterTextButtonTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the button, sets its text and measures it within at most 300 by 100 px, so that
     * measuring can settle the line rules before the caller checks them.
     */
    private HtcFooterTextButton measured(AttributeSet attrs, String text) {
        HtcFooterTextButton button = new HtcFooterTextButton(context, attrs);
        button.setText(text);
        button.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        return button;
    }

    /**
     * Builds a layout mode attribute, horizontal or vertical, and a text style mode attribute,
     * given as the strings "0" or "1".
     */
    private static AttributeSet layout(String layoutMode, String textStyleMode) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.layoutMode, layoutMode)
                .addAttribute(R.attr.textStyleMode, textStyleMode).build();
    }

    /**
     * Compares the button with a plain TextView given the style, by text size and colour, and
     * checks that the same padding is on both sides.
     */
    private void assertStyled(int style, int padding, TextView button) {
        TextView reference = new TextView(context);
        reference.setTextAppearance(style);
        assertEquals(reference.getTextSize(), button.getTextSize(), 0f);
        assertEquals(reference.getCurrentTextColor(), button.getCurrentTextColor());
        assertEquals(padding, button.getPaddingLeft());
        assertEquals(padding, button.getPaddingRight());
    }

    @Test
    public void stylesAndPadsByLayoutModeAndUpperCases() {
        // Horizontal layouts are padded by the spacing dimension and vertical layouts by the small
        // margin.
        int spacing = context.getResources().getDimensionPixelOffset(R.dimen.spacing);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.margin_s);

        // Text style "1" with a horizontal layout takes the small list body style; with a vertical
        // layout it takes the primary button style.
        HtcFooterTextButton button = measured(layout("horizontal", "1"), "Done");
        assertEquals("DONE", button.getText().toString());
        // The button's background is an IconButtonBackground.
        assertTrue(button.getBackground() instanceof IconButtonBackground);
        assertStyled(R.style.fixed_list_body_xs, spacing, button);

        assertStyled(R.style.fixed_b_button_primary_m, margin, measured(layout("vertical", "1"), "Done"));
        // Text style "0" takes the separator styles instead, small for horizontal and medium for
        // vertical.
        assertStyled(R.style.fixed_separator_secondary_xs, spacing, measured(layout("horizontal", "0"), "Done"));
        assertStyled(R.style.fixed_separator_secondary_m, margin, measured(layout("vertical", "0"), "Done"));
    }

    @Test
    public void followsTheOrientationByDefault() {
        int spacing = context.getResources().getDimensionPixelOffset(R.dimen.spacing);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.margin_s);
        // The default style gives button text.
        assertStyled(R.style.fixed_b_button_primary_m, margin, measured(null, "Done"));
        // In landscape with no attributes, the button uses the same style and padding that the
        // horizontal layout mode gives.
        RuntimeEnvironment.setQualifiers("+land");
        assertStyled(R.style.fixed_list_body_xs, spacing, measured(null, "Done"));
    }

    @Test
    public void oneWordStaysOnOneLineAndAPhraseWraps() {
        HtcFooterTextButton word = measured(null, "Done");
        assertEquals(1, word.getMaxLines());
        // A single word that does not fit scrolls as a marquee instead of being cut.
        assertEquals(android.text.TextUtils.TruncateAt.MARQUEE, word.getEllipsize());
        HtcFooterTextButton phrase = measured(null, "Save and close");
        // A label with spaces may wrap to two lines and is cut at the end if it is still too long.
        assertEquals(2, phrase.getMaxLines());
        assertEquals(android.text.TextUtils.TruncateAt.END, phrase.getEllipsize());
    }
}
