package com.htc.lib1.masthead.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.htc.lib1.masthead.R$drawable;
import com.htc.lib1.masthead.R$id;
import com.htc.lib2.weather.WeatherLocationColumns;
import com.htc.lib2.weather.WeatherRequest;
import com.htc.lib2.weather.WeatherUtility;

import java.util.Calendar;

/**
 * The header of the launcher's masthead: a flip clock that keeps the current time and, at the
 * end, the animated scene of the current weather, which plays its intro and then its loop. The
 * weather is that of the first location this app keeps in the weather app, else that of the
 * current location; it is read again whenever the weather app notifies a change.
 */
public class Masthead extends FrameLayout {

    /** For {@link #changeAnimationState(int)}: the scene ends where it is. */
    public static final int ANIMATION_STOP = 0;
    /** For {@link #changeAnimationState(int)}: the scene plays its intro, then its loop. */
    public static final int ANIMATION_PLAY = 1;
    /** For {@link #changeAnimationState(int)}: the scene plays its outro. */
    public static final int ANIMATION_OUTRO = 2;

    /**
     * Views of the clock in DigitalClock's order: upper digits, lower digits, then the flip
     * images over them.
     */
    private static final int[] CLOCK_IDS = {
        R$id.clock_upper_0, R$id.clock_upper_1, R$id.clock_upper_2, R$id.clock_upper_3,
        R$id.clock_lower_0, R$id.clock_lower_1, R$id.clock_lower_2, R$id.clock_lower_3,
        R$id.clock_flip_upper_0, R$id.clock_flip_upper_1, R$id.clock_flip_upper_2, R$id.clock_flip_upper_3,
        R$id.clock_flip_lower_0, R$id.clock_flip_lower_1, R$id.clock_flip_lower_2, R$id.clock_flip_lower_3,
    };

    final TimelineView mTimelineView;
    private final DigitalClock mClock;
    private ClickListener mClickListener;
    private WeatherUtility.WeatherData mWeather;
    /** Condition id of the scene shown; -1 before the first read. */
    private int mConditionId = -1;
    /**
     * Set while the intro plays on its way to the loop. Cleared before any other play, stop or
     * change of scene, whose cancel also reports the end of the intro.
     */
    private boolean mLoopNext;

    private final TimelineView.PlayCallbacks mPlayCallbacks = new TimelineView.PlayCallbacks() {
        @Override
        public void onEnd(String name) {
            // Only an intro that ends while mLoopNext is set moves on to the loop.
            if (mLoopNext && "intro".equals(name)) {
                mLoopNext = false;
                mTimelineView.play("loop", false);
            }
        }
    };

