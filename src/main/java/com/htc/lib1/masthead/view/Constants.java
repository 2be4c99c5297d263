package com.htc.lib1.masthead.view;

/**
 * Animation names and shared timing values for the masthead weather views; durations come from
 * Timeline step and frame counts.
 */
class Constants {

    public static final String ANIM_NAME_INTRO = "intro";
    public static final String ANIM_NAME_LOOP = "loop";
    public static final String ANIM_NAME_OUTRO = "outro";
    public static final String ANIM_NAME_RESUME = "resume";

    static final float ANIM_OPACITY_START = 0.0F;
    static final float ANIM_OPACITY_FOG = 0.4f;
    static final float ANIM_OPACITY_END = 1.0F;
    static final int ANIM_DURATION_INTRO = Timeline.calculateDuration(0, 0, 0, 20);
    static final int ANIM_DURATION_LOOP = Timeline.calculateDuration(0, 10, 9, 12);
    static final int ANIM_LOOP_REPEAT_COUNT = 2;

}
