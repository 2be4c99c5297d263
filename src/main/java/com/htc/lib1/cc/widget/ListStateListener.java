package com.htc.lib1.cc.widget;

/**
 * A interface of the states callback for HtcListView. 
 *
 */
public interface ListStateListener {

    /**
     * Callbacks HtcListView raises during layout and animation cleanup.
     */
    public abstract void onLayoutUpdate();
    
    public abstract void onAnimationReset();
    
    public abstract void onClearState();
}
