/*
 * Builds one activity screen that holds a sample of each public control, laid out in rows and
 * columns, and shows a DialogBuilder dialog on top of it. Once the main looper is idle, it prints
 * the laid-out view tree and draws the activity window and the dialog window into one bitmap,
 * which it writes out as a PNG. It asserts nothing; it only produces output to look at.
 */
package com.htc.lib1.cc.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.htc.lib1.cc.view.bubble.BubbleListAdapter;
import com.htc.lib1.cc.view.bubble.BubbleListAdapterTest;
import com.htc.lib1.cc.view.bubble.HeaderListGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The controls library's example: its public controls on one screen of an activity, and a dialog. Prints the view tree and saves a screenshot to the path in the system property
 * controls.screenshot (default target/controls.png). Run: mvn -q test -Dtest=ControlsExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp-hdpi")
public class ControlsExample {

    /**
     * The order matters: every view is added before setContentView, and the looper is run only
     * after the dialog is shown, so that a single pass lays out both windows before anything is
     * printed or drawn.
     */
    @Test
    public void showControls() throws Exception {
        // Activity creation goes through setup so that the window and decor view exist to be
        // drawn.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = column(activity);
        screen.setBackgroundColor(Color.WHITE);

        LinearLayout buttons = row(activity);
        HtcRimButton rim = new HtcRimButton(activity);
        rim.setText("Rim");
        buttons.addView(rim);
        HtcFooterTextButton footer = new HtcFooterTextButton(activity);
        footer.setText("Footer");
        buttons.addView(footer);
        HtcIndicatorButton indicator = new HtcIndicatorButton(activity);
        buttons.addView(indicator);
        HtcCheckBox box = new HtcCheckBox(activity, null);
        box.setChecked(true);
        buttons.addView(box);
        buttons.addView(new HtcCheckBox(activity, null));
        HtcRadioButton radio = new HtcRadioButton(activity);
        radio.setChecked(true);
        buttons.addView(radio);
        buttons.addView(new HtcRadioButton(activity));
        screen.addView(buttons);

        CheckableHtcListItem checkable = new CheckableHtcListItem(activity);
        HtcListItemSingleText single = new HtcListItemSingleText(activity);
        single.setText("Checkable list item");
        single.setId(android.R.id.text1);
        checkable.addView(single);
        HtcCheckBox mark = new HtcCheckBox(activity, null);
        mark.setId(android.R.id.checkbox);
        checkable.addView(mark);
        // Called by hand because no inflater runs here; without it, the item would not be linked
        // to its text and check mark.
        checkable.onFinishInflate();
        checkable.setChecked(true);
        screen.addView(checkable);

        HtcListItem item = new HtcListItem(activity, 0);
        HtcListItem2LineText texts = new HtcListItem2LineText(activity, 1);
        texts.setPrimaryText("Two-line list item");
        texts.setSecondaryText("Secondary text");
        item.addView(texts);
        BubbleCountView count = new BubbleCountView(activity);
        count.setUpperBound(100);
        count.setBubbleCount(3);
        item.addView(count);
        // Sets the last component alignment on the list item, after the bubble count is added as
        // its last child.
        item.setLastComponentAlign(true);
        screen.addView(item);

        // A bubble list: its headers in a header group, its rows in a list.
        BubbleListAdapterTest.Folders folders = new BubbleListAdapterTest.Folders();
        BubbleListAdapter adapter = new BubbleListAdapter(activity, folders);
        adapter.updateSelection(null, 0, null);
        HeaderListGroup headers = new HeaderListGroup(activity);
        // Each header view gets weight 1 and width 0, so the headers share the row equally.
        for (int i = 0; i < folders.getCount(); i++) {
            headers.addView(adapter.getView(i, null, headers),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        screen.addView(headers);
        // The same adapter also backs the list, so the headers and the rows show one data set.
        HtcListView list = new HtcListView(activity);
        list.setAdapter(adapter);
        screen.addView(list);

        LinearLayout bottom = row(activity);
        HtcNumberPicker hours = new HtcNumberPicker(activity);
        hours.setRange(0, 23);
        hours.setValue(9);
        // Each hour and minute picker gets weight 1 and the shadow layout gets weight 2, so the
        // shadow layout takes half of the row's width.
        bottom.addView(hours, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        HtcNumberPicker minutes = new HtcNumberPicker(activity);
        minutes.setRange(0, 59);
        minutes.setValue(5);
        bottom.addView(minutes, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ShadowLinearLayout shadow = new ShadowLinearLayout(activity);
        // Turns off the fixed width on the shadow layout, so the width its layout params give it
        // applies.
        shadow.setFixedWidth(false);
        shadow.setBackgroundColor(0xffe3f2fd);
        TextView inShadow = new TextView(activity);
        inShadow.setText("Shadow layout");
        shadow.addView(inShadow);
        bottom.addView(shadow, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        screen.addView(bottom);
        LinearLayout more = row(activity);
        HtcAutoCompleteTextView complete = new HtcAutoCompleteTextView(activity);
        complete.setText("Auto-complete");
        more.addView(complete, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ListPanel<ArrayAdapter<String>> panel = new ListPanel<>(activity);
        panel.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new String[] {"Panel item 1", "Panel item 2"}));
        more.addView(panel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        screen.addView(more);
        activity.setContentView(screen);

        // The dialog has its own window, so it is not part of the activity's decor and has to be
        // drawn separately below.
        new DialogBuilder(activity).setMessage("Dialog built by DialogBuilder")
                .setPositiveButton("OK", null).setNegativeButton("Cancel").create().show();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        print(decor, "");
        // The bitmap matches the activity decor's size; the decor has been laid out by this point
        // because the looper ran above.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // The dialog's window, drawn in the free space under the controls.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogDecor = dialog.getWindow().getDecorView();
        // Centres the dialog horizontally and puts its bottom on the bitmap's bottom edge. For
        // example, a 600 px decor with a 500 px dialog shifts the dialog 50 px to the right.
        canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f,
                decor.getHeight() - dialogDecor.getHeight());
        dialogDecor.draw(canvas);

        File file = new File(System.getProperty("controls.screenshot", "target/controls.png"));
        // The parent folders are created from the absolute path, because a relative path such as
        // the default one may have no parent in its own File object.
        file.getAbsoluteFile().getParentFile().mkdirs();
        // Quality 100 has no effect for PNG, which is lossless.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Builds a vertical LinearLayout for stacking the rows.
     */
    private static LinearLayout column(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * Builds a LinearLayout with the default horizontal orientation, whose children are centred
     * vertically.
     */
    private static LinearLayout row(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(android.view.Gravity.CENTER_VERTICAL);
        return layout;
    }

    /**
     * Prints the view tree depth first, two spaces deeper per level, with each view's class, id
     * name, any text and its bounds as left, top and right, bottom.
     */
    private static void print(View view, String indent) {
        // Views without an id, whose value is not positive, get an empty name rather than a failed
        // resource lookup.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + " ["
                + view.getLeft() + "," + view.getTop() + "][" + view.getRight() + "," + view.getBottom() + "]");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
