/*
 * Robolectric tests of BubbleListAdapter over the Folders data source. They check list rows and
 * their count bubbles, header views with upper-case titles and an accent-coloured count, the
 * clearing of the adapter's view cache when the data changes, and ThemeColors keeping its accent
 * colour until the configuration changes. JUnit makes a new instance per test, so each test starts
 * with fresh Folders data and a fresh adapter over a light Material context.
 */
package com.htc.lib1.cc.view.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.htc.lib1.cc.widget.BubbleCountView;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BubbleListAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A light theme, so its accent differs from the dark theme the last test compares it with.
     */
    private final Context context = new ContextThemeWrapper(app, android.R.style.Theme_Material_Light);
    private final Folders folders = new Folders();
    private final BubbleListAdapter adapter = new BubbleListAdapter(context, folders);

    /** Folders and their unread mail, as an app's bubble list would show them (also the example's). */
    public static final class Folders implements BubbleDataSource {
        final String[] names = {"Inbox", "Updates", "Drafts"};
        /**
         * Three cases for the bubble: 7 shows as is, 120 is above the cap and shows "99+", and 0
         * hides it.
         */
        final int[] counts = {7, 120, 0};
        /**
         * Calling notifyChanged on this observable is how the tests make the data change.
         */
        final DataSetObservable observable = new DataSetObservable();

        public CharSequence getItemText(int position) { return names[position]; }
        public int getBubbleCount(int position) { return counts[position]; }
        public boolean hasHeaders() { return true; }
        public int getCount() { return names.length; }
        public void registerDataSetObserver(DataSetObserver o) { observable.registerObserver(o); }
        public void unregisterDataSetObserver(DataSetObserver o) { observable.unregisterObserver(o); }
    }

    /**
     * Reads colorAccent straight from the theme, as the value ThemeColors is expected to return.
     */
    private static int accent(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        int colour = a.getColor(0, 0);
        a.recycle();
        return colour;
    }

    private void resetConfiguration() {
        // Hands the application a copy of its own configuration. As the last test shows, calling
        // getAccentColor first and then this reset makes the next getAccentColor read its colour
        // afresh from the context it is given.
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
    }

    private static View layOut(ViewGroup group, int width, int height) {
        // Exact specs fix the width at 400, which the bubble's right edge is checked against
        // below.
        group.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, width, height);
        return group;
    }

    @Test
    public void listShowsRowsWithCountsAndTheSelectedRowInTheAccentColour() {
        ThemeColors.getAccentColor(context);
        resetConfiguration();
        // Selects position 0, the only row expected in the accent colour.
        adapter.updateSelection(null, 0, null);
        HtcListView list = new HtcListView(context);
        list.setAdapter(adapter);
        layOut(list, 400, 800);
        assertEquals(3, list.getChildCount());

        // The bubble text expected for each folder; null means the bubble is GONE.
        String[] shown = {"7", "99+", null};
        for (int i = 0; i < 3; i++) {
            HtcListItem row = (HtcListItem) list.getChildAt(i);
            HtcListItem2LineText text = (HtcListItem2LineText) row.getChildAt(0);
            BubbleCountView bubble = (BubbleCountView) row.getChildAt(1);
            assertEquals(folders.names[i], text.getPrimaryTextView().getText().toString());
            assertEquals(shown[i] == null ? View.GONE : View.VISIBLE, bubble.getVisibility());
            if (shown[i] != null) {
                assertEquals(shown[i], bubble.getText().toString());
                // The count ends at the row's right padding edge.
                assertEquals("count at the end", 400 - row.getPaddingRight(), bubble.getRight());
            }
            assertEquals(i == 0, text.getPrimaryTextView().getCurrentTextColor() == accent(context));
        }
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(0, adapter.getItemViewType(2));
    }

    @Test
    public void headersShowUpperCaseTitlesWithAccentCounts() {
        ThemeColors.getAccentColor(context);
        resetConfiguration();
        HeaderListGroup group = new HeaderListGroup(context);
        TextView header = (TextView) adapter.getView(1, null, group);
        // The header is the upper-cased title, two spaces and the count in parentheses, capped
        // like the rows.
        assertEquals("UPDATES  (99+)", header.getText().toString());
        Spanned title = (Spanned) header.getText();
        ForegroundColorSpan span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        // The span covers only "  (99+)", from the end of the title to the end of the text.
        assertEquals("UPDATES".length(), title.getSpanStart(span));
        assertEquals(title.length(), title.getSpanEnd(span));
        assertEquals(accent(context), span.getForegroundColor());
        // A zero count adds no suffix.
        assertEquals("DRAFTS", ((TextView) adapter.getView(2, null, group)).getText().toString());
        folders.names[0] = null;
        // A null name leaves only the count part, "  (7)".
        assertEquals("a nameless folder shows its count", "  (7)",
                ((TextView) adapter.getView(0, null, group)).getText().toString());
    }

    @Test
    public void aDataChangeClearsTheCachesBeforeObserversHearOfIt() {
        HeaderListGroup group = new HeaderListGroup(context);
        View header = adapter.getView(0, null, group);
        // While the data is unchanged, the same position returns the same cached view.
        assertSame(header, adapter.getView(0, null, group));

        String[] heard = new String[1];
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                heard[0] = ((TextView) adapter.getView(0, null, group)).getText().toString();
            }
        };
        adapter.registerDataSetObserver(observer);
        folders.names[0] = "Archive";
        folders.counts[0] = 2;
        folders.observable.notifyChanged();
        // onChanged calls getView while the notification is under way. Seeing the new text there
        // proves the cache was cleared before observers were called.
        assertEquals("ARCHIVE  (2)", heard[0]);
        assertNotSame(header, adapter.getView(0, null, group));

        adapter.unregisterDataSetObserver(observer);
        heard[0] = null;
        folders.observable.notifyChanged();
        // Once unregistered, the observer no longer hears notifications, so heard stays null.
        assertEquals(null, heard[0]);
    }

    @Test
    public void accentColourIsCachedUntilTheConfigurationChanges() {
        Context dark = new ContextThemeWrapper(app, android.R.style.Theme_Material);
        // Precondition: without two different accents, the asserts below could not tell which
        // context the cached colour came from.
        assertTrue(accent(dark) != accent(context));
        ThemeColors.getAccentColor(context);
        resetConfiguration();
        assertEquals(accent(context), ThemeColors.getAccentColor(context));
        // The dark context still gets the light accent, because the cached value ignores the
        // context until the next configuration change.
        assertEquals(accent(context), ThemeColors.getAccentColor(dark));
        resetConfiguration();
        assertEquals(accent(dark), ThemeColors.getAccentColor(dark));
    }
}
