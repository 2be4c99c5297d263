/*
 * Checks that HtcIndicatorButton measures to the size of its image and draws the expand image or
 * the collapse image to match its expanded state. It also checks that pressing tints the image,
 * and that each indicator mode uses its own pair of images.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.htc.lib1.theme.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtcIndicatorButtonTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void measuresToItsImageAndSwitchesBetweenExpandAndCollapse() {
        HtcIndicatorButton button = new HtcIndicatorButton(context);
        // Even under an exact 500 by 500 px spec, the button measures to the expand image's own
        // size.
        button.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        Drawable expand = context.getDrawable(R.drawable.common_expand);
        assertEquals(expand.getIntrinsicWidth(), button.getMeasuredWidth());
        assertEquals(expand.getIntrinsicHeight(), button.getMeasuredHeight());

        // Compares the centre pixel of the button with the centre pixel of the bare image, to tell
        // which image is drawn.
        assertEquals(Drawing.centre(context, R.drawable.common_expand), Drawing.centre(button));
        button.setExpanded(true);
        assertEquals(Drawing.centre(context, R.drawable.common_collapse), Drawing.centre(button));

        // A pressed button must draw a different centre pixel, and releasing it must bring back
        // the untinted image.
        button.setPressed(true);
        assertNotEquals("tinted while pressed", Drawing.centre(context, R.drawable.common_collapse), Drawing.centre(button));
        button.setPressed(false);
        assertEquals(Drawing.centre(context, R.drawable.common_collapse), Drawing.centre(button));
    }

    @Test
    public void otherModesShowTheirOwnImages() {
        // Mode "1", given as an attribute, takes the expand and collapse images whose names have a
        // "b" in them.
        HtcIndicatorButton button = new HtcIndicatorButton(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.indicatorMode, "1").build());
        assertEquals(Drawing.centre(context, R.drawable.common_b_expand), Drawing.centre(button));
        button.setExpanded(true);
        assertEquals(Drawing.centre(context, R.drawable.common_b_collapse), Drawing.centre(button));
        // A laid-out button is laid out again for the images of a new mode.
        button.setMode(0);
        // Changing the mode requests a new layout, and the next draw uses the mode 0 collapse
        // image, since the button is still expanded.
        assertTrue(button.isLayoutRequested());
        assertEquals(Drawing.centre(context, R.drawable.common_collapse), Drawing.centre(button));
    }
}
