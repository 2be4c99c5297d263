package com.htc.lib1.cc.widget;

/**
 * A counter shown beside an action bar text, which makes room for it.
 */
interface ActionBarCounter {

    int getDisplayWidth();

    /** 1: beside the text, which is narrowed; 2: placed apart; else after the text, told when it is cut. */
    int getPositionMode();

    /**
     * This tells the counter whether the text beside it was cut short.
     */
    void setTextEllipsized(boolean ellipsized);
}
