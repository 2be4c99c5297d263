package com.htc.lib1.cc.widget;

import android.view.View;

/**
 * Receives long clicks on items of a ListPanel; the return value reports whether the long click
 * was consumed.
 */
public interface ItemLongClickListener
{
    /**
     * @param adapterView The {@link ListPanel} where the click happened.
     * @param view The view within the {@link ListPanel} that was clicked
     * @param index The position of the view in the list
     * @param id The row id of the item that was clicked
     * @return true if the callback consumed the long click, false otherwise
     */
    public boolean onItemLongClick(ListPanel<?> adapterView, View view, int index, long id);
}
