/*
 * Builds one cloud or wind sprite inside a Weather.Floating group. When a mask image is given, a
 * DST_OUT mask sprite is added first. A Cloud.Anim entry supplies three points in dp. The intro
 * slides from the first point to the second while fading in. The loop drives the Floating group's
 * "Time" property over one cycle. The outro slides from the second point to the third while fading
 * out. Cloud.Type picks the image, mask, float amplitude, phase and fog flag, then builds
 * instances through create. reset returns the group to its intro state so the sequence can play
 * again.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

import com.htc.lib1.masthead.R$drawable;

class Cloud extends Weather {
    /**
     * Created the first time a Cloud is built without an anchor. Every later anchor-less Cloud
     * then shares this same PointF object.
     */
    private static PointF sDefaultAnchor = null;
    private int mCloudRes;
    private final PointF mAnchor;
    private final float mFloatX;
    private final float mFloatY;
    /**
     * A fog cloud fades in only to Constants.ANIM_OPACITY_FOG instead of full opacity.
     */
    private final boolean mIsFog;
    private final float mPhaseX;
    private final float mPhaseY;
    private int mMaskRes;
    private Anim mAnim;
    private static final int NONE = 0;
    protected static final String ANIM_NAME_FLOATING = "floating";

    Cloud(Context context, int image, int mask, Anim anim, PointF anchor, PointF floatXy, PointF phase, boolean isFog) {
        super(context);
        this.mCloudRes = image;
        this.mMaskRes = mask;
        this.mAnim = anim;
        this.mIsFog = isFog;
        if(anchor != null) {
            // Copies the anchor, so later changes to the caller's PointF do not move this cloud.
            this.mAnchor = new PointF(anchor.x, anchor.y);
        }
        else {
            if(Cloud.sDefaultAnchor == null) {
                Cloud.sDefaultAnchor = new PointF(this.dpToPx(66.5f), this.dpToPx(66.5f));
            }

            this.mAnchor = Cloud.sDefaultAnchor;
        }

        if(phase != null) {
            this.mPhaseX = phase.x;
            this.mPhaseY = phase.y;
        }
        else {
            // Without a phase, both components become -1 and are handed to Floating as they are.
            this.mPhaseX = -1f;
            this.mPhaseY = -1f;
        }

        if(floatXy != null) {
            this.mFloatY = floatXy.y;
            this.mFloatX = floatXy.x;
        }
        else {
            // Without float amplitudes both become zero, which makes getFloatingAnimation return
            // null.
            this.mFloatY = 0f;
            this.mFloatX = 0f;
        }

        this.init(context.getResources());
    }

    Animator getFloatingAnimation(int loopCount) {
        Layer content = this.getContent();
        ObjectAnimator animator = null;
        // Returns null when the content is not Floating or both amplitudes are zero. Examples are
        // Type.XLARGE, whose amplitudes are (0, 0), and any Type created with animated set to
        // false.
        if((content instanceof Weather.Floating) && (this.mFloatX != 0f || this.mFloatY != 0f)) {
            // one floating cycle runs the time from 0 to 2*PI
            animator = ObjectAnimator.ofFloat(content, "Time", new float[]{0f, Weather.Floating.LOOP_END_VALUE});
            animator.setDuration(Weather.Floating.DURATION_LOOP);
            // Every repeat runs another full 0 to LOOP_END_VALUE cycle at constant speed.
            animator.setRepeatCount(loopCount);
            animator.setInterpolator(new LinearInterpolator());
        }

        return animator;
    }

    Animator getFloatingResume() {
        Layer content = this.getContent();
        Animator animator = null;
        // Unlike getFloatingAnimation, this checks no amplitudes, so a still cloud still gets an
        // animator.
        if((content instanceof Weather.Floating)) {
            float time = ((Weather.Floating)content).getTime();
            animator = ObjectAnimator.ofFloat(content, "Time", new float[]{time, Weather.Floating.LOOP_END_VALUE});
            // Scales the duration to the part of the cycle still to run. If time is half of
            // LOOP_END_VALUE, the duration is half of DURATION_LOOP, rounded to whole
            // milliseconds.
            animator.setDuration(Math.round(Weather.Floating.DURATION_LOOP * (Weather.Floating.LOOP_END_VALUE - time) / Weather.Floating.LOOP_END_VALUE));
            animator.setInterpolator(new LinearInterpolator());
        }

        return animator;
    }

    protected Layer.Group makeContent(Resources resources) {
        Weather.Floating floating = new Weather.Floating(this.mAnchor, this.mFloatX, this.mFloatY, this.mPhaseX, this.mPhaseY);
        // A mask id of 0 means no mask. Otherwise the DST_OUT mask is added before the cloud
        // sprite, and it clears destination pixels wherever the mask is opaque.
        if(this.mMaskRes != 0) {
            Layer.XferDrawable mask = new Layer.XferDrawable(resources, BitmapFactory.decodeResource(resources, this.mMaskRes), PorterDuff.Mode.DST_OUT);
            floating.addChild(new Layer.Sprite(mask));
            BitmapDrawable cloud = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, this.mCloudRes));
            cloud.setGravity(Gravity.CENTER);
            floating.addChild(new Layer.Sprite(cloud));
        }
        else {
            BitmapDrawable cloud = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, this.mCloudRes));
            cloud.setGravity(Gravity.CENTER);
            floating.addChild(new Layer.Sprite(cloud));
        }

        return floating;
    }

    protected Animator makeIntro(Layer.Group target) {
        return this.makeIntroInner(true);
    }

    Animator makeIntroInner(boolean fromStart) {
        // Converts the Anim points from dp to pixels. For CLOUDY_XL the cloud moves from 21.25 to
        // 0.8 dp, a distance of 20.45 dp.
        float startX = this.dpToPx(this.mAnim.mIntroPos.x);
        float endX = this.dpToPx(this.mAnim.mLoopPos.x);
        float distance = Math.abs(endX - startX);
        Layer content = this.getContent();
        if(!fromStart) {
            // On resume the move starts at the current X. The distance still covers the full
            // intro-to-loop span.
            startX = content.getX();
        }

        Animator move = Cloud.makeXMove(content, startX, endX, distance);
        float toAlpha = 0f;
        float fromAlpha = fromStart ? 0f : content.getAlpha();
        if(this.mIsFog) {
            toAlpha = Constants.ANIM_OPACITY_FOG;
        }
        else {
            toAlpha = 1f;
        }

        // The peak alpha equals the target: ANIM_OPACITY_FOG for fog, 1 otherwise.
        float maxAlpha = this.mIsFog ? Constants.ANIM_OPACITY_FOG : 1f;
        ObjectAnimator fade = Cloud.makeFade(content, fromAlpha, toAlpha, maxAlpha);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{move, fade});
        return set;
    }

    protected Animator makeIntroResume(Layer.Group target) {
        return this.makeIntroInner(false);
    }

    protected Animator makeLoop(Layer.Group target) {
        return this.getFloatingAnimation(Constants.ANIM_LOOP_REPEAT_COUNT);
    }

    protected Animator makeLoopResume(Layer.Group target) {
        return this.getFloatingResume();
    }

    protected Animator makeOutro(Layer.Group target) {
        return this.makeOutroInner(true);
    }

    Animator makeOutroInner(boolean fromStart) {
        float startX = this.dpToPx(this.mAnim.mLoopPos.x);
        float endX = this.dpToPx(this.mAnim.mOutroPos.x);
        float distance = Math.abs(endX - startX);
        Layer content = this.getContent();
        if(!fromStart) {
            startX = content.getX();
        }

        Animator move = Cloud.makeXMove(content, startX, endX, distance);
        // From the start, the fade begins at the fog opacity or at 1. On resume it begins at the
        // current alpha.
        float fromAlpha = fromStart ? this.mIsFog ? Constants.ANIM_OPACITY_FOG : 1f : content.getAlpha();
        // The peak is passed as 1 even for fog, which is harmless because the fade only falls from
        // fromAlpha to 0.
        ObjectAnimator fade = Cloud.makeFade(content, fromAlpha, 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{move, fade});
        return set;
    }

    protected Animator makeOutroResume(Layer.Group target) {
        return this.makeOutroInner(false);
    }

    /**
     * Puts the control group back at the intro point, fully transparent, with floating time 0,
     * ready for a fresh intro.
     */
    void reset() {
        float x = this.dpToPx(this.mAnim.mIntroPos.x);
        float y = this.dpToPx(this.mAnim.mIntroPos.y);
        Layer.Group control = this.getControl();
        if((control instanceof Weather.Floating)) {
            ((Weather.Floating)control).setTime(0f);
        }

        // In every Anim entry the intro, loop and outro points share one Y, so only X ever changes
        // during the moves.
        control.setX(x).setY(y).setAlpha(0f);
    }

    /**
     * Each entry gives the intro, loop and outro points in dp, relative to where the layer is
     * placed. makeIntroInner and makeOutroInner convert them to pixels.
     */
    public enum Anim {
        CLOUDY_XL(new PointF(21.25f, -10.55f), new PointF(0.8f, -10.55f), new PointF(-23.75f, -10.55f)),
        CLOUDY_SOLID_M(new PointF(1f, 4.25f), new PointF(20.6f, 4.25f), new PointF(41f, 4.25f)),
        PARTLY_SUNNY_CLOUD_S(new PointF(-43.55f, -21.75f), new PointF(-22.35f, -21.75f), new PointF(15.45f, -21.75f)),
        PARTLY_SUNNY_CLOUD_M(new PointF(37.1f, 1.65f), new PointF(26.75f, 1.65f), new PointF(-46.4f, 1.65f)),
        MOSTLY_SUNNY_CLOUD_L(new PointF(40.5f, 6f), new PointF(26f, 6f), new PointF(-4.5f, 6f)),
        INTERMITTENT_CLOUD_XS(new PointF(42.85f, -6.35f), new PointF(32.5f, -6.35f), new PointF(-40.65f, -6.35f)),
        INTERMITTENT_CLOUD_S(new PointF(-42.8f, -18f), new PointF(-21.6f, -18f), new PointF(16.2f, -18f)),
        INTERMITTENT_CLOUD_M(new PointF(-19.85f, 20.15f), new PointF(-6.85f, 20.15f), new PointF(57.15f, 20.15f)),
        DREARY_SOLID_S(new PointF(45.1f, -0.35f), new PointF(34.75f, -0.35f), new PointF(-44.9f, -0.35f)),
        DREARY_SOLID_L(new PointF(-32.55f, -12f), new PointF(-11.35f, -12f), new PointF(43.95f, -12f)),
        DREARY_SOLID_M(new PointF(-4.75f, 12.9f), new PointF(5.15f, 12.9f), new PointF(57.5f, 12.9f)),
        ONE_CLOUD_XL(new PointF(25f, -20.45f), new PointF(4.5f, -20.45f), new PointF(-20f, -20.45f)),
        WINDY_WIND1(new PointF(-65f, -26.85f), new PointF(0f, -26.85f), new PointF(96f, -26.85f)),
        WINDY_WIND2(new PointF(-63.5f, 3.85f), new PointF(1.5f, 3.85f), new PointF(124.5f, 3.85f)),
        WINDY_WIND3(new PointF(-68f, 14.55f), new PointF(-10.5f, 14.55f), new PointF(95f, 14.55f));

        protected final PointF mIntroPos;
        protected final PointF mLoopPos;
        protected final PointF mOutroPos;

        private Anim(PointF intro, PointF loop, PointF outro) {
            this.mIntroPos = intro;
            this.mLoopPos = loop;
            this.mOutroPos = outro;
        }
    }

    public enum Type {
        /**
         * Each entry gives the image, the mask (0 for none), the float amplitude in X and Y, the
         * phase in X and Y, and whether the cloud is fog.
         */
        XSMALL(R$drawable.cloud_xs_code, R$drawable.cloud_xs_mask_code, 12f, 0f, 0f, 0f, false),
        SMALL(R$drawable.cloud_s_code, R$drawable.cloud_s_mask_code, 12f, 0f, 2f, 1f, false),
        MIDDLE(R$drawable.cloud_m_code, R$drawable.cloud_m_mask_code, 12f, 0f, 1f, 2f, false),
        LARGE(R$drawable.cloud_l_code, R$drawable.cloud_l_mask_code, 12f, 0f, 0f, 2f, false),
        /**
         * Both float amplitudes are zero, so this type never gets a floating loop.
         */
        XLARGE(R$drawable.cloud_xl_code, R$drawable.cloud_xl_mask_code, 0f, 0f, 0f, 0f, false),
        SMALL_SOLID(R$drawable.cloud_solid_s_code, 0, 12f, 0f, 1f, 2f, false),
        MIDDLE_SOLID(R$drawable.cloud_solid_m_code, 0, 12f, 0f, 0f, 1f, false),
        LARGE_SOLID(R$drawable.cloud_solid_l_code, 0, 12f, 0f, 2f, 0f, false),
        /**
         * The fog types reuse the solid images and masks and differ only by the fog flag, which
         * lowers their opacity.
         */
        SMALL_FOG(R$drawable.cloud_solid_s_code, 0, 12f, 0f, 1f, 2f, true),
        MIDDLE_FOG(R$drawable.cloud_solid_m_code, 0, 12f, 0f, 0f, 1f, true),
        LARGE_FOG(R$drawable.cloud_solid_l_code, 0, 12f, 0f, 2f, 0f, true),
        WIND1(R$drawable.wind_01_code, 0, 4f, 0f, 2f, 2f, false),
        WIND2(R$drawable.wind_02_code, 0, 4f, 0f, 3f, 1f, false),
        WIND3(R$drawable.wind_03_code, 0, 4f, 0f, 0f, 3f, false);

        final int mImage;
        final PointF mFloatXy;
        final int mMask;
        final PointF mPhase;
        final boolean mIsFog;

        private Type(int image, int mask, float floatX, float floatY, float phaseX, float phaseY, boolean isFog) {
            this.mImage = image;
            this.mMask = mask;
            this.mPhase = new PointF(phaseX, phaseY);
            this.mFloatXy = new PointF(floatX, floatY);
            this.mIsFog = isFog;
        }

        Cloud create(Context context, Anim anim) {
            // Uses the shared default anchor and keeps this type's floating motion.
            return this.create(context, anim, null, true);
        }

        Cloud create(Context context, Anim anim, PointF anchor, boolean animated) {
            // When animated is false, null float and phase values reach the constructor. The
            // amplitudes become 0 and the phases -1, so the cloud does not float.
            return new Cloud(context, this.mImage, this.mMask, anim, anchor, animated ? this.mFloatXy : null, animated ? this.mPhase : null, this.mIsFog);
        }
    }
}
