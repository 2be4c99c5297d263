package com.htc.lib1.cc.widget;

import android.os.Handler;

class UpdateHandler extends Handler implements Runnable {
    final ListPanel list;
    
    UpdateHandler(ListPanel list)
    {
        this.list = list;
    }
    
    /**
     * Reposts itself on this handler until dataChanged is false, then runs the list update once.
     */
    public void run()
    {
        // Retry later while the list data is still changing.
        if (list.dataChanged)
            post(this);
        else
            list.notifySelection();
    }
}
