/*
 * Observer that, when the date format setting changes, reloads CalendarView's format and then
 * redraws its text, in that order.
 */
package com.htc.simplelauncher.masthead;

import android.database.ContentObserver;
import android.os.Handler;

class TimeFormatObserver extends ContentObserver {
	final CalendarView calendarView;

	public TimeFormatObserver(CalendarView calendarView) {
		// A Handler made here uses the creating thread's looper, so onChange runs on that thread.
		super(new Handler());
		this.calendarView = calendarView;
		
	}

	@Override
	public void onChange(boolean selfChange) {
		calendarView.updateTimeFormat();
		calendarView.updateTime();

	}
}
