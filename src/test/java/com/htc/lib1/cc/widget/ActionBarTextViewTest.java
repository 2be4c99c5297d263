/*
 * Checks that ActionBarTextView takes the primary action bar text style only once it is attached
 * to a window, takes it again after a configuration change, and turns on its horizontal fading
 * edge only when it is measured too narrow for its text.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import com.htc.lib1.theme.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionBarTextViewTest {

    @Test
    public void takesThePrimaryStyleOnAttachAndAgainOnRotation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarTextView title = new ActionBarTextView(activity);
        title.setText("Inbox");
        // A plain TextView given the same appearance supplies the expected size and colour.
        TextView reference = new TextView(activity);
        reference.setTextAppearance(R.style.ActionBarTextPrimary);
        float size = reference.getTextSize();
        // The detached title must differ from that size, or the checks after attaching could pass
        // without the style being applied.
        assertTrue(size != title.getTextSize());

        activity.setContentView(title);
        // Attaching runs through the main looper, so its queued work must finish before the title
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(size, title.getTextSize(), 0f);
        assertEquals(activity.getColor(R.color.actionbar_primary_text), title.getCurrentTextColor());
        assertEquals(1, title.getMaxLines());

        // A 5 px size overwrites the styled one, so after the rotation the size can match again
        // only if the style is applied once more.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 5);
        RuntimeEnvironment.setQualifiers("+land");
        title.dispatchConfigurationChanged(activity.getResources().getConfiguration());
        assertEquals(size, title.getTextSize(), 0f);
    }

    @Test
    public void fadesOnlyWhenTheTextIsCut() {
        ActionBarTextView title = new ActionBarTextView(RuntimeEnvironment.getApplication());
        title.setText("A title much too long to fit");
        // At most 40 px is too narrow for this text, which is then cut, while 4000 px leaves room
        // for all of it; the height spec 0 means unspecified.
        title.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.AT_MOST), 0);
        assertTrue(title.isHorizontalFadingEdgeEnabled());
        title.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST), 0);
        assertFalse(title.isHorizontalFadingEdgeEnabled());
    }
}
