package com.htc.lib1.masthead.view;

import android.graphics.PointF;

/**
 * Each entry gives three positions in dp: intro start, loop rest and outro end. Only x is
 * animated. Within an entry y is the same in all three points and is applied only by reset.
 */
public enum Cloud$Anim {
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

    private Cloud$Anim(PointF intro, PointF loop, PointF outro) {
        this.mIntroPos = intro;
        this.mLoopPos = loop;
        this.mOutroPos = outro;
    }
}
