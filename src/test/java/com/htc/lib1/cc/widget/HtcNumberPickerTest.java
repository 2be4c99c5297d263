/*
 * Checks the number picker in three ways. Its adapter turns a value range into padded text rows,
 * listed from the top value down. The laid-out picker colours the row under its vertical centre
 * and snaps back to that row after a small scroll. The fling scroller follows constant
 * deceleration and clamps at its bounds. The adapter and layout tests idle the main looper so that
 * posted layout and snapping run, and the fling test moves time on with SystemClock.sleep and
 * reads each position through computeScrollOffset.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtcNumberPickerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Casts each row to TextView, so it holds only for adapters whose rows are plain TextViews, as
     * every row here is.
     */
    private static String text(View row) {
        return ((TextView) row).getText().toString();
    }

    @Test
    public void adapterListsValuesFromMaxToMinWithTwoDigits() {
        HtcNumberPicker picker = new HtcNumberPicker(context);
        // The range 0..12 gives 13 rows, one per value inclusive. Row i holds max - i, so row 7 is
        // 12 - 7 = 5, shown as "05", and row 12 is "00".
        NumberPickerAdapter adapter = new NumberPickerAdapter(picker, 0, 12);
        assertEquals(13, adapter.getCount());
        assertEquals("12", text(adapter.getView(0, null, picker)));
        assertEquals("05", text(adapter.getView(7, null, picker)));
        View row = adapter.getView(12, null, picker);
        assertEquals("00", text(row));
        assertEquals(picker.textColor, ((TextView) row).getCurrentTextColor());
        // A passed-in convertView is reused instead of a new row being built; this checks
        // identity, not equality.
        assertTrue(row == adapter.getView(3, row, picker));

        // With digitCount 2, row 0 of 1990..2024 is the maximum 2024 and must read "24", so the
        // count also cuts the value to that many digits, not only pads it.
        picker.digitCount = 2;
        assertEquals("24", text(new NumberPickerAdapter(picker, 1990, 2024).getView(0, null, picker)));
    }

    @Test
    public void centreRowIsTheValueInTheCentreColourAndSnapsToTheCentre() {
        HtcNumberPicker picker = new HtcNumberPicker(context);
        List<Integer> heard = new ArrayList<>();
        picker.setOnValueChangedListener((p, value) -> heard.add(value));
        picker.setRange(0, 59);
        picker.setValue(5);
        // The picker has to sit in a window to be laid out and scrolled; at 150 px tall its
        // vertical centre is y = 75.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(picker, new FrameLayout.LayoutParams(100, 150));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();

        View centre = null;
        for (int i = 0; i < picker.getChildCount(); i++) {
            View row = picker.getChildAt(i);
            // A row is the centre row when it spans y = 75: its top is at or above 75 and its
            // bottom is below it.
            boolean isCentre = row.getTop() <= 75 && row.getBottom() > 75;
            assertEquals(isCentre ? picker.centerTextColor : picker.textColor, ((TextView) row).getCurrentTextColor());
            centre = isCentre ? row : centre;
        }
        assertEquals("05", text(centre));
        assertEquals(5, picker.getValue());
        // setValue(5) is heard exactly once, before any scrolling happens.
        assertEquals(List.of(5), heard);

        // Scrolled by less than half a row and let go, the picker brings the row back to the centre.
        int offset = centre.getTop();
        picker.scrollListBy(centre.getHeight() / 3);
        // The idle scroll state is handed to the picker directly, and the snap starts from here.
        picker.onScrollStateChanged(picker, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A second of looper time lets the snap animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(offset, centre.getTop());
        // Snapping back to the same row must not fire the listener again.
        assertEquals(List.of(5), heard);
    }

    @Test
    public void flingDeceleratesToItsEndAndStopsAtABound() {
        FlingScroller scroller = new FlingScroller(context);
        // Deceleration in px/s², rebuilt as the product of display density, 160, the constant and
        // the platform scroll friction that the scroller is expected to use.
        float deceleration = context.getResources().getDisplayMetrics().density * 160f * 385.826f
                * ViewConfiguration.getScrollFriction();
        // Starts at (0, 0) with a velocity of 2000 px/s on y only, with y bounded to 0..100000 so
        // that no bound is reached.
        scroller.startFling(0, 0, 0, 2000, 0, 0, 0, 100000);
        // Under constant deceleration the time to stop is v / a and the distance is v² / 2a. For
        // example, a = 4000 px/s² would give 500 ms and 500 px.
        int duration = (int) (1000f * 2000 / deceleration);
        int distance = (int) (2000f * 2000 / (2 * deceleration));

        SystemClock.sleep(duration / 2);
        assertTrue(scroller.computeScrollOffset());
        float t = (duration / 2) / 1000f;
        // Halfway through, y follows s = v t - a t² / 2, rounded to the nearest pixel.
        assertEquals(Math.round(2000 * t - deceleration * t * t / 2), scroller.getCurrY());
        assertEquals(0, scroller.getCurrX());

        // Sleeping a further full duration goes past the end. The next computeScrollOffset still
        // returns true and lands on the final distance, and the call after it returns false.
        SystemClock.sleep(duration);
        assertTrue(scroller.computeScrollOffset());
        assertEquals(distance, scroller.getCurrY());
        assertFalse(scroller.computeScrollOffset());

        // Starts at y = 50 moving toward 0. A quarter of the duration is expected to carry it past
        // the lower bound, where it clamps and finishes.
        scroller.startFling(0, 50, 0, -2000, 0, 0, 0, 100000);
        SystemClock.sleep(duration / 4);
        assertTrue(scroller.computeScrollOffset());
        assertEquals("clamped at the bound", 0, scroller.getCurrY());
        assertFalse("and finished there", scroller.computeScrollOffset());
    }
}
