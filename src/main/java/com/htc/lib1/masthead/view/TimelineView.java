package com.htc.lib1.masthead.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Provide separated view for {@link Timeline} runs on its in Masthead.
 *
 */
class TimelineView extends View {

    private static final String LOG_TAG = TimelineView.class.getSimpleName();

    /**
     * Callbacks for timeline play end with completed, canceled, or paused.
     * @hide
     */
    public interface PlayCallbacks {
        /**
         * @param name canceled or ended animation on {@link TimelineView}.
         */
        public void onEnd(String name);
    }


    /**
     * Read by Timeline.onPropertyChanged. When false, property changes do not invalidate the view.
     */
    boolean mAllowDrawing = true;
    private PlayCallbacks mPlayCallbacks;
    /**
     * Collapses many property changes between frames into a single invalidate. onDraw clears it.
     */
    private boolean mIsDirty = false;
    private Timeline mTimeline;
    private boolean mPlaying = false;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // No timeline can be bound yet while the constructor is running, so this branch has no
        // effect at this point.
        if (mTimeline != null)
            mTimeline.stop();
    }

    /**
     * Enable or disable allow view to be drawn.
     *
     * @param en Enable drawing while true or stop drawing for false.
     * @hide
     */
    public void enableAllowDrawing(boolean en) {
        Logger.d(LOG_TAG, "allow drawing:%b", en);
        mAllowDrawing = en;
        // Redraws once right away, because updates skipped while drawing was disabled were not
        // queued.
        if (en)
            invalidate();
    }

    /**
     * Get current playing animation name.
     *
     * @return Animation name.
     * @hide
     */
    public String getNowPlayingName() {
        return mTimeline == null ? null : mTimeline.getNowPlayingName();
    }

    /**
     * Get current playing timeline if existed.
     *
     * @return Timeline instance.
     * @hide
     */
    public Timeline getTimeline() {
        return mTimeline;
    }

    /**
     * @return true if playing animation, false for completed animation.
     * @hide
     */
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mIsDirty = false;
        if (mTimeline != null) {
            Layer content = mTimeline.getContent();
            if (content != null) {
                content.draw(canvas);
            }
        }
    }

    /**
     * Reached through the timeline's listener when the current animation ends or is canceled.
     */
    void onTimelinePlayEnd(String name) {
        mPlaying = false;
        if (mPlayCallbacks != null)
            mPlayCallbacks.onEnd(name);
    }

    /**
     * Play the named animation of the current timeline if existed.
     *
     * @param name Animation name to play.
     * @param repeat Looping the animation or not.
     * @hide
     */
    public void play(String name, boolean repeat) {
        if (mTimeline != null) {
            // The cancel runs the end path first, which clears mPlaying. Setting it afterwards
            // leaves the view marked as playing.
            mTimeline.cancel();

            // repeat is passed through as given; a missing key still leaves mPlaying true.
            mTimeline.play(name, repeat);
            mPlaying = true;
        } else if (Logger.LOGD){
            Logger.d(LOG_TAG, "play timeline but fail");
        }
    }

    void setNeedsUpdate() {
        if (!mIsDirty) {
            mIsDirty = true;
            invalidate();
        }
    }

    /**
     * Bind a timeline and its play callbacks to this view, unbinding the previous timeline.
     * @hide
     */
    public void setTimeline(Timeline timeline, PlayCallbacks callback) {

        if (mTimeline != null) {
            if (Logger.LOGD) {
                Logger.d(LOG_TAG, "unbind timeline:" + mTimeline.getClass().getSimpleName());
            }
            // Stop runs while the listener and the old callbacks are still attached, so the
            // previous owner receives its end notification before being replaced.
            mTimeline.stop();
            mTimeline.setEnableAnimationListener(false);
            mTimeline.setView(null);
        }

        mTimeline = timeline;
        mPlayCallbacks = callback;

        if (timeline != null) {
            if (Logger.LOGD) {
                Logger.d(LOG_TAG, "bind timeline:" + timeline.getClass().getSimpleName());
            }
            timeline.setEnableAnimationListener(true);
            timeline.setView(this);
        }
    }

    /**
     * Stops currently playing timeline animation, if needed.
     * @hide
     */
    public void stop() {
        if (mTimeline != null) {
            mTimeline.stop();
            mPlaying = false;
        } else if (Logger.LOGD) {
            Logger.d(LOG_TAG, "stop timeline but fail");
        }
    }
}
