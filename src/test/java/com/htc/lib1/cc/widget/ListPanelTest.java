/*
 * Checks when a list panel reports its selection and list-shown events, and how row taps and long
 * presses reach its listeners, both on a plain panel and on an anonymous crab-walk view. Every
 * listener writes a line to the heard list, so each test asserts the exact events and their order.
 * The first test pauses the choreographer so that the panel's posted work runs before any layout,
 * then resumes it. The second test sends touches through dispatchTouchEvent and moves the looper
 * past the long-press timeout.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
public class ListPanelTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty in each one.
     */
    private final List<String> heard = new ArrayList<>();

    /** Writes down what each listener hears; long clicks are taken. */
    private void listen(ListPanel<?> panel) {
        // Each entry holds the event name, the row index and the id. For an ArrayAdapter the id
        // equals the position, so the two numbers match in the asserts.
        panel.setOnItemClickListener((p, view, index, id) -> heard.add("click " + index + " " + id));
        panel.setOnItemLongClickListener((p, view, index, id) -> heard.add("long " + index + " " + id));
        panel.setOnItemSelectionListener(new ItemSelectionListener() {
            public void onItemSelected(ListPanel<?> p, View view, int index, long id) {
                // The selected row's text is read from its view, which is a TextView for
                // simple_list_item_1 rows.
                heard.add("selected " + index + " " + ((TextView) view).getText());
            }

            public void onListShown(ListPanel<?> p) {
                // Records how many rows are laid out when the list is reported as shown.
                heard.add("shown " + p.getChildCount());
            }
        });
    }

    @Test
    public void dataChangeIsToldOnceTheRowsAreBuiltAnewAndRowClicksReachTheListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, new ArrayList<>(List.of("a", "b")));
        ListPanel<ArrayAdapter<String>> panel = new ListPanel<>(activity);
        listen(panel);
        panel.setAdapter(adapter);
        // While frames are paused no layout runs, so the panel stays unlaid while its posted tasks
        // are stepped one at a time.
        ShadowChoreographer.setPaused(true);
        activity.setContentView(panel);
        // The data grows to three items after the panel is in the window, and the selection points
        // at the new row, index 2.
        adapter.add("c");
        panel.setSelection(2);

        // Not laid out yet: the data has not settled, so the update waits, however often it runs.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // dataChanged is still set, and no selection has been reported yet.
        assertTrue(panel.dataChanged);
        assertEquals(List.of(), heard);

        ShadowChoreographer.setPaused(false);
        // 100 ms with frames running is enough for the layout that rebuilds the three rows. Only
        // after that is the selection reported, once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, panel.getChildCount());
        assertEquals(List.of("selected 2 c"), heard);

        // Clearing the selection adds no selection event; after the idle, the list-shown event
        // reports the 3 rows.
        panel.setSelection(-1);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is heard as "click 1 1" and row 0 as "long 0 0", after the earlier events and in
        // that order.
        panel.getChildAt(1).performClick();
        panel.getChildAt(0).performLongClick();
        assertEquals(List.of("selected 2 c", "shown 3", "click 1 1", "long 0 0"), heard);
    }

    @Test
    public void longPressOnACrabWalkItemLongClicksItOnceAndNoTapFollows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        // An anonymous subclass with no overrides is enough to use the view.
        AbsCrabWalkView<ArrayAdapter<String>> view = new AbsCrabWalkView<ArrayAdapter<String>>(activity) {};
        view.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, List.of("a", "b", "c")));
        listen(view);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // Events from the first layout are dropped, so only the touches below are checked.
        heard.clear();
        View b = view.getChildAt(1);
        // Row b starts to the right of x = 0 at y = 0, so the rows sit side by side and a touch
        // two pixels past b's left edge lands on b.
        assertTrue("in one row", b.getLeft() > 0 && b.getTop() == 0);

        touch(view, MotionEvent.ACTION_DOWN, b.getLeft() + 2);
        assertTrue(view.isPressed() && b.isPressed());
        // Past the long-press timeout the long click fires once, and both the view and the row
        // lose their pressed state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertEquals(List.of("long 1 1"), heard);
        assertFalse(view.isPressed() || b.isPressed());
        // Releasing after a long press must not also count as a tap; two seconds lets any posted
        // click run before the check.
        touch(view, MotionEvent.ACTION_UP, b.getLeft() + 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("long 1 1"), heard);

        // A short press is a tap.
        touch(view, MotionEvent.ACTION_DOWN, view.getChildAt(2).getLeft() + 2);
        touch(view, MotionEvent.ACTION_UP, view.getChildAt(2).getLeft() + 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("long 1 1", "click 2 2"), heard);
    }

    /**
     * Stamps each event with the current uptime as both its down time and its event time, at y =
     * 5, and recycles it after dispatch.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 5, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
