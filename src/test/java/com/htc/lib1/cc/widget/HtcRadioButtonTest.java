/*
 * Checks the radio button's click behaviour and what it draws. A click checks the button but never
 * unchecks it, and setChecked can still clear it. The unchecked look matches the outer-circle
 * drawable for the chosen compoundStyle, and the checked look is checkedColor. Every visual
 * assertion compares Drawing.centre of the button with Drawing.centre of the reference drawable or
 * with a colour.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.htc.lib1.theme.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtcRadioButtonTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clickChecksAndCannotUncheck() {
        HtcRadioButton radio = new HtcRadioButton(context);
        assertFalse(radio.isChecked());
        assertTrue(radio.isClickable());
        radio.performClick();
        assertTrue(radio.isChecked());
        radio.performClick();
        assertTrue("a click never unchecks a radio button", radio.isChecked());
        // setChecked(false) still clears the state directly.
        radio.setChecked(false);
        assertFalse(radio.isChecked());
    }

    @Test
    public void drawsItsStateTintedWhenChecked() {
        HtcRadioButton radio = new HtcRadioButton(context);
        int unchecked = Drawing.centre(radio);
        assertEquals(Drawing.centre(context, R.drawable.common_circle_outer), unchecked);
        // The measured width must equal the outer drawable's intrinsic width.
        assertEquals(context.getDrawable(R.drawable.common_circle_outer).getIntrinsicWidth(), radio.getMeasuredWidth());

        // toggle is used here only to reach the checked state, without a click.
        radio.toggle();
        assertEquals(radio.checkedColor, Drawing.centre(radio));
        // Unchecking must give back exactly the colour that was read before the button was ever
        // checked.
        radio.setChecked(false);
        assertEquals("the tint does not stay on unchecked", unchecked, Drawing.centre(radio));
    }

    @Test
    public void automotiveStylesUseTheirDrawables() {
        // compoundStyle "2" and "3" select the automotive_common_b and automotive_common outer
        // drawables, as the asserts below expect.
        HtcRadioButton dark = new HtcRadioButton(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.compoundStyle, "2").build());
        assertEquals(Drawing.centre(context, R.drawable.automotive_common_b_circle_outer), Drawing.centre(dark));
        HtcRadioButton light = new HtcRadioButton(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.compoundStyle, "3").build());
        assertEquals(Drawing.centre(context, R.drawable.automotive_common_circle_outer), Drawing.centre(light));
        // The button is disabled first; toggle still checks it, and it draws checkedColor at its
        // centre.
        light.setEnabled(false);
        light.toggle();
        assertEquals("locked checked", light.checkedColor, Drawing.centre(light));
    }
}