    private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTime(true);
        }
    };

    /**
     * Changes are handled on the main thread, since updateWeather touches views.
     */
    private final ContentObserver mWeatherObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            updateWeather();
        }
    };

    private final OnClickListener mClickForwarder = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                mClickListener.onWeatherClick();
            }
        }
    };

    public Masthead(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTimelineView = new TimelineView(context);
        // The masks of a scene cut only the scene's own pixels, not the masthead under it.
        mTimelineView.setLayerType(LAYER_TYPE_HARDWARE, null);
        // Zero size until updateWeather finds a scene.
        addView(mTimelineView, new LayoutParams(0, 0, Gravity.END | Gravity.CENTER_VERTICAL));

        mClock = new DigitalClock(context);
        // Every digit cell takes the size of this image.
        Drawable digit = getResources().getDrawable(R$drawable.weather_clock_up_0_dark_code);
        int width = digit.getIntrinsicWidth();
        int height = digit.getIntrinsicHeight();
        ImageView point = new ImageView(context);
        point.setId(R$id.clock_point);
        point.setImageResource(R$drawable.weather_clock_point_dark_code);
        // The point spans both rows and sits right of the two hour digits.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 2 * height);
        params.leftMargin = 2 * width;
        mClock.addView(point, params);
        int pointWidth = point.getDrawable().getIntrinsicWidth();
        for (int i = 0; i < CLOCK_IDS.length; i++) {
            ImageView image = new ImageView(context);
            image.setId(CLOCK_IDS[i]);
            // The flip images lie over the digits and show only while they flip.
            image.setVisibility(i < 8 ? VISIBLE : INVISIBLE);
            params = new RelativeLayout.LayoutParams(width, height);
            // Column i % 4, shifted past the point from the third column on; row i / 4 % 2, so
            // flip images fall on the same cells as the digits. Example: i = 14 is column 2, left
            // 2 * width + pointWidth, top height.
            params.leftMargin = i % 4 * width + (i % 4 > 1 ? pointWidth : 0);
            params.topMargin = i / 4 % 2 * height;
            mClock.addView(image, params);
        }
        // Called by hand because the clock is built in code, after all its children are added.
        mClock.onFinishInflate();
        // 16 dp in pixels; at density 2 that is 32 px.
        int margin = Math.round(16 * getResources().getDisplayMetrics().density);
        LayoutParams clockParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP);
        clockParams.setMargins(margin, margin, margin, margin);
        addView(mClock, clockParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // TIME_TICK comes each minute; the other two cover jumps of clock or zone.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(mTimeReceiver, filter);
        // true: changes to any URI below CONTENT_URI count too.
        getContext().getContentResolver().registerContentObserver(WeatherUtility.CONTENT_URI, true, mWeatherObserver);
        // The first showing does not animate.
        updateTime(false);
        updateWeather();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with onAttachedToWindow; unregisterReceiver throws for a receiver not registered.
        getContext().unregisterReceiver(mTimeReceiver);
        getContext().getContentResolver().unregisterContentObserver(mWeatherObserver);
        super.onDetachedFromWindow();
    }

    /**
     * Shows the current time, in 24 or 12 hours as the user chose; a 12-hour time before 10
     * leaves the first digit empty.
     */
    private void updateTime(boolean animate) {
        boolean is24 = DateFormat.is24HourFormat(getContext());
        Calendar now = Calendar.getInstance();
        // HOUR runs 0 to 11, so 0 is shown as 12.
        int hour = now.get(is24 ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
        if (!is24 && hour == 0) {
            hour = 12;
        }
        int minute = now.get(Calendar.MINUTE);
        // Example: 9:05 in 12 hours gives {DIGIT_NONE, 9, 0, 5}; 21:05 in 24 hours gives {2, 1, 0,
        // 5}.
        mClock.setTime(new int[] {!is24 && hour < 10 ? DigitalClock.DIGIT_NONE : hour / 10, hour % 10,
                minute / 10, minute % 10}, animate);
    }

    /**
     * Reads the current weather and plays the scene of its condition when that has changed.
     */
    private void updateWeather() {
        Context context = getContext();
        // The location this app keeps comes first; the current location is the fallback.
        WeatherRequest request = WeatherUtility.getRequest(context, WeatherLocationColumns.app, context.getPackageName());
        if (request == null) {
            request = WeatherUtility.getRequest(context, WeatherLocationColumns.type, WeatherUtility.TYPE_CURRENT_LOCATION);
        }
        mWeather = request == null ? null : WeatherUtility.getWeatherData(context, request);
        // No weather counts as condition 0, which has no scene. mConditionId starts at -1, so the
        // first read always sets a scene, even an empty one.
        int conditionId = mWeather == null ? 0 : mWeather.getConditionId();
        if (conditionId != mConditionId) {
            mConditionId = conditionId;
            Weather scene = createScene(context, conditionId);
            mLoopNext = false;
            if (scene != null) {
                // A 133 dp square; with no scene the size stays as it was.
                LayoutParams params = (LayoutParams) mTimelineView.getLayoutParams();
                params.width = params.height = Math.round(Timeline.dpToPx(133));
                mTimelineView.setLayoutParams(params);
            }
            mTimelineView.setTimeline(scene, mPlayCallbacks);
            changeAnimationState(ANIMATION_PLAY);
        }
    }

    /**
     * The scene of a weather condition id (the night forms 33 to 44 where the scene has one), or
     * null for an id without a scene.
     */
    static Weather createScene(Context c, int conditionId) {
        // Ids from 33 up are night; day matters only to the classes that take it.
        boolean day = conditionId < 33;
        switch (conditionId) {
        case 1: return new Sunny(c);
        case 2: case 34: return new MostlySunny(c, day);
        case 3: case 35: return new PartlySunny(c, day);
        case 4: case 36: return new IntermittentClouds(c, day);
        case 5: case 37: return new Hazy(c, day);
        case 6: case 38: return new MostlyCloudy(c, day, Constants.ANIM_LOOP_REPEAT_COUNT);
        case 7: return new Cloudy(c);
        case 8: return new Dreary(c, false);
        case 11: return new Dreary(c, true);
        case 12: return new Showers(c, Dripping.Type.SHOWER);
        case 13: case 40: return new MostlyShowers(c, Dripping.Type.SHOWER, day);
        case 14: case 39: return new PartlySunny(c, Dripping.Type.SHOWER, day);
        case 15: return new Showers(c, Dripping.Type.THUNDER);
        case 16: case 42: return new MostlyShowers(c, Dripping.Type.THUNDER, day);
        case 17: case 41: return new PartlySunny(c, Dripping.Type.THUNDER, day);
        case 18: return new Showers(c, Dripping.Type.RAIN);
        case 19: return new Showers(c, Dripping.Type.FLURRIES);
        case 20: case 43: return new MostlyShowers(c, Dripping.Type.FLURRIES, day);
        case 21: return new PartlySunny(c, Dripping.Type.FLURRIES, day);
        case 22: return new Showers(c, Dripping.Type.SNOW);
        case 23: case 44: return new MostlyShowers(c, Dripping.Type.SNOW, day);
        case 24: return new Showers(c, Dripping.Type.ICE);
        case 25: return new Showers(c, Dripping.Type.SLEET);
        case 26: return new Showers(c, Dripping.Type.FREEZING_RAIN);
        case 29: return new Showers(c, Dripping.Type.RAIN_SNOW_MIXED);
        case 30: return new Hot(c);
        case 31: return new Cold(c);
        case 32: return new Windy(c);
        case 33: return new Clear(c);
        case 51: return new SandDust(c, false);
        case 52: return new SandDust(c, true);
        case 53: return new Tornado(c);
        // Unlisted ids (0, 9, 10, 27, 28, 45 to 50, above 53) have no scene.
        default: return null;
        }
    }

    /**
     * Stops the scene for good: it ends where it is and leaves the view.
     */
    public void stop() {
        mLoopNext = false;
        mTimelineView.setTimeline(null, null);
    }

    /**
     * Plays, ends or stops the scene: {@link #ANIMATION_PLAY}, {@link #ANIMATION_OUTRO} or
     * {@link #ANIMATION_STOP}.
     */
    public void changeAnimationState(int state) {
        mLoopNext = false;
        if (state == ANIMATION_STOP) {
            mTimelineView.stop();
        } else {
            mTimelineView.play(state == ANIMATION_PLAY ? "intro" : "outro", false);
            // Set only after play returns, so the end of the old intro reported while play cancels
            // it does not start the loop.
            mLoopNext = state == ANIMATION_PLAY;
        }
    }

    /**
     * Clicks on the clock and on the weather scene go to the listener.
     */
    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
        // Clicks on the clock and the scene go through the forwarder, which does nothing while the
        // listener is null.
        mClock.setOnClickListener(mClickForwarder);
        mTimelineView.setOnClickListener(mClickForwarder);
    }

    /**
     * Whether the weather app has weather for this masthead.
     */
    public boolean hasWeather() {
        // Also false before the first attach.
        return mWeather != null;
    }

    /**
     * The web page of the forecast shown, or null.
     */
    public String getWeatherWebLink() {
        return mWeather == null ? null : mWeather.getWebLink();
    }

    /**
     * Told of clicks on the header.
     */
    public interface ClickListener {
        void onWeatherClick();
    }
}
