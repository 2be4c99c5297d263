package com.htc.lib1.masthead.view;

import android.content.Context;
import android.graphics.PointF;

import com.htc.lib1.masthead.R$drawable;

public enum Cloud$Type {
    /**
     * The arguments are image, mask (0 means no mask), float amplitude x and y, phase x and y, and
     * fog. A float of 0 on both axes, as with XLARGE, gives no loop animation.
     */
    XSMALL(R$drawable.cloud_xs_code, R$drawable.cloud_xs_mask_code, 12f, 0f, 0f, 0f, false),
    SMALL(R$drawable.cloud_s_code, R$drawable.cloud_s_mask_code, 12f, 0f, 2f, 1f, false),
    MIDDLE(R$drawable.cloud_m_code, R$drawable.cloud_m_mask_code, 12f, 0f, 1f, 2f, false),
    LARGE(R$drawable.cloud_l_code, R$drawable.cloud_l_mask_code, 12f, 0f, 0f, 2f, false),
    XLARGE(R$drawable.cloud_xl_code, R$drawable.cloud_xl_mask_code, 0f, 0f, 0f, 0f, false),
    SMALL_SOLID(R$drawable.cloud_solid_s_code, 0, 12f, 0f, 1f, 2f, false),
    MIDDLE_SOLID(R$drawable.cloud_solid_m_code, 0, 12f, 0f, 0f, 1f, false),
    LARGE_SOLID(R$drawable.cloud_solid_l_code, 0, 12f, 0f, 2f, 0f, false),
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

    private Cloud$Type(int image, int mask, float floatX, float floatY, float phaseX, float phaseY, boolean isFog) {
        this.mImage = image;
        this.mMask = mask;
        this.mPhase = new PointF(phaseX, phaseY);
        this.mFloatXy = new PointF(floatX, floatY);
        this.mIsFog = isFog;
    }

    Cloud create(Context context, Cloud$Anim anim) {
        return this.create(context, anim, null, true);
    }

    /**
     * When animated is false, the float and phase values are passed as null, so the cloud stays
     * still and uses the default phase of -1.
     */
    Cloud create(Context context, Cloud$Anim anim, PointF anchor, boolean animated) {
        return new Cloud(context, this.mImage, this.mMask, anim, anchor, animated ? this.mFloatXy : null, animated ? this.mPhase : null, this.mIsFog);
    }
}
