/*
 * Checks that DialogBuilder's dialog shows its message and button labels, reports positive clicks
 * with the button's code, and dismisses on either button. It also checks that back and outside
 * touches cancel the dialog unless the builder's parameters make it not cancelable. Every dialog
 * is built by one helper, so the listeners all write into a shared list.
 */
package com.htc.lib1.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {
    /**
     * Each test gets a fresh activity to host the dialogs, as the fields are made again for each
     * test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Collects the listener calls in order, so the tests can assert both which listeners ran and
     * in what order.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Builds and shows a dialog with fixed texts and recording listeners, then runs the looper so
     * the dialog's views exist before anyone looks them up.
     */
    private CustomAlertDialog show(DialogBuilder builder) {
        CustomAlertDialog dialog = builder.setMessage("Delete?")
                .setPositiveButton("Delete", (d, which) -> heard.add("positive " + which))
                .setNegativeButton("Keep")
                .setOnDismissListener(d -> heard.add("dismissed"))
                .create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTheMessageAndButtons() {
        CustomAlertDialog dialog = show(new DialogBuilder(activity));
        assertEquals("Delete?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Keep", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // A click on the positive button runs the listener with the button's code, then dismisses;
        // the dismissal arrives through the looper, hence the idle before the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("positive " + DialogInterface.BUTTON_POSITIVE, "dismissed"), heard);
        assertFalse(dialog.isShowing());

        heard.clear();
        dialog = show(new DialogBuilder(activity));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button was given no listener, so only the dismissal is recorded.
        assertEquals("the negative button only dismisses", List.of("dismissed"), heard);
    }

    @Test
    public void cancelsOnBackAndOutsideTouchUnlessNotCancelable() {
        List<String> cancelled = new ArrayList<>();
        DialogBuilder builder = new DialogBuilder(activity);
        // Sets the cancel listener straight on the builder's parameters, which the builder then
        // reads when it creates the dialog.
        builder.params.onCancelListener = d -> cancelled.add("cancelled");
        CustomAlertDialog dialog = show(builder);
        // With the default parameters, touches outside the dialog cancel it.
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancelled"), cancelled);
        assertFalse(dialog.isShowing());

        // The same builder is reused with only the cancelable flag changed, so any change in
        // behaviour comes from that flag alone.
        builder.params.cancelable = false;
        dialog = show(builder);
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // A dialog that is not cancelable stays open on back and ignores touches outside it.
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }
}
