/*
 * Checks that the auto-complete field has margin padding on each side and a grey line drawn along
 * its bottom edge. While the drop-down list fades in, that line turns the accent colour, then goes
 * back to grey once the list is fully opaque. Pausing the Choreographer makes frames run only as
 * the looper clock is moved forward, so each check sees a known point in the animation.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class HtcAutoCompleteTextViewTest {

    /** The colour at the bottom centre of the field, on the indicator's line. */
    private static int line(HtcAutoCompleteTextView field) {
        // Draws the field as it is now into a bitmap and takes the middle pixel of the bottom row,
        // where the line is drawn.
        Bitmap bitmap = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        field.draw(new Canvas(bitmap));
        return bitmap.getPixel(field.getWidth() / 2, field.getHeight() - 1);
    }

    @Test
    public void indicatorLineIsHighlightedInTheAccentWhileTheListFadesIn() {
        // Must come before the activity is built, so that every frame from then on waits for the
        // looper clock.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HtcAutoCompleteTextView field = new HtcAutoCompleteTextView(activity);
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, List.of("Paris", "Parma")));
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(field, new FrameLayout.LayoutParams(300, 60));
        activity.setContentView(frame);
        // 100 ms covers the first layout and draw of the field at 300 by 60 px.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int margin = activity.getResources().getDimensionPixelSize(com.htc.lib1.theme.Dimens.margin_m);
        assertEquals(margin, field.getPaddingLeft());
        assertEquals(margin, field.getPaddingRight());
        // An opaque grey is expected while the list is closed.
        assertEquals("the rest line", 0xFF757575, line(field));

        field.showDropDown();
        // A single 16 ms frame starts the fade-in without finishing it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue(field.isPopupShowing() && field.indicatorHighlighted);
        // The alpha byte is forced to full because the line is drawn opaque whatever alpha the
        // accent colour has.
        assertEquals("highlighted in the accent", field.indicatorColor | 0xFF000000, line(field));
        assertTrue(field.getDropDownBackground().getAlpha() < 255);

        // Twenty more frames, about 320 ms, are enough for the fade to finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(field.indicatorHighlighted);
        assertEquals(0xFF757575, line(field));
        assertEquals(255, field.getDropDownBackground().getAlpha());

        // Dismissed half way, the list is left whole for the next time.
        field.dismissDropDown();
        // Shown again and stopped after two frames, so the fade is cut off partway through.
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(32));
        field.dismissDropDown();
        assertFalse(field.indicatorHighlighted);
        // Dismissing ends the highlight and puts the list's alpha back to 255, so the next showing
        // does not begin from a partly faded list.
        assertEquals(255, field.getDropDownBackground().getAlpha());

        field.setVisibility(android.view.View.INVISIBLE);
        // An invisible field draws nothing, so the line pixel is transparent.
        assertEquals("hidden with the field", Color.TRANSPARENT, line(field));
    }
}
