package com.htc.lib1.cc.widget;

import android.view.View;

/**
 * Receives clicks on single items of a ListPanel, with the item's position and row id.
 */
public interface ItemClickListener
{
    /**
     * @param adapterView The {@link ListPanel} where the click happened
     * @param view The view within the {@link ListPanel} that was clicked
     * @param index The position of the view in the list
     * @param id The row id of the item that was clicked
     */
    public void onItemClick(ListPanel<?> adapterView, View view, int index, long id);
}
