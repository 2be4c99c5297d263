/*
 * Checks the icon button's background drawable. It is translucent and draws nothing until the
 * colour is switched on; then it fills with the colour of the current background mode, and a
 * foreground set on it draws over that colour. drawn paints a background into a 40 × 20 ARGB
 * bitmap and returns its centre pixel, (20, 10). The last test checks that drawing the whole
 * pressed button adds the overlay colour.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconButtonBackgroundTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static int drawn(Drawable background) {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Bounds are set before drawing; a drawable whose bounds are still empty paints nothing.
        background.setBounds(0, 0, 40, 20);
        background.draw(new Canvas(bitmap));
        return bitmap.getPixel(20, 10);
    }

    @Test
    public void drawsTheColourOfItsModeWhileTheColourIsOn() {
        HtcIconButton button = new HtcIconButton(context, null, 0);
        // After setBackgroundMode, the view's background is expected to be an
        // IconButtonBackground.
        button.setBackgroundMode(1);
        Drawable background = button.getBackground();
        assertTrue(background instanceof IconButtonBackground);
        assertEquals(PixelFormat.TRANSLUCENT, background.getOpacity());
        assertEquals(Color.TRANSPARENT, drawn(background));

        // The background was fetched before setColorOn and is drawn again, so the same drawable
        // follows the button's colour state without being replaced.
        button.setColorOn(true);
        assertEquals(BackgroundModes.getColor(1), drawn(background));
        button.setBackgroundMode(0);
        assertEquals(BackgroundModes.getColor(0), drawn(button.getBackground()));
        // Proves that modes 0 and 1 have different colours, so the change of mode above really
        // shows in the pixel.
        assertNotEquals(BackgroundModes.getColor(0), BackgroundModes.getColor(1));

        // The foreground icon shows over the colour.
        HtcIconButton withIcon = new HtcIconButton(context, null, 0);
        withIcon.setBackgroundMode(0);
        withIcon.setColorOn(true);
        ((IconButtonBackground) withIcon.getBackground()).setForeground(new ColorDrawable(Color.RED));
        assertEquals(Color.RED, drawn(withIcon.getBackground()));
    }

    @Test
    public void buttonDrawsItsPressedLookItself() {
        HtcIconButton button = new HtcIconButton(context, null, 0);
        button.setBackgroundMode(0);
        // Unpressed, the centre is transparent; pressed, it must be getOverlayColor with null as
        // its second argument.
        assertEquals(Color.TRANSPARENT, Drawing.draw(button, 40, 20).getPixel(20, 10));
        button.setPressed(true);
        assertEquals(BackgroundModes.getOverlayColor(context, null), Drawing.draw(button, 40, 20).getPixel(20, 10));
    }
}
