/*
 * Shows today's date as text with the day-of-month digits in bold, keeps that text current, and
 * opens the calendar when clicked. The constructor registers a broadcast receiver for time, date,
 * zone and format changes and, outside special mode, a TimeFormatObserver on the system date
 * format; both lead to updateTime, which formats the current time through formatTime. The chosen
 * format lives in static fields shared by every instance and is reset by updateTimeFormat. Touches
 * go to a GestureHelper, and the pressed flag set through Pressable makes onDraw paint a highlight
 * over the view.
 */
package com.htc.simplelauncher.masthead;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.htc.simplelauncher.GestureHelper;
import com.htc.simplelauncher.Launcher;
import com.htc.simplelauncher.Pressable;
import com.htc.simplelauncher.util.Logger;
import com.htc.simplelauncher.util.LauncherConfig;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** A TextView that shows the current date and opens the calendar app when clicked. */
public class CalendarView extends TextView implements View.OnClickListener, Pressable {

	/**
	 * Format state is static, so one update changes what every CalendarView shows; after
	 * updateTimeFormat at most one of timeFormat (system format) and datePattern (pattern from
	 * settings) is non-null.
	 */
	private static DateFormat timeFormat = null;
	private static String datePattern = null;
	/**
	 * Starts true, and updateTimeFormat sets it to false whenever no short date format was read;
	 * nothing sets it back to true, so once false the system format is used from then on.
	 */
	private static boolean useHtcFormat = true;
	static final String TAG = Logger.getLogTag(CalendarView.class);

	private BroadcastReceiver timeReceiver;
	private TimeFormatObserver dateFormatObserver;
	private static boolean firstUse = true;

	private GestureHelper gestureHelper = new GestureHelper(this);
	/**
	 * Path segments placed in the calendar content URI by launchCalendarApp; the first is tried
	 * only in special mode.
	 */
	private String dayEventsPath = "day-events-list";
	private String timePath = "time";
	/**
	 * Set by onPressStart and cleared by onPressEnd; onDraw paints the highlight only while it is
	 * true.
	 */
	private boolean pressed = false;

	private static int highlightColor = 0x1a000000;
	private static Paint highlightPaint = new Paint();
	private Rect drawingRect = new Rect();

	static {
		highlightPaint.setColor(highlightColor);
	}

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnClickListener(this);

