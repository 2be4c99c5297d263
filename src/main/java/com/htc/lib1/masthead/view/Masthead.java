package com.htc.lib1.masthead.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The header of the launcher's masthead.
 */
public class Masthead extends FrameLayout {

    private ClickListener clickListener;

    public Masthead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
    }

    public void changeAnimationState(int state) {
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public boolean hasWeather() {
        return false;
    }

    public String getWeatherWebLink() {
        return null;
    }

    /**
     * Told of clicks on the header.
     */
    public interface ClickListener {
    }
}
