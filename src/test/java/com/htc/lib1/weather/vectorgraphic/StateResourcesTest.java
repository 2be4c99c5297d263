/*
 * Checks StateResources after initialize. Condition ids map to their names and to icons from the
 * table of the requested VectorGraphic style, and an id with no entry falls back. A fresh instance
 * is built before each test.
 */
package com.htc.lib1.weather.vectorgraphic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.htc.simplelauncher.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateResourcesTest {
    private Context context;
    private StateResources states;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        states = new StateResources();
        states.initialize(context);
    }

    private void assertIcon(int expectedRes, Drawable icon) {
        // Bitmap.sameAs compares pixels with the decoded resource, so this checks the image and
        // not the drawable instance. The cast needs the icon to be a BitmapDrawable.
        assertTrue(((BitmapDrawable) icon).getBitmap()
                .sameAs(BitmapFactory.decodeResource(context.getResources(), expectedRes)));
    }

    @Test
    public void conditionsGiveTheirIconAndNameInEachStyle() {
        assertEquals("Sunny", states.getCondition(1));
        assertEquals("Clear", states.getCondition(33));
        assertEquals("Dust", states.getCondition(52));
        assertIcon(R.drawable.weather_vectorgraphic_light_m_01, states.getIcon(1, VectorGraphic.vectorgraphic_light));
        assertIcon(R.drawable.weather_vectorgraphic_dark_xl_33, states.getIcon(33, VectorGraphic.vectorgraphic_dark_xl));
        // The plain dark style is served from the dark_l table.
        assertIcon(R.drawable.weather_vectorgraphic_dark_l_33, states.getIcon(33, VectorGraphic.vectorgraphic_dark));
    }

    @Test
    public void unknownIdHasNoNameAndTheTablesFallbackIcon() {
        // Id 9 has no condition: its name is the empty string, and the light_l table gives it icon
        // 07.
        assertEquals("", states.getCondition(9));
        assertIcon(R.drawable.weather_vectorgraphic_light_l_07, states.getIcon(9, VectorGraphic.vectorgraphic_light_l));
    }
}