		// Every listed action, including the per-minute ACTION_TIME_TICK, only refreshes the text;
		// the format is reread only when formatTime finds the current mode's format missing.
		timeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				updateTime();
			}
		};

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.htc.intent.action.TIMEFORMAT_CHANGED");
		filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
		filter.addAction(Intent.ACTION_USER_FOREGROUND);
		filter.addAction(Intent.ACTION_USER_BACKGROUND);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

		// Held until unregister; calling updateTime right after fills the text before the first
		// broadcast arrives.
		getContext().registerReceiver(timeReceiver, filter);
		updateTime();

		// The date-format observer exists only outside special mode, which is why unregister
		// checks it for null.
		if (!LauncherConfig.isSpecialMode()) {
			dateFormatObserver = new TimeFormatObserver(this);
			ContentResolver resolver = context.getContentResolver();
			resolver.registerContentObserver(
					Settings.System.getUriFor(Settings.System.DATE_FORMAT), true,
					dateFormatObserver);
		}

	}

	/**
	 * Returns the date with the day digits bold. It first loads the format if the current mode has
	 * none, then bolds either the DATE_FIELD of the system format or the run of 'd' letters in the
	 * settings pattern. A last pass narrows the span to the digits at its start; e.g. "Apr 17,
	 * 2024" has the field at 4 to 6, digits at 4 and 5, and the comma ends the scan, so 4 to 6 is
	 * bold. If neither branch applies the result is null.
	 */
	private CharSequence formatTime(Calendar calendar) {
		if ((!useHtcFormat && timeFormat == null) || (useHtcFormat && datePattern == null)) {
			updateTimeFormat();
		}
		CharSequence result = null;
		StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

		if (!useHtcFormat && timeFormat != null) {
			// bold the day of month
			FieldPosition fieldPosition = new FieldPosition(
					DateFormat.DATE_FIELD);
			StringBuffer formatBuffer = new StringBuffer();
			formatBuffer = timeFormat.format(calendar.getTime(), formatBuffer,
					fieldPosition);
			// format filled the FieldPosition with where the day of month landed in the output; a
			// negative begin means the pattern has no day field, so the plain string is returned.
			int startIndex = fieldPosition.getBeginIndex();
			int endIndex = fieldPosition.getEndIndex();
			result = formatBuffer.toString();
			if (startIndex < 0) {
				return result;
			}
			SpannableString spanString = new SpannableString(result);
			spanString.setSpan(styleSpan, startIndex, endIndex,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			result = spanString;

		} else if (useHtcFormat && datePattern != null) {
			// bold the 'd' part of the pattern

			int start = datePattern.indexOf('d');
			// The span runs from the first to the last 'd', so for "MM/dd/yyyy" it covers 3 to 5;
			// a pattern with no 'd' is formatted without bold.
			int end = datePattern.lastIndexOf('d') + 1;
			if (start == -1) {
				return android.text.format.DateFormat.format(datePattern, calendar);
			}

			SpannableString spanString = new SpannableString(datePattern);

			spanString.setSpan(styleSpan, start, end,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);

			// Formatting a spanned pattern keeps the StyleSpan on the text that replaced the
			// pattern letters.
			result = android.text.format.DateFormat.format(spanString, calendar);

		}

		// Rebuilds the string with the span only over the consecutive digits from the span's
		// start; if the first character there is not a digit, the span is left as it was.
		if (result instanceof Spanned) {
			// shrink the span to the digits of the day
			Spanned spanned = (Spanned) result;
			int startIndex = spanned.getSpanStart(styleSpan);
			int stringLength = result.length();

			int endIndex = -1;
			for (int index = startIndex; index < stringLength; index++) {
				if (Character.isDigit(result.charAt(index))) {
					endIndex = index;
				} else {
					break;
				}
			}

			if (startIndex != -1 && endIndex != -1) {
				// endIndex held the last digit and setSpan takes an exclusive end, hence the +1.
				endIndex = endIndex + 1;
				SpannableString string = new SpannableString(
						result.toString());
				string.setSpan(styleSpan, startIndex, endIndex,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				result = string;
			}
		}

		return result;
	}

	private void launchCalendarApp(final String path) {
		Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
		builder.appendPath(path);
		ContentUris.appendId(builder, Calendar.getInstance().getTimeInMillis());
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
		Launcher.launchActivity(getContext(), null, intent, this);
	}

	/**
	 * Picks the format mode and fills the matching static field. The "date_format_short" setting
	 * is read only while useHtcFormat is true in special mode; a read failure or missing value
	 * leaves it null and switches to the system date format from getDateFormat.
	 */
	final void updateTimeFormat() {
		final Context context = getContext();
		String tmpFormat = null;

		if (useHtcFormat && LauncherConfig.isSpecialMode()) {
			try {
				tmpFormat = Settings.System.getString(context.getContentResolver(), "date_format_short");
			} catch (Exception e) {
				Logger.logWarning(TAG, "err when get DATE_FORMAT_SHORT %s", e.getMessage());
			}
		}
		if (tmpFormat == null) {
			useHtcFormat = false;
		}

		// setup use Htc date format or the system date format
		if (useHtcFormat) {
			datePattern = tmpFormat;
			timeFormat = null;
			Logger.logDebug(TAG, "[updateTimeFormat] HtcDate format:%s ",
					tmpFormat);
		} else {
			datePattern = null;
			timeFormat = android.text.format.DateFormat.getDateFormat(context);
			Logger.logDebug(TAG, "[updateTimeFormat] Date format:%s ",
					((SimpleDateFormat) timeFormat).toPattern());
		}
	}

	/**
	 * Formats the current time and replaces the text; runs on each broadcast, from the observer,
	 * and once from the constructor.
	 */
	final void updateTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		CharSequence dateSequence = formatTime(calendar);
		setText(dateSequence);
	}

	@Override
	public void onPressStart() {
		pressed = true;
		invalidate();
	}

	@Override
	public void onPressEnd() {
		pressed = false;
		invalidate();
	}

	/**
	 * The receiver and observer hold references to this view until this runs; clearing
	 * timeReceiver makes a second call skip the receiver.
	 */
	public void unregister() {
		if (timeReceiver != null) {
			getContext().unregisterReceiver(timeReceiver);
			timeReceiver = null;
		}
		if (dateFormatObserver != null) {
			getContext().getContentResolver().unregisterContentObserver(dateFormatObserver);
		}
	}

	@Override
	public void onClick(View v) {
		// Special mode tries the day-events path first; any exception falls back to the time path,
		// and a failure there is only logged.
		try {
			if (LauncherConfig.isSpecialMode()) {
				launchCalendarApp(dayEventsPath);
			} else {
				launchCalendarApp(timePath);
			}
		} catch (Exception e) {
			Logger.logDebug(TAG, "HTC Calendar launch fail");
			try {
				launchCalendarApp(timePath);
			} catch (Exception ex) {
				Logger.logDebug(TAG, "default Calendar launch fail");
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Painted after super so the highlight lies over the text, filling the whole drawing rect;
		// drawingRect is reused so no Rect is allocated per frame.
		if (pressed) {
			getDrawingRect(drawingRect);
			canvas.drawRect(drawingRect, highlightPaint);
		}
	}

	/**
	 * Each event reaches the GestureHelper before the normal TextView handling that fires onClick,
	 * and returning true keeps the rest of each gesture coming to this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureHelper.handleTouch(event);
		super.onTouchEvent(event);
		return true;
	}
}
