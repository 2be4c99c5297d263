package com.htc.lib1.cc.widget;

/**
 * Interface used to notify of state change to an object.
 * 
 */
public interface StateChangeListener {
    /**
     * This method is called whenever the state of an object changes.
     * 
     * @param object
     *            The object whose state changed
     * @param isFinal
     *            The flag passed along with the change.
     */
    public void onStateChanged(WidgetState object, boolean isFinal);

}
