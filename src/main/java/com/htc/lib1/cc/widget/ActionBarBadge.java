package com.htc.lib1.cc.widget;

/**
 * A badge shown beside an action bar text, which makes room for it.
 */
interface ActionBarBadge {

    /**
     * This is the width that the text leaves free for the badge.
     */
    int getDisplayWidth();
}
