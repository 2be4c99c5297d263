package com.htc.lib1.cc.widget;

import android.view.View;

/**
 * Receives item selection in a ListPanel and notice when its list is shown.
 */
public interface ItemSelectionListener
{
    /**
     * @param adapterView The {@link ListPanel} where the selection happened.
     * @param view The view within the {@link ListPanel} that was selected
     * @param index The position of the view in the list
     * @param id The row id of the item that was selected
     */
    public void onItemSelected(ListPanel<?> adapterView, View view, int index, long id);
    
    
    /**
     * @param adapterView The {@link ListPanel} whose list was shown.
     */
    public void onListShown(ListPanel<?> adapterView);
}
