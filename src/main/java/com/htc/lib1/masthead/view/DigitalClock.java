/*
 * Shows a four-digit flip clock built from split digit images: digit i has an upper-half view at
 * mDigitImgs[i] and a lower-half view at mDigitImgs[i + 4], with matching flip views at the same
 * indexes in mFlipImgs. setTime stores the target in mAnimateDigits and either draws it at once
 * through setDigits or calls playDigitAnimations. That method loads old and new halves with
 * prepareDigit and starts a two-phase flip for the hour pair, the minute pair, or both. End or
 * cancel callbacks, or a delayed fallback, then commit the target through setDigits, the only
 * writer of mDigits. The view arrays are filled by init from onFinishInflate, so setTime relies on
 * inflation having finished.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.htc.lib1.masthead.R$color;
import com.htc.lib1.masthead.R$drawable;
import com.htc.lib1.masthead.R$id;

class DigitalClock extends RelativeLayout {
    
    /**
     * Each minute flip phase lasts this many ms, so a whole minute flip takes 600 ms;
     * ensureAnimHour scales it by 1.5 for each hour phase.
     */
    private static final int DIGIT_ANIM_DURATION = 300;
    /**
     * Bit flags for setDigits: the hour flag covers digit indexes 0 and 1, the minute flag covers
     * 2 and 3, and both OR-ed together (value 3) cover all four.
     */
    private static final int MASK_DIGIT_HOUR = 1;
    private static final int MASK_DIGIT_MINUTE = 2;
    /**
     * Marks an empty digit slot; a slot holding it has its views hidden and is never used to index
     * the image tables.
     */
    static final int DIGIT_NONE = -1;
    
    /**
     * Upper-half images in digit order, so a digit value 0-9 is used directly as the index.
     */
    private static final int [] DIGIT_UPPER_RES_IDS = {
        R$drawable.weather_clock_up_0_dark_code,
        R$drawable.weather_clock_up_1_dark_code,
        R$drawable.weather_clock_up_2_dark_code,
        R$drawable.weather_clock_up_3_dark_code,
        R$drawable.weather_clock_up_4_dark_code,
        R$drawable.weather_clock_up_5_dark_code,
        R$drawable.weather_clock_up_6_dark_code,
        R$drawable.weather_clock_up_7_dark_code,
        R$drawable.weather_clock_up_8_dark_code,
        R$drawable.weather_clock_up_9_dark_code,
        };
    
    /**
     * Lower-half images, indexed the same way as the upper table.
     */
    private static final int [] DIGIT_LOWER_RES_IDS = {
        R$drawable.weather_clock_down_0_dark_code,
        R$drawable.weather_clock_down_1_dark_code,
        R$drawable.weather_clock_down_2_dark_code,
        R$drawable.weather_clock_down_3_dark_code,
        R$drawable.weather_clock_down_4_dark_code,
        R$drawable.weather_clock_down_5_dark_code,
        R$drawable.weather_clock_down_6_dark_code,
        R$drawable.weather_clock_down_7_dark_code,
        R$drawable.weather_clock_down_8_dark_code,
        R$drawable.weather_clock_down_9_dark_code,
        };
    
    /**
     * Built once by ensureAnimMin and ensureAnimHour and reused for every later flip.
     */
    private Animator mDigitAnimMin;
    private Animator mDigitAnimHour;
    
    /**
     * Set by forceNoAnimation; while true, setTime draws digits directly even when animation is
     * requested.
     */
    private boolean mNoAnimation = false; 
    /**
     * True until the first setTime after init, which then draws directly instead of animating.
     */
    private boolean m1stTime = true;
    /**
     * True when the last setTime had an empty first digit.
     */
    private boolean m3digits = false;

    /**
     * Digits currently committed to the views; playDigitAnimations compares new digits against
     * them to decide which pair flips.
     */
    private int []  mDigits = new int[4];
    /**
     * Target digits of the latest setTime. The end callbacks commit from here, so a newer setTime
     * during a flip makes that flip finish on the newest time.
     */
    int [] mAnimateDigits = new int[4];

    // Image views to set the digits to.
    private ImageView [] mDigitImgs = new ImageView[8];
    // Image views which used as flipping images.
    private ImageView [] mFlipImgs = new ImageView[8];
    
    /**
     * Drawn over the children by dispatchDraw while the view has focus; loaded in setFocusable.
     */
    private Drawable mFocusIndicator;
    
    private boolean mDrawFocusIndicator;
    
    private TouchFeedbackHelper mTouchFeedbackHelper = new TouchFeedbackHelper(0.96f);
    
    
    public DigitalClock(Context context) {
        this(context, null);
    }
    
    public DigitalClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * setFocusable(true) here is what loads and tints the focus indicator.
     */
    public DigitalClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
    }
    
    /**
     * animIdx is 0 for the hour pair and 2 for the minute pair; digits animIdx and animIdx + 1
     * animate together, with their lower halves at animIdx + 4 and + 5. The upper flip views,
     * which hold the old upper halves, turn to edge-on about their bottom edge. Meanwhile the new
     * upper halves beneath fade in to half opacity and the old lower halves fade out.
     */
    private final void buildDigitFlipAnimationPhase1(int animIdx, AnimatorSet animSet) {
        // Animate upper flip images to -90 degree.
        ObjectAnimator holder1 = ObjectAnimator.ofFloat(mFlipImgs[animIdx], "rotationX", 0, -90);
        ObjectAnimator holder2 = ObjectAnimator.ofFloat(mFlipImgs[animIdx+1], "rotationX", 0, -90);
        // Animate upper digit images from transparent to 50% alpha.
        ObjectAnimator holder3 = ObjectAnimator.ofFloat(mDigitImgs[animIdx], "alpha", 0, 0.5f);
        ObjectAnimator holder4 = ObjectAnimator.ofFloat(mDigitImgs[animIdx + 1], "alpha", 0, 0.5f);
        // Fade out lower digit images.
        ObjectAnimator holder5 = ObjectAnimator.ofFloat(mDigitImgs[animIdx + 4], "alpha", 1, 0);
        // Finish animation before phase 1 finished.
        holder5.setDuration(150);
        ObjectAnimator holder6 = ObjectAnimator.ofFloat(mDigitImgs[animIdx + 5], "alpha", 1, 0);
        holder6.setDuration(150);
        // Play animations together.
        animSet.playTogether(holder1, holder2, holder3, holder4, holder5, holder6);
        // The interpolator is set to Linear, we'll control the motion by time value.
        animSet.setInterpolator(new LinearInterpolator());
    }

    /**
     * Completes the flip: the lower flip views, which hold the new lower halves, swing from
     * edge-on about their top edge down to flat, while the new upper halves go from half to full
     * opacity.
     */
    private final void buildDigitFlipAnimationPhase2(int animIdx, AnimatorSet animSet) {
        // Flip down the lower flip images.
        ObjectAnimator holder1 = ObjectAnimator.ofFloat(mFlipImgs[animIdx + 4], "rotationX", 90, 0);
        ObjectAnimator holder2 = ObjectAnimator.ofFloat(mFlipImgs[animIdx + 5], "rotationX", 90, 0);
        // Animate upper digit images from 50% to solid.
        ObjectAnimator holder3 = ObjectAnimator.ofFloat(mDigitImgs[animIdx], "alpha", 0.5f, 1);
        ObjectAnimator holder4 = ObjectAnimator.ofFloat(mDigitImgs[animIdx + 1], "alpha", 0.5f, 1);
        animSet.playTogether(holder1, holder2, holder3, holder4);
        animSet.setInterpolator(new AccelerateInterpolator());
    }
    
    /**
     * Builds the hour flip once as phase 1 then phase 2, each 450 ms, so 900 ms in total, the same
     * delay playDigitAnimations passes to FixAnimationEnd.
     */
    private void ensureAnimHour() {
        if (mDigitAnimHour == null) {
            // Each phase of the hour flip lasts 450ms.
            int animDuration = Math.round(.5f * DIGIT_ANIM_DURATION * 3);
            // We'll animate hour's two number in pararell.
            // First, flip down the upper half of number.
            AnimatorSet animSetTop = new AnimatorSet();
            animSetTop.setDuration(animDuration);
            buildDigitFlipAnimationPhase1(0, animSetTop);
            // Shows upper flips 0-1 when phase 1 starts and hides them when it ends; a cancel
            // commits the hour target at once through onEndFlipHour.
            animSetTop.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    
                    Logger.w("MastheadClock", "mDigitAnimHour.onAnimationCancel");
                    
                    onEndFlipHour();
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hiding both upper flips at this point leaves the new upper halves, now at
                    // half opacity, visible beneath.
                    int flipStartIdx = 0;
                    int flipEndIdx = flipStartIdx + 2;
                    setFlipVisibility(flipStartIdx, flipEndIdx, false);
                }
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    int flipStartIdx = 0;
                    // Example: going from 12:59 to 1:00, the new digits are [-1, 1, 0, 0], so the
                    // range starts at 1 and only digit 1 flips from 2 to 1, while the emptied tens
                    // slot stays hidden.
                    int flipEndIdx = flipStartIdx + 2;
                    // If the digit will be empty, then flip out only.
                    setFlipVisibility(flipStartIdx + (mAnimateDigits[0] == DIGIT_NONE ? 1 : 0), flipEndIdx, true);
                }
            });
            // Then, flip up the lower half of next number.
            AnimatorSet animSetBottom = new AnimatorSet();
            animSetBottom.setDuration(animDuration);
            animSetBottom.setInterpolator(new LinearInterpolator());
            buildDigitFlipAnimationPhase2(0, animSetBottom);
            // Shows lower flips 4-5 (only 5 when the tens digit becomes empty) during phase 2,
            // then hides them and commits the hour target.
            animSetBottom.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Lower flip images of hour start at index 4.
                    int flipStartIdx = 4; 
                    int flipEndIdx = flipStartIdx + 2;
                    setFlipVisibility(flipStartIdx, flipEndIdx, false);
                    // The normal point where a finished hour flip commits its digits.
                    onEndFlipHour();
                }
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Lower flip images of hour start at index 4.
                    int flipStartIdx = 4;
                    int flipEndIdx = flipStartIdx + 2;
                    // If the digit will be empty, then flip out only.
                    setFlipVisibility(flipStartIdx + (mAnimateDigits[0] == DIGIT_NONE ? 1 : 0), flipEndIdx, true);
                }
            });
            
            AnimatorSet animSet = new AnimatorSet();
            // Sequence these two animatino.
            animSet.playSequentially(animSetTop, animSetBottom);
            // LinearInterpolator will let the animation time determined by timing system. 
            animSet.setInterpolator(new LinearInterpolator());
            mDigitAnimHour = animSet;
        }
    }
    
    /**
     * Same two-phase structure for the minute pair at animIdx 2, with 300 ms phases (600 ms in
     * total); unlike the hour, its visibility ranges never skip an index.
     */
    private void ensureAnimMin() {
        if (mDigitAnimMin == null) {
            AnimatorSet animSetTop = new AnimatorSet();
            animSetTop.setDuration(DIGIT_ANIM_DURATION);
            buildDigitFlipAnimationPhase1(2, animSetTop);
            animSetTop.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    
                    Logger.w("MastheadClock", "mDigitAnimMin.onAnimationCancel");
                    
                    onEndFlipMin();
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Minute animates from 2nd digit.
                    int flipStartIdx = 2;
                    int flipEndIdx = flipStartIdx + 2;
                    setFlipVisibility(flipStartIdx, flipEndIdx, false);
                }
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Minute animates from 2nd digit.
                    int flipStartIdx = 2;
                    int flipEndIdx = flipStartIdx + 2;
                    setFlipVisibility(flipStartIdx, flipEndIdx, true);
                }
            });
            AnimatorSet animSetBottom = new AnimatorSet();
            animSetBottom.setDuration(DIGIT_ANIM_DURATION);
            buildDigitFlipAnimationPhase2(2, animSetBottom);
            animSetBottom.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Lower flip images of minute start at index 6.
                    int flipStartIdx = 6;
                    int flipEndIdx = flipStartIdx + 2;
                    setFlipVisibility(flipStartIdx, flipEndIdx, false);
                    
                    onEndFlipMin();
                }
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Lower flip images of minute start at index 6.
                    int flipStartIdx = 6;
                    int flipEndIdx = flipStartIdx + 2;
                    setFlipVisibility(flipStartIdx, flipEndIdx, true);
                }
            });
            
            AnimatorSet animSet = new AnimatorSet();
            animSet.playSequentially(animSetTop, animSetBottom);
            animSet.setInterpolator(new LinearInterpolator());
            mDigitAnimMin = animSet;
        }
    }

    /**
     * Maps the layout's view ids into the two arrays, then clears the clock. The setTime call
     * consumes the first-time flag, so it is set back to true afterwards and the caller's first
     * real time also appears without animation.
     */
    private void init() {
        // Initialize image references.
        mDigitImgs[0] = (ImageView) findViewById(R$id.clock_upper_0);
        mDigitImgs[1] = (ImageView) findViewById(R$id.clock_upper_1);
        mDigitImgs[2] = (ImageView) findViewById(R$id.clock_upper_2);
        mDigitImgs[3] = (ImageView) findViewById(R$id.clock_upper_3);
        mDigitImgs[4] = (ImageView) findViewById(R$id.clock_lower_0);
        mDigitImgs[5] = (ImageView) findViewById(R$id.clock_lower_1);
        mDigitImgs[6] = (ImageView) findViewById(R$id.clock_lower_2);
        mDigitImgs[7] = (ImageView) findViewById(R$id.clock_lower_3);
        mFlipImgs[0] = (ImageView) findViewById(R$id.clock_flip_upper_0);
        mFlipImgs[1] = (ImageView) findViewById(R$id.clock_flip_upper_1);
        mFlipImgs[2] = (ImageView) findViewById(R$id.clock_flip_upper_2);
        mFlipImgs[3] = (ImageView) findViewById(R$id.clock_flip_upper_3);
        mFlipImgs[4] = (ImageView) findViewById(R$id.clock_flip_lower_0);
        mFlipImgs[5] = (ImageView) findViewById(R$id.clock_flip_lower_1);
        mFlipImgs[6] = (ImageView) findViewById(R$id.clock_flip_lower_2);
        mFlipImgs[7] = (ImageView) findViewById(R$id.clock_flip_lower_3);
        // Start with all digits empty.
        setTime(new int [] {DIGIT_NONE, DIGIT_NONE, DIGIT_NONE, DIGIT_NONE}, false);
        m1stTime = true;
    }
    
    
    /**
     * Handle finish of flip up hour.
     */
    final void onEndFlipHour() {
        // Can run more than once for one flip: from a cancel, from phase 2's end, or from the
        // FixAnimationEnd fallback. Each run applies the latest mAnimateDigits to the hour pair
        // only.
        Logger.d("MastheadClock", "onEndFlipHour " + mAnimateDigits[0] + ", " + mAnimateDigits[1]);
        setDigits(mAnimateDigits, MASK_DIGIT_HOUR);
        // Restore alpha of lower digit images.
        mDigitImgs[0 + 4].setAlpha(1f);
        mDigitImgs[1 + 4].setAlpha(1f);
        // Clearing the flag stops the delayed fallback from committing this pair again.
        mIsPlayHour = false;
    }
    
    
    /**
     * Handle finish of flip up minute.
     */
    final void onEndFlipMin() {
        // Minute counterpart of onEndFlipHour, committing only indexes 2 and 3.
        Logger.d("MastheadClock", "onEndFlipMin" + mAnimateDigits[2] + ", " + mAnimateDigits[3]);
        setDigits(mAnimateDigits, MASK_DIGIT_MINUTE);
        // Restore alpha of lower digit images.
        mDigitImgs[2 + 4].setAlpha(1f);
        mDigitImgs[3 + 4].setAlpha(1f);
        // Clearing the flag stops the delayed fallback from committing the minutes again.
        mIsPlayMinute = false;
    }
    
    
    /**
     * Set just before a flip starts and cleared by onEndFlipHour or onEndFlipMin; the delayed
     * fallback acts only on pairs still marked.
     */
    boolean mIsPlayHour = false;
    boolean mIsPlayMinute = false;
    
    
    // Update clock digits' states.
    private void playDigitAnimations(int [] digits) {
        // A pair flips only when one of its two digits differs from mDigits; e.g. 10:59 to 11:00
        // flips both pairs, while 10:58 to 10:59 flips only the minutes.
        boolean bNeedHour = (mDigits[0] != digits[0] || mDigits[1] != digits[1]);
        boolean bNeedMin = (mDigits[2] != digits[2] || mDigits[3] != digits[3]);
        
        // Both animators are built on first use even if only one pair changes.
        ensureAnimHour();
        ensureAnimMin();
        
        // Animate hour when one of them is changed.
        if (bNeedHour) {
            // prepareDigit may make flip 0 visible for the old digit. When the new hour has no
            // tens digit, the check below hides all four views of slot 0, so that digit vanishes
            // instead of flipping.
            prepareDigit(0, digits);
            // Hide 0th digit when it will be empty.
            if (digits[0] == DIGIT_NONE) {
                mDigitImgs[0].setVisibility(View.INVISIBLE);
                mDigitImgs[0 + 4].setVisibility(View.INVISIBLE);
                mFlipImgs[0].setVisibility(View.INVISIBLE);
                mFlipImgs[0 + 4].setVisibility(View.INVISIBLE);
            }
            prepareDigit(1, digits);
            Logger.w("MastheadClock", "mDigitAnimHour.start");
            mIsPlayHour = true;
            mDigitAnimHour.start();
        }
        if (bNeedMin) {
            prepareDigit(2, digits);
            prepareDigit(3, digits);
            
            Logger.w("MastheadClock", "mDigitAnimMin.start");
            mIsPlayMinute = true;
            mDigitAnimMin.start();
        }
        
        // Scheduled after every animated setTime, even when neither pair changed.
        FixAnimationEnd(900);
    }

    
    // Finish any animation still marked as playing after the given delay.
    private void FixAnimationEnd(final int time_diff) {
        // Posts only when a handler exists, that is, while attached to a window; otherwise no
        // fallback is scheduled.
        if (getHandler() != null){
            postDelayed(new Runnable() {
                public void run() {
                    // A pair still marked as playing has its flip views hidden and its target
                    // committed, as if its animator had ended.
                    if (mIsPlayHour) {
                        setFlipVisibility(0, 0 + 2, false);
                        setFlipVisibility(4, 4 + 2, false);
                        onEndFlipHour();
                        Logger.w("MastheadClock", "Finish clock animation of Hour");
                    }
    
                    if (mIsPlayMinute) {
                        setFlipVisibility(2, 2 + 2, false);
                        setFlipVisibility(6, 6 + 2, false);
                        onEndFlipMin();
                        Logger.w("MastheadClock", "Finish clock animation of Minute");
                    }
                }
            }, time_diff);
        }
    }
    

    /**
     * Loads one slot for a flip from the old value in mDigits to the new value in digits. The
     * upper flip gets the old upper half, the upper digit view beneath it the new upper half, and
     * the lower flip the new lower half. The lower digit view keeps the old lower half until phase
     * 1 fades it out.
     */
    private void prepareDigit(int digitIdx, int [] digits) {
        int lowerDigitIdx = digitIdx + 4;
        
        // Set the focus point to bottom of each image view.
        mFlipImgs[digitIdx].setPivotY(mFlipImgs[digitIdx].getHeight());
        // The lower flip hinges at its top edge, so both flips turn about the line between the two
        // halves.
        mFlipImgs[lowerDigitIdx].setPivotY(0);
        
        // Prepare flip image by lately time digits.
        if (mDigits[digitIdx] != DIGIT_NONE) {
            // Reached only when an old digit exists; with an empty old digit the upper flip keeps
            // its previous visibility and image.
            mFlipImgs[digitIdx].setVisibility(View.VISIBLE);
            mFlipImgs[digitIdx].setImageResource(DIGIT_UPPER_RES_IDS[mDigits[digitIdx]]);
        }
        
        // Prepare lower digit by new time digits.
        if (digits[digitIdx] != DIGIT_NONE) {
            mDigitImgs[digitIdx].setVisibility(View.VISIBLE);
            mDigitImgs[digitIdx].setImageResource(DIGIT_UPPER_RES_IDS[digits[digitIdx]]);
            mFlipImgs[lowerDigitIdx].setImageResource(DIGIT_LOWER_RES_IDS[digits[digitIdx]]);
        } else {
            // With an empty new digit, the lower flip keeps whatever image it last had.
            mDigitImgs[digitIdx].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set digit images state significantly.  
     * @param digits Digits to update
     * @param mask Indicated range of digits ({@link #MASK_DIGIT_HOUR} and/or {@link #MASK_DIGIT_MINUTE})
     */
    private void setDigits(int [] digits, int mask) {
        // Any mask other than the three cases below leaves start and end at 0, so the loop updates
        // nothing.
        int panelStart = 0;
        int panelEnd = 0;
        
        switch (mask) {
        // Update hour and minute together.
        case MASK_DIGIT_HOUR | MASK_DIGIT_MINUTE:
            panelStart = 0;                 
            panelEnd = 4;
            break;
        
        // Update hour only.
        case MASK_DIGIT_HOUR:
            panelStart = 0;
            panelEnd = 2;
            break;
        
        // Update minute only.
        case MASK_DIGIT_MINUTE:
            panelStart = 2;
            panelEnd = 4; 
        }
        
        // Only indexes inside the mask are written to mDigits, so a pair that is still flipping
        // keeps its old committed value.
        for (int i = panelStart; i < panelEnd; i++) {
            ImageView upper = mDigitImgs[i];
            ImageView lower = mDigitImgs[i + 4];
            
            if (digits[i] == DIGIT_NONE) {
                upper.setVisibility(View.INVISIBLE);
                lower.setVisibility(View.INVISIBLE);
            } else {
                // Values above 9 are rejected before indexing the ten-entry image tables; e.g. 10
                // would run past their end.
                if (digits[i] > 9) {
                    throw new IllegalArgumentException(
                            "Digit value at index: " + i 
                            + " is out of bound. Should be 0-9, is " 
                            + digits[i]);
                } 
                upper.setVisibility(View.VISIBLE);
                upper.setImageResource(DIGIT_UPPER_RES_IDS[digits[i]]);
                // Alpha is reset because the flip phases leave these views partly or fully
                // transparent.
                upper.setAlpha(1f);
                lower.setVisibility(View.VISIBLE);
                lower.setImageResource(DIGIT_LOWER_RES_IDS[digits[i]]);
                lower.setAlpha(1f);
            }
            
            mDigits[i] = digits[i];
        }
    }

    /**
     * Set flip visibility.
     * @param start First flip image index, inclusive
     * @param end Last flip image index, exclusive
     * @param visible Whether the flip images are visible
     */
    final void setFlipVisibility(int start, int end, boolean visible) {
        // Hidden flips use INVISIBLE, which keeps their layout space, so the digit positions do
        // not shift.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        
        for (int i = start; i < end; i++) {
            mFlipImgs[i].setVisibility(visibility);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the focus indicator appears on top of the digits.
        super.dispatchDraw(canvas);

        if (mDrawFocusIndicator) {
            // Adjust focus indicator by its parent.
            Rect clipBounds = canvas.getClipBounds();
            final View parentView = (View) getParent();
            if (parentView != null) {
                final int parentWidth = parentView.getWidth();
                final int parentHeight = parentView.getHeight();
                // Shrinks the bounds to the part inside the parent. Example: width 100 in a parent
                // 300 wide; at x = -10 the left edge moves in by 10, and at x = 250 the right edge
                // moves in by 50 (250 + 100 - 300).
                int offsetX = Math.round(getX());
                int offsetY = Math.round(getY());
                if (offsetX < 0) {
                    clipBounds.left -= offsetX;
                }
                if (offsetY < 0) {
                    clipBounds.top -= offsetY;
                }
                if ((offsetX + getWidth()) > parentWidth) {
                    clipBounds.right -= (offsetX + getWidth() - parentWidth);
                }
                if ((offsetY + getHeight()) > parentHeight) {
                    clipBounds.bottom -= (offsetY + getHeight() - parentHeight);
                }
            }

            // Without a parent, the clip bounds are used unchanged.
            mFocusIndicator.setBounds(clipBounds);
            mFocusIndicator.draw(canvas);
        }
    }

    
    /**
     * end() jumps running flips to their final values and fires their end listeners, which commit
     * the target digits; while the flag is set, setTime never animates.
     */
    public void forceNoAnimation(boolean noanimation) {
        mNoAnimation = noanimation;
        if (noanimation) {
            if (mDigitAnimHour != null)
                mDigitAnimHour.end();
                
            if (mDigitAnimMin != null)
                mDigitAnimMin.end();
        }
    }
    
    /**
     * Example: after setTime with [-1, 9, 0, 5] for 9:05 this returns true.
     */
    public boolean isThreeDigits() {
        return m3digits;
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        // init runs here because the child views it looks up exist only once inflation has
        // finished.
        init();
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect) {
        // dispatchDraw reads this flag to decide whether to draw the focus indicator.
        mDrawFocusIndicator = gainFocus;
        
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch feedback applies only when clickable; the event still goes to the default handling
        // either way.
        if (isClickable()) {
            mTouchFeedbackHelper.onTouchEvent(this, event);
        }
        
        return super.onTouchEvent(event);
    }
    
    
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // The drawable is loaded only once, on the first call that enables focus; the
        // constructor's setFocusable(true) makes that happen at creation.
        if (focusable && mFocusIndicator == null) {
            // When set DigitalClock as the focusable, we should ensure the focus indicator prepared.
            mFocusIndicator = getContext().getResources().getDrawable(R$drawable.common_focused);

            if (mFocusIndicator != null) {
                // mutate() gives this drawable its own state, so the color filter below does not
                // change other users of the same resource.
                mFocusIndicator.mutate();
                
                mFocusIndicator.setColorFilter(new PorterDuffColorFilter(
                        getResources().getColor(R$color.overlay_color),
                        PorterDuff.Mode.SRC_ATOP));
            }
        }
    }

    /**
     * Update clock time.
     * @param digits Should be 4 digits representing time, using {@link #DIGIT_NONE} to represent an empty digit.
     * @param animation Updating should animating or not.
     */
    public void setTime(int [] digits, boolean animation) {
        // Arrays longer than four are accepted, and only their first four entries are used.
        if (digits.length < mDigits.length) {
            throw new IllegalArgumentException("Too few digits");
        }
        
        if (mNoAnimation) {
            animation = false;
        }
        // A clock whose first digit is empty, such as 9:05, counts as three digits.
        m3digits = (digits[0] == DIGIT_NONE);
        
        Logger.d("MastheadClock", "setTime: "+digits[0] + ", "+digits[1] + ", " + digits[2] + ", " + digits[3]);
        // Copied rather than kept, so later changes to the caller's array do not reach the pending
        // flip callbacks.
        System.arraycopy(digits, 0, mAnimateDigits, 0, mAnimateDigits.length);
        Logger.d("MastheadClock", "mAnimateDigits updated");
        
        // The first call after init draws directly; later calls animate only when animation was
        // requested and forceNoAnimation is off.
        if (m1stTime) {
            m1stTime = false;
            setDigits(digits, MASK_DIGIT_HOUR | MASK_DIGIT_MINUTE);
        } else if (animation) { 
            playDigitAnimations(digits);
        } else {
            setDigits(digits, MASK_DIGIT_HOUR | MASK_DIGIT_MINUTE);
        }
    }
}
