/*
 * Clears the shared WidgetState.stateFlag on every notification, whatever the observable or data.
 */
package com.htc.lib1.cc.widget;

import java.util.Observable;
import java.util.Observer;

final class ResetFlagObserver implements Observer {
    @Override
    public void update(Observable observable, Object data) {
        WidgetState.stateFlag = false;
    }
}
