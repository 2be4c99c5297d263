/*
 * Checks that HtcListView, asked to animate the removal of a row, shrinks and fades that row, then
 * asks its listener to clear its state. The listener changes the data at that point, the rows
 * below fade in, and the list resets. The test moves time forward one frame at a time with a
 * paused Choreographer, and checks the listener calls in order along with the list's
 * package-visible state fields at each stage.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class HtcListViewTest {

    /** Runs the frames of the time given, one by one. */
    private static void idleFor(int millis) {
        // Rounds up to whole 16 ms frames. For example, 150 ms runs ten frames at t = 0, 16, up to
        // 144, which is 160 ms in all; 16 ms runs exactly one frame.
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void removedRowShrinksAndFadesThenTheRowsBelowFadeInAndTheStateIsCleared() {
        // With a paused Choreographer, frames run only when this test moves the looper clock
        // forward.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(List.of("a", "b", "c", "d")));
        HtcListView list = new HtcListView(activity);
        list.setAdapter(adapter);
        List<String> heard = new ArrayList<>();
        list.setListStateListener(new ListStateListener() {
            public void onLayoutUpdate() {
                heard.add("layout");
            }

            public void onAnimationReset() {
                heard.add("reset");
            }

            // The data change happens here, in the clear callback, once the shrink has ended, so
            // the removed row stays in place while it is animated.
            public void onClearState() {
                heard.add("clear");
                adapter.remove("b");
            }
        });
        activity.setContentView(list);
        // About 112 ms lets the list lay out its first rows before any rows are picked up.
        idleFor(100);
        // The views for "b" and "c" are kept, so they can be checked after the list rebinds its
        // rows.
        View b = list.getChildAt(1);
        View c = list.getChildAt(2);

        list.animateRemoval(1);
        // Calls made while the removal is being started are dropped, so only the calls from the
        // frames that follow are checked.
        heard.clear();
        idleFor(150);
        assertEquals(List.of("layout"), heard);
        assertTrue(list.animating && list.animationStarted);
        assertEquals(List.of(b), list.animatingViews);
        assertTrue("shrinking", b.getScaleY() < 1f && b.getScaleX() < 1f && b.getAlpha() < 1f);
        // Row c is neither scaled nor faded while b shrinks: the product of its scale and alpha
        // stays exactly 1.
        assertEquals(1f, c.getScaleY() * c.getAlpha(), 0f);

        // Steps one frame at a time, for at most 30 frames, until the list begins resetting, then
        // runs two more frames so the new layout is drawn.
        for (int i = 0; i < 30 && !list.resetting; i++) {
            idleFor(16);
        }
        idleFor(32);
        // The second layout call comes after clear, when the list lays out again without b.
        assertEquals(List.of("layout", "clear", "layout"), heard);
        assertTrue(list.resetting);
        assertEquals("a", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(1f, list.getChildAt(0).getAlpha(), 0f);
        // The first row was not moved, so it stays opaque; the row now at index 1 has moved up and
        // starts faded.
        assertTrue("the rows that took its place fade in", list.getChildAt(1).getAlpha() < 1f);

        // A full second is enough for the fade-in to end and the reset to be reported.
        idleFor(1000);
        assertEquals(List.of("layout", "clear", "layout", "reset"), heard);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals("acd".substring(i, i + 1), ((TextView) row).getText().toString());
            assertEquals(1f, row.getScaleX() * row.getScaleY() * row.getAlpha(), 0f);
        }
        // The removed view is put back to full size and opacity, so it can be reused as a normal
        // row.
        assertEquals(1f, b.getScaleX() * b.getScaleY() * b.getAlpha(), 0f);
        // All flags, pending lists and view lists are cleared, so a new removal starts from a
        // clean state.
        assertFalse(list.animating || list.itemsChanged || list.animationStarted || list.layoutAfterAnimation
                || list.resetting);
        assertTrue(list.pendingPositions.isEmpty() && list.pendingIds.isEmpty() && list.animatingViews.isEmpty()
                && list.removedViews.isEmpty());
    }
}
