/*
 * FrameLayout holding a header view found as header_content and the CalendarView found as
 * calendar_content, both looked up once inflation finishes. Calls about animation, clicks and
 * weather are passed to the header only when it is a com.htc.lib1.masthead.view.Masthead;
 * otherwise they do nothing or return false or null. release stops that header and unregisters the
 * calendar's receiver and observer.
 */
package com.htc.simplelauncher.masthead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.htc.simplelauncher.R;
import com.htc.simplelauncher.util.Logger;

public class Masthead extends FrameLayout {

	private View headerContent;
	private boolean clockVisible = true;
	private CalendarView calendarView;
	
	private static final String TAG = Logger.getLogTag(Masthead.class);
	

	public Masthead(Context context) {
		this(context, null);
	}
	
	public Masthead(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public Masthead(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The lookups need the inflated children, so they run here and not in the constructor; a
		// missing id leaves the field null, which the delegating methods check.
		headerContent = findViewById(R.id.header_content);
		bindCalendarView();
	}
	
	private void bindCalendarView() {
		calendarView = findViewById(R.id.calendar_content);
	}
	
	public void release() {
		if(headerContent!= null && headerContent instanceof com.htc.lib1.masthead.view.Masthead)
			((com.htc.lib1.masthead.view.Masthead)headerContent).stop();
		if(calendarView!=null)
			calendarView.unregister();
	}
	
	public void setClockVisible(boolean visible) {
		clockVisible = visible;
		if(headerContent != null){
			// GONE also gives up the header's space in the layout, unlike INVISIBLE.
			headerContent.setVisibility(clockVisible ? View.VISIBLE : View.GONE);
		}
	}
	
	public void setMastheadContent(View view){
	    // Index 0 makes the view the first child, so it is drawn beneath the others.
	    addView(view, 0);
	}
	
	public void setAnimationState(int state){
		if(headerContent!= null && headerContent instanceof com.htc.lib1.masthead.view.Masthead)
			((com.htc.lib1.masthead.view.Masthead)headerContent).changeAnimationState(state);
	}

    public void setClickListener2(com.htc.lib1.masthead.view.Masthead.ClickListener listener){
    	if(headerContent!= null && headerContent instanceof com.htc.lib1.masthead.view.Masthead)
    		((com.htc.lib1.masthead.view.Masthead)headerContent).setClickListener(listener);
    }
	
	public boolean isWeatherAvailable() {
		boolean result = false;
		if (headerContent!= null && headerContent instanceof com.htc.lib1.masthead.view.Masthead)  {
			result = ((com.htc.lib1.masthead.view.Masthead)headerContent).hasWeather();
		}
		return result;
	}
	
	public View getHeaderContent(){
		return headerContent;
	}
	
	/**
	 * Detaches the header from this layout but keeps the field, so later calls still reach it
	 * while the caller attaches it elsewhere.
	 */
	public View getMastheadContent() {
		removeView(headerContent);
		return headerContent;
	}
	
	public String getWeatherWebLink(){
		String link = null;
		if (headerContent != null && headerContent instanceof com.htc.lib1.masthead.view.Masthead) {
			link = ((com.htc.lib1.masthead.view.Masthead) headerContent).getWeatherWebLink();
		}
		return link;
	}
}
