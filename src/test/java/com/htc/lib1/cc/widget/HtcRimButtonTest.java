/*
 * Checks the rim button's side padding and what it draws in each background mode. It also checks
 * the colour state that a tap toggles when hasOnState is set. Buttons are drawn into 200 × 80
 * bitmaps through Drawing.draw, and single pixels are compared with the rest drawables and
 * BackgroundModes colours. count tallies pixels of the current text colour as evidence that the
 * text was drawn. tap delivers a down and an up straight to onTouchEvent, then idles the main
 * looper so that anything the release posted has run before the next assert.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.htc.lib1.theme.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtcRimButtonTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Walks every column and row and counts the pixels whose ARGB value equals color exactly.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    private static void tap(View view) {
        // Both events are at (10, 10), with the up only 10 ms after the down, well short of a long
        // press.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawsRimAndTextAndTogglesItsColourOnTap() {
        // hasOnState "true" enables the on/off colour state that the taps below toggle.
        HtcRimButton button = new HtcRimButton(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.hasOnState, "true").build());
        button.setText("Play");
        // In a window, so that the release of the press that a tap posts runs.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(button);
        // margin_m is expected as both the left and the right padding.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.margin_m);
        assertEquals(margin, button.getPaddingLeft());
        assertEquals(margin, button.getPaddingRight());

        Bitmap off = Drawing.draw(button, 200, 80);
        // x = 1 at mid-height is read as the rim pixel and compared with the rest drawable's pixel
        // at (1, 24), as Drawing.pixel renders it.
        int rim = off.getPixel(1, 40);
        assertEquals(Drawing.pixel(context, R.drawable.common_button_rest, 1, 24), rim);
        // (150, 60) lies inside the rim and clear of the text, so it shows the fill, which is
        // transparent while the colour is off.
        assertEquals(Color.TRANSPARENT, off.getPixel(150, 60));
        assertTrue("text drawn", count(off, button.getCurrentTextColor()) > 10);

        tap(button);
        assertTrue(button.isColorOn());
        Bitmap on = Drawing.draw(button, 200, 80);
        // Once on, the same point shows BackgroundModes.getColor(0), because no backgroundMode was
        // set on this button.
        assertEquals(BackgroundModes.getColor(0), on.getPixel(150, 60));
        // The colour fills the rim without hiding it or the text.
        assertEquals(rim, on.getPixel(1, 40));
        assertTrue(count(on, button.getCurrentTextColor()) > 10);

        tap(button);
        assertFalse(button.isColorOn());
        // The button is disabled while its colour is off, so the tap that follows shows that a
        // disabled button cannot turn the colour on.
        button.setEnabled(false);
        tap(button);
        assertFalse("a locked button keeps its colour", button.isColorOn());
    }

    @Test
    public void alternateModeUsesTheAlternateRimAndTextStyle() {
        HtcRimButton button = new HtcRimButton(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.backgroundMode, "1").build());
        android.widget.TextView reference = new android.widget.TextView(context);
        reference.setTextAppearance(R.style.b_button_primary_l);
        assertEquals(reference.getCurrentTextColor(), button.getCurrentTextColor());
        assertEquals(Drawing.pixel(context, R.drawable.common_b_button_rest, 1, 24), Drawing.draw(button, 200, 80).getPixel(1, 40));
    }

    @Test
    public void colourModeFillsItsCategoryColourInsideALightBorder() {
        HtcRimButton button = new HtcRimButton(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.backgroundMode, "7").build());
        Bitmap drawn = Drawing.draw(button, 200, 80);
        // Mode 7 draws 0xFFDEDEDE at x = 0. From the border width inward, the category colour
        // fills the button, both next to the border and in the middle.
        assertEquals(0xFFDEDEDE, drawn.getPixel(0, 40));
        int border = context.getResources().getDimensionPixelSize(R.dimen.color_button_border_width);
        assertEquals(button.getCategoryColor(), drawn.getPixel(border, 40));
        assertEquals(button.getCategoryColor(), drawn.getPixel(150, 60));
    }
}
