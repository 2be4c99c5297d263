/*
 * Tracks and draws notification-count badges. Static state is shared across the process: a list of
 * weakly held BadgeListeners that CountUpdateTask reads, and a map from component or data key to
 * the last count. That map is guarded by synchronizing on it, and NotificationReceiver uses it to
 * drop repeated counts. updateNotifyCount stores a count into every favorites row whose intent
 * text contains the target. Each instance draws one badge: setBadgeCount prepares the text, size
 * and visibility, then drawBadge paints the icon and the centred number at a corner point.
 */
package com.htc.simplelauncher.util.bubble;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.htc.simplelauncher.FavoritesContract;
import com.htc.simplelauncher.R;
import com.htc.simplelauncher.StyleUtils;
import com.htc.simplelauncher.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint({"HTCDyingProvider"})
public class NotificationBadge {
    private static final String TAG = NotificationBadge.class.getSimpleName();
    // Weak references so registration does not keep listeners alive; cleared entries are not
    // pruned here.
    private static List<WeakReference<BadgeListener>> listeners = new ArrayList();
    private static Map<String, Integer> appCountMap = new HashMap();
    private Drawable icon;
    private String text;
    private Rect textBounds = new Rect();
    private Paint paint = new Paint();
    private int normalTextSize;
    private int smallTextSize;
    private boolean visible;

    public static void addListener(BadgeListener listener) {
        Logger.logDebug(TAG, "addListener: %s", listener);
        listeners.add(new WeakReference(listener));
    }

    // Compares by identity and removes every matching entry, so a listener added twice is fully
    // removed.
    public static void removeListener(BadgeListener listener) {
        Logger.logDebug(TAG, "removeListener: %s", listener);
        Iterator<WeakReference<BadgeListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == listener) {
                iterator.remove();
            }
        }
    }

    public static List<WeakReference<BadgeListener>> getListeners() {
        return listeners;
    }

    // Returns true, and stores the count, when the key is new or its count differs. The
    // containsKey check matters because getAppCount returns 0 for unknown keys: a first (key, 0)
    // still counts as a change, while a repeated (key, 3) returns false. Entering the map lock
    // again inside getAppCount works because Java monitors are reentrant.
    public static boolean updateAppCount(String strComponentName, int nNotifyCount) {
        synchronized (appCountMap) {
            boolean isNewComponentName = !appCountMap.containsKey(strComponentName);
            int nAppCount = getAppCount(strComponentName);
            if (isNewComponentName || nAppCount != nNotifyCount) {
                appCountMap.put(strComponentName, Integer.valueOf(nNotifyCount));
                return true;
            }
            return false;
        }
    }

    public static void clearAppCounts() {
        synchronized (appCountMap) {
            if (appCountMap != null) {
                Logger.logDebug(TAG, "clearAppsCountMap()");
                appCountMap.clear();
            }
        }
    }

    public static int getAppCount(String strComponentName) {
        int nCount = 0;
        synchronized (appCountMap) {
            Integer nAppCount = appCountMap.get(strComponentName);
            if (nAppCount != null) {
                nCount = nAppCount.intValue();
            }
        }
        return nCount;
    }

    public NotificationBadge(Context context) {
        Resources res = context.getResources();
        this.icon = res.getDrawable(R.drawable.simple_launcher_notification_on);
        this.paint.setColor(StyleUtils.getTextColor(context, R.style.list_primary_l_bold, 0));
        this.normalTextSize = StyleUtils.getTextSize(context, R.style.list_primary_l_bold, 0);
        this.smallTextSize = StyleUtils.getTextSize(context, R.style.list_primary_xxs_bold, 0);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize((float) this.normalTextSize);
        // Style 1 is Typeface.BOLD.
        this.paint.setTypeface(Typeface.create("sans-serif-condensed", 1));
        this.paint.setAntiAlias(true);
    }

    // Counts of 100 or more show "99+" in the smaller text size (150 gives "99+"). A count of 0
    // hides the badge and skips measuring. Bounds are measured after the size is set, so drawBadge
    // centres the text at the size actually used.
    public void setBadgeCount(int count) {
        if (count >= 100) {
            this.text = "99+";
        } else {
            this.text = Integer.toString(count);
        }
        this.visible = count != 0;
        this.paint.setTextSize((float) (count >= 100 ? this.smallTextSize : this.normalTextSize));
        if (count != 0) {
            this.paint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
        }
    }

    // (x, y) is the badge's bottom-right corner; the icon is drawn at its intrinsic size up and to
    // the left of that point.
    public void drawBadge(Canvas canvas, int x, int y) {
        if (this.visible) {
            int left = x - this.icon.getIntrinsicWidth();
            int top = y - this.icon.getIntrinsicHeight();
            this.icon.setBounds(left, top, x, y);
            this.icon.draw(canvas);
            // The centre-aligned paint puts the text's horizontal centre at the icon centre.
            // Adding half the measured text height to the vertical centre sets the baseline so the
            // glyphs sit roughly centred. With a 40-pixel icon at (100, 100) and text 12 pixels
            // tall, the text is drawn at (80, 86).
            canvas.drawText(this.text, ((float) left) + ((float) (this.icon.getIntrinsicWidth() / 2.0)), (((float) top) + ((float) (this.icon.getIntrinsicHeight() / 2.0))) + ((float) (this.textBounds.height() / 2.0)), this.paint);
        }
    }

    public int getBadgeHeight() {
        return this.icon != null ? this.icon.getIntrinsicHeight() : 0;
    }

    public static void updateNotifyCount(Context context, String target, int nCount) {
        ContentResolver resolver = context.getContentResolver();
        // Substring match on the stored intent text, so the query returns every favorite whose
        // intent contains target.
        Cursor cursor = resolver.query(FavoritesContract.CONTENT_URI, null, "intent LIKE ?", new String[]{"%" + target + "%"}, null);
        if (cursor == null) {
            Logger.logDebug(TAG, "cursor == null, uri=%s", FavoritesContract.CONTENT_URI);
            return;
        }
        try {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                ContentValues values = new ContentValues();
                values.put("notifyCount", Integer.valueOf(nCount));
                if (values.size() != 0) {
                    // Each matching row gets its own update, addressed by _id rather than by
                    // repeating the LIKE clause.
                    resolver.update(FavoritesContract.CONTENT_URI, values, "_id = ?", new String[]{rowId + ""});
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        } finally {
            cursor.close();
        }
    }
}
