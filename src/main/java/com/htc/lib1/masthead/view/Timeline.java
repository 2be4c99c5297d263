package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Build an animation timeline.
 * The subclass must initialize supportable animations and contents on {@link #onCreateAnimation(Layer)} and {@link #onCreateContent(Resources)} respectively.
 *
 */
abstract class Timeline implements Layer.PropertyCListener {

    /**
     * Shared log tag; subclasses are told apart by their class name in each message.
     */
    static final String LOG_TAG = Timeline.class.getSimpleName();
    protected static final float FPS = 29.97f;
    /**
     * Milliseconds per frame: 1000 / 29.97 ≈ 33.37 ms.
     */
    private static float sFrameTime = 1000/FPS;
    /**
     * Reference smallest width in dp at which the width scale is 1.
     */
    private final static float sDefaultSmallestWidth = 360;

    /**
     * Zero means "not yet computed". Both scales are static, so the first Context passed to a
     * constructor fixes them for every timeline in the process.
     */
    private static float sDensityScale = 0;
    private static float sSmallestWidthScale = 0;

    private Layer mContent;
    Animator mNowPlaying;
    Map<String, Animator> mAnimations;
    boolean mTerminating = false;
    /** Set by play(key, true): the animation starts again each time it ends by itself. */
    boolean mRepeat = false;
    private boolean mCanceled = false;
    TimelineView mView;

    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());


    /**
     * The scales must be set here before any subclass calls dpToPx, so subclasses must call super
     * first.
     */
    public Timeline(Context context) {
        Resources r = context.getResources();
        // densityDpi / 160 gives the dp-to-px factor, for example 320 dpi gives 2.
        if (sDensityScale == 0)
            sDensityScale = r.getDisplayMetrics().densityDpi/160f;

        // combine width scale with density scale
        if (sSmallestWidthScale == 0) {
            Configuration config = r.getConfiguration();
            // For example a 411 dp smallest width gives 411 / 360 ≈ 1.14. Sizes grow with the
            // screen as well as with density.
            sSmallestWidthScale = config.smallestScreenWidthDp/sDefaultSmallestWidth;
        }
    }

    /**
     * Calculate timeline animation frame count with specified FPS.
     *
     * @param second seconds in frame counter
     * @param frame frames in frame counter
     * @return frame count.
     * @hide
     */
    protected static float asFrame(int second, int frame) {
        // FPS is fractional, so the result is fractional. For example (1, 5) gives 34.97 frames.
        return second*FPS + frame;
    }

    /**
     * Calculate timeline animation duration with specified FPS.
     *
     * @param from_second seconds in start frame counter.
     * @param from_frame frames in start frame counter.
     * @param to_second seconds in end frame counter.
     * @param to_frame frames in end frame counter.
     * @return animation duration in milliseconds
     * @hide
     */
    public static int calculateDuration(int from_second, int from_frame, int to_second, int to_frame) {
        // Rounds only the final product, so no per-frame error builds up. For example (0,0) to
        // (0,25) gives round(25 × 33.37) = 834 ms.
        return Math.round((asFrame(to_second, to_frame)-asFrame(from_second, from_frame)) * sFrameTime);
    }

    /**
     * Calculate timeline animation duration with specified FPS.
     *
     * @param second seconds in frame counter
     * @param frame frames in frame counter
     * @return animation timeline at some frame.
     * @hide
     */
    public static int calculateTime(int second, int frame) {
        // Offset from frame zero. For example (0,4) gives 133 ms and (9,12) gives round(281.73 ×
        // 33.37) = 9400 ms.
        return Math.round(asFrame(second, frame) * sFrameTime);
    }

    /**
     * Auto transform dp to correct pixel size.
     * @param dp dp value
     * @return correct pixel size.
     * @hide
     */
    public static float dpToPx(float dp) {
        // Applies both density and width scale. At 320 dpi and a 360 dp smallest width, 10 dp
        // gives 20 px. Before any Timeline is constructed, both scales are 0 and this returns 0.
        return sDensityScale*dp* sSmallestWidthScale;
    }

    /**
     * Reverse lookup by identity over the map, linear in the number of animations. Returns null
     * for an animator not in the map, or when no map exists yet.
     */
    final String getAnimationName(Animator playingOrCanceled) {
        if (mAnimations == null) return null;

        for (String name : mAnimations.keySet()) {
            if (mAnimations.get(name) == playingOrCanceled)
                return name;
        }
        return null;
    }

    /**
     * One shared listener attached to every animation in the map by setEnableAnimationListener. It
     * keeps mNowPlaying pointing at the last started animator.
     */
    private AnimatorListenerAdapter mListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            mCanceled = true;

            if (Logger.LOGD)
                Logger.d(LOG_TAG, Timeline.this.getClass().getSimpleName() + "[cancel] playing:" +
                        getAnimationName(mNowPlaying) + ", canceled:" + getAnimationName(animation));
        };

        @Override
        public void onAnimationEnd(final Animator animation) {

            // A repeating animation that ended by itself starts again once this end is over, and
            // the timeline goes on playing.
            if (mRepeat && !mCanceled && mNowPlaying == animation) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRepeat && mNowPlaying == animation && !animation.isStarted())
                            animation.start();
                    }
                });
                return;
            }

            // An end event from an animator other than the current one is only logged. It does not
            // count as the end of the timeline.
            if (mNowPlaying != animation && Logger.LOGD) {
                StringBuilder sb = new StringBuilder();
                sb.append(Timeline.this.getClass().getSimpleName() +" [end] playing:");
                sb.append(getAnimationName(mNowPlaying) + ", ended:" + getAnimationName(animation));
                Logger.d(LOG_TAG, "%s", sb);
            }

            // mTerminating blocks re-entry. onTimelinePlayEnd runs user callbacks that may cancel
            // or start animations, and those fire nested end events while this one is still in
            // progress.
            if (mView != null && mAnimations != null && mNowPlaying == animation && !mTerminating) {
                mTerminating = true;
                if (Logger.LOGD)
                    Logger.d(LOG_TAG, "timeline:" + Timeline.this.getClass().getSimpleName() +
                            " end animation:" + getAnimationName(animation));
                mView.onTimelinePlayEnd(getAnimationName(animation));
                mTerminating = false;
            } else {
                if (Logger.LOGD)
                    Logger.d(LOG_TAG, Timeline.this.getClass().getSimpleName() +
                            " already terminating " + getAnimationName(mNowPlaying));
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (mNowPlaying != null && Logger.LOGD)
                Logger.d(LOG_TAG, Timeline.this.getClass().getSimpleName() + "[start] playing:" +
                        getAnimationName(mNowPlaying) + ", will play:" + getAnimationName(animation));
            // mNowPlaying is never cleared on end, so play() without a key restarts the last
            // started animation.
            mNowPlaying = animation;
            mCanceled = false;
        }
    };

    /**
     * Cancels currently playing animation, if needed.
     *
     * @return true if canceled animation.
     * @hide
     */
    public boolean cancel() {
        // Refuses while an end notification is being delivered, so callbacks cannot cancel the
        // animator that is currently ending.
        if (mNowPlaying != null && mNowPlaying.isStarted() && !mTerminating) {
            if (Logger.LOGD)
                Logger.d(LOG_TAG, "cancel " + getAnimationName(mNowPlaying));
            // Animator.cancel also fires onAnimationEnd, which reaches the view's play-end
            // callback through the listener.
            mNowPlaying.cancel();
            return true;
        }
        return false;
    }

    /**
     * Get all supported animations in this timeline.
     *
     * @return animation key with value pair.
     * @hide
     */
    public Map<String, Animator> getAnimations() {
        return mAnimations;
    }

    /**
     * Get Content layer in the timeline.
     *
     * @return Layer in the timeline.
     * @hide
     */
    public Layer getContent() {
        return mContent;
    }

    String getNowPlayingName() {
        return mNowPlaying == null ? null : getAnimationName(mNowPlaying);
    }

    /**
     * Initialize animation, and contents.
     * @param resources Resources
     */
    protected void init(Resources resources) {
        // Content must exist and carry the property listener before onCreateAnimation builds
        // animators that target it.
        mContent = onCreateContent(resources);
        mContent.setPropertyListener(this);
        mAnimations = onCreateAnimation(mContent);
    }

    /**
     * Callback when the current animation is stopped.
     * @param canceled animation that was stopped.
     */
    protected void onAnimationEnd(Animator canceled) {}

    /**
     * Callback when pause current animation.
     * @param pause animation will be pause.
     */
    protected void onAnimationPause(Animator pause) {}

    /**
     * Callback when resume animation.
     */
    protected void onAnimationResume() {}

    /**
     * Register all animations in creating instances to be driven by the content layer.
     * @param content Animation controller.
     * @return A map of supported animations and its key value.
     */
    public abstract Map<String, Animator> onCreateAnimation(Layer content);

    /**
     * Register content layer of the animation.
     * @param resources Resources.
     * @return Content layer of the animation.
     */
    public abstract Layer onCreateContent(Resources resources);

    /**
     * Called on each property change of the content layer. Redraws are requested only when the
     * bound view allows drawing.
     */
    @Override
    public void onPropertyChanged() {
        if (mView != null) {
            if (mView.mAllowDrawing)
                mView.setNeedsUpdate(); // request next draw
        } else if (mNowPlaying != null && Logger.LOGD) {
            Logger.d(LOG_TAG, "timeline:" + Timeline.this.getClass().getSimpleName() +
                    " playing:" + getAnimationName(mNowPlaying) + " without view");
        }
    }

    /**
     * Pause currently playing animation if canceled successfully.
     * @see #cancel()
     * @hide
     */
    public void pause() {
        Logger.d(LOG_TAG, "pause");
        // onAnimationPause is notified only if something was actually canceled.
        if (cancel())
            onAnimationPause(mNowPlaying);
    }

    /**
     * Replay the current animation if existed.
     *
     * @return true if replay successfully.
     * @hide
     */
    public boolean play() {
        if (mNowPlaying != null) {
            if (Logger.LOGD)
                Logger.d(LOG_TAG, "play " + getAnimationName(mNowPlaying));
            mNowPlaying.start();

            return true;
        }
        return false;
    }

    /**
     * Play specific animation by key name.
     *
     * @param key Key name of the animation.
     * @param repeat Looping the animation or not.
     * @return true if playing specific animation successfully.
     * @hide
     */
    public boolean play(String key, boolean repeat) {
        // Unknown keys, or calling before init, return false without touching the current
        // animation.
        Animator animation = mAnimations == null ? null : mAnimations.get(key);
        if (animation != null) {
            Logger.d(LOG_TAG, "play:%s, repeat:%b", key, repeat);
            mRepeat = repeat;
            animation.start();
        } else {
            Logger.d(LOG_TAG, "Animation:%s is not in timeline:%s", key, this);
            return false;
        }
        return true;
    }

    /**
     * Resume the current animation if existed.
     * @hide
     */
    public void resume() {
        Logger.d(LOG_TAG, "resume");
        onAnimationResume();
    }

    /**
     * Enable listener to receive current animation event on starting, ending, and canceling.
     *
     * @see #onAnimationPause(Animator)
     * @see #onAnimationEnd(Animator)
     * @param enable True for enabling listener on current playing animation.
     * @hide
     */
    public void setEnableAnimationListener(boolean enable) {
        // Does nothing before init, so call this only after the map exists.
        if (mAnimations == null || mAnimations.isEmpty())
            return;
        for (Animator animation : mAnimations.values()) {
            if (enable)
                animation.addListener(mListener);
            else
                animation.removeListener(mListener);
        }
    }

    /**
     * Bind this timeline into the new timeline view.
     *
     * @param v Timeline view instance attached this timeline.
     * @hide
     */
    public void setView(TimelineView v) {
        if (mView != null && v != null)
            Logger.d(LOG_TAG, "timeline will be detached from %s and attached to %s", mView, v);
        mView = v;
    }

    /**
     * Stops currently playing animation, if needed.
     *
     * @return true if stopped animation.
     * @hide
     */
    public boolean stop() {
        // Unlike cancel(), this is not blocked by mTerminating. end() jumps the animator to its
        // final values before onAnimationEnd is notified.
        mRepeat = false; // also between two runs of a repeat
        if (mNowPlaying != null && mNowPlaying.isStarted()) {
            if (Logger.LOGD)
                Logger.d(LOG_TAG, "stop %s", getAnimationName(mNowPlaying));
            mNowPlaying.end();
            onAnimationEnd(mNowPlaying);
            return true;
        }
        return false;
    }

    /**
     * Reverse the animation interpolator from specific interpolator.
     * @hide
     */
    public static class ReverseInterpolator implements TimeInterpolator {
        private final TimeInterpolator mInterpolatorToReverse;

        public ReverseInterpolator(TimeInterpolator itrp) {
            mInterpolatorToReverse = itrp;
        }

        @Override
        public float getInterpolation(float input) {
            // Mirrors the output: an interpolator running 0→1 now runs 1→0 over the same input.
            return 1-mInterpolatorToReverse.getInterpolation(input);
        }
    }
}
