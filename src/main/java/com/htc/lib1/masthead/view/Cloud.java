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
import android.view.animation.LinearInterpolator;

class Cloud extends Weather {
    /**
     * Shared by every Cloud built without an anchor. It is fixed in pixels at the density of the
     * first such Cloud, 66.5 dp on both axes.
     */
    private static PointF sDefaultAnchor = null;
    private int mCloudRes;
    private final PointF mAnchor;
    private final float mFloatX;
    private final float mFloatY;
    private final boolean mIsFog;
    private final float mPhaseX;
    private final float mPhaseY;
    private int mMaskRes;
    private Cloud$Anim mAnim;
    private static final int NONE = 0;
    protected static final String ANIM_NAME_FLOATING = "floating";

    Cloud(Context context, int image, int mask, Cloud$Anim anim, PointF anchor, PointF floatXy, PointF phase, boolean isFog) {
        super(context);
        this.mCloudRes = image;
        this.mMaskRes = mask;
        this.mAnim = anim;
        this.mIsFog = isFog;
        if(anchor != null) {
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
            // A phase of -1 marks that no phase was given.
            this.mPhaseX = -1f;
            this.mPhaseY = -1f;
        }

        if(floatXy != null) {
            this.mFloatY = floatXy.y;
            this.mFloatX = floatXy.x;
        }
        else {
            this.mFloatY = 0f;
            this.mFloatX = 0f;
        }

        this.init(context.getResources());
    }

    Animator getFloatingAnimation(int loopCount) {
        Layer content = this.getContent();
        ObjectAnimator animator = null;
        // A cloud with no float amplitude on either axis gets no loop animator and returns null.
        // Callers must handle the null.
        if((content instanceof Weather$Floating) && (this.mFloatX != 0f || this.mFloatY != 0f)) {
            // one floating cycle runs the time from 0 to 2*PI
            animator = ObjectAnimator.ofFloat(content, "Time", new float[]{0f, 6.28318548f});
            animator.setDuration(Weather$Floating.DURATION_LOOP);
            animator.setRepeatCount(loopCount);
            animator.setInterpolator(new LinearInterpolator());
        }

        return animator;
    }

    Animator getFloatingResume() {
        Layer content = this.getContent();
        Animator animator = null;
        if((content instanceof Weather$Floating)) {
            float time = ((Weather$Floating)content).getTime();
            animator = ObjectAnimator.ofFloat(content, "Time", new float[]{time, 6.28318548f});
            // The remaining fraction of the cycle scales the duration. For example, at time PI,
            // half of DURATION_LOOP is left.
            animator.setDuration(Math.round(Weather$Floating.DURATION_LOOP * (6.28318548f - time) / 6.28318548f));
            animator.setInterpolator(new LinearInterpolator());
        }

        return animator;
    }

    protected Layer.Group makeContent(Resources resources) {
        Weather$Floating floating = new Weather$Floating(this.mAnchor, this.mFloatX, this.mFloatY, this.mPhaseX, this.mPhaseY);
        // When a mask is present it is added before the cloud image, so the DST_OUT cut applies to
        // the layers beneath it and not to this cloud.
        if(this.mMaskRes != 0) {
            Layer.XferDrawable mask = new Layer.XferDrawable(resources, BitmapFactory.decodeResource(resources, this.mMaskRes), PorterDuff.Mode.DST_OUT);
            ((Layer.Group)floating).addChild(((Layer)new Layer.Sprite(mask)));
            BitmapDrawable cloud = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, this.mCloudRes));
            cloud.setGravity(17);
            ((Layer.Group)floating).addChild(((Layer)new Layer.Sprite(cloud)));
        }
        else {
            BitmapDrawable cloud = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, this.mCloudRes));
            cloud.setGravity(17);
            ((Layer.Group)floating).addChild(((Layer)new Layer.Sprite(cloud)));
        }

        return ((Layer.Group)floating);
    }

    protected Animator makeIntro(Layer.Group target) {
        return this.makeIntroInner(true);
    }

    Animator makeIntroInner(boolean fromStart) {
        float startX = this.dpToPx(this.mAnim.mIntroPos.x);
        float endX = this.dpToPx(this.mAnim.mLoopPos.x);
        float distance = Math.abs(endX - startX);
        Layer content = this.getContent();
        if(!fromStart) {
            // When resuming, the move starts from the current x. The distance is still the full
            // intro span, so the speed stays the same as a fresh intro.
            startX = content.getX();
        }

        Animator move = Cloud.makeXMove(content, startX, endX, distance);
        float toAlpha = 0f;
        float fromAlpha = fromStart ? 0f : content.getAlpha();
        if(this.mIsFog) {
            // Fog stays at 0.4 alpha; other clouds go to full alpha.
            toAlpha = 0.4f;
        }
        else {
            toAlpha = 1f;
        }

        float maxAlpha = this.mIsFog ? 0.4f : 1f;
        ObjectAnimator fade = Cloud.makeFade(content, fromAlpha, toAlpha, maxAlpha);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{move, fade});
        return ((Animator)set);
    }

    protected Animator makeIntroResume(Layer.Group target) {
        return this.makeIntroInner(false);
    }

    protected Animator makeLoop(Layer.Group target) {
        return this.getFloatingAnimation(2);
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
        // A fresh outro starts from the loop alpha, which is 0.4 for fog and 1 otherwise. A
        // resumed outro starts from whatever alpha the content has now.
        float fromAlpha = fromStart ? this.mIsFog ? 0.4f : 1f : content.getAlpha();
        ObjectAnimator fade = Cloud.makeFade(content, fromAlpha, 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{move, fade});
        return ((Animator)set);
    }

    protected Animator makeOutroResume(Layer.Group target) {
        return this.makeOutroInner(false);
    }

    /**
     * Puts the control back at the intro position, hidden, with floating time at 0, so the intro
     * can play again from the start.
     */
    void reset() {
        float x = this.dpToPx(this.mAnim.mIntroPos.x);
        float y = this.dpToPx(this.mAnim.mIntroPos.y);
        Layer.Group control = this.getControl();
        if((control instanceof Weather$Floating)) {
            ((Weather$Floating)control).setTime(0f);
        }

        control.setX(x).setY(y).setAlpha(0f);
    }
}
