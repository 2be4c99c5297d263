/*
 * Checks that WidgetState delivers only the latest state set, from any thread, to its listener on
 * the main thread. It also checks that a report still pending when the configuration changes is
 * dropped, while later states are delivered as before. The listener records each state, whether it
 * was final, and whether it ran on the main looper.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetStateTest {

    @Test
    public void newestStateReachesTheListenerOnTheMainThreadUnlessTheConfigurationChangedMeanwhile()
            throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetState state = new WidgetState(app);
        List<String> heard = new ArrayList<>();
        state.setOnStateChangeListener((object, isFinal) -> heard.add(object.getState() + " " + isFinal
                + " " + (Looper.myLooper() == Looper.getMainLooper())));

        Thread worker = new Thread(() -> {
            // Two states are set from a worker thread; only the last one, 2 and final, should
            // reach the listener.
            state.setState(1, false);
            state.setState(2, true);
        });
        worker.start();
        // join waits until both calls are done before the check that nothing has been delivered
        // yet.
        worker.join();
        assertEquals(List.of(), heard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2 true true"), heard);

        state.setState(3, true);
        Configuration rotated = new Configuration(app.getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The orientation change arrives while state 3 is still pending, so 3 is never heard.
        app.onConfigurationChanged(rotated);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2 true true"), heard);

        // A state set after the change is delivered as usual, here a non-final one.
        state.setState(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2 true true", "4 false true"), heard);
    }
}
