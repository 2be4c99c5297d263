package com.htc.lib1.cc.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A panel of all the items of an adapter, one under another across its width, built anew after
 * each change of the data. Clicks and long clicks on the items reach its listeners, and so does the selection once
 * the data has settled.
 *
 * @param <T> the adapter
 */
public class ListPanel<T extends Adapter> extends LinearLayout implements View.OnClickListener,
        View.OnLongClickListener {
    /** Set by a change of the data, until the items are built anew. */
    boolean dataChanged;
    T adapter;
    private final UpdateHandler updateHandler = new UpdateHandler(this);
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // This marks the items stale; the layout it requests rebuilds them in onMeasure.
            dataChanged = true;
            requestLayout();
            selectionChanged();
        }

        @Override
        public void onInvalidated() {
            // An invalidated adapter is handled like a change, and the panel rebuilds from
            // whatever the adapter reports.
            onChanged();
        }
    };
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private ItemSelectionListener itemSelectionListener;
    /**
     * A value of -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public ListPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setAdapter(T adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // This runs even for a null adapter, so the old items go at the next measure.
        dataObserver.onChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnItemSelectionListener(ItemSelectionListener listener) {
        itemSelectionListener = listener;
    }

    /** Selects the item at the position, or none for -1. */
    public void setSelection(int position) {
        selectedPosition = position;
        selectionChanged();
    }

    /**
     * Tells the selection listener once the data has settled (see {@link UpdateHandler}); a panel
     * out of a window waits until it is attached, as only then are its items built.
     */
    private void selectionChanged() {
        if (itemSelectionListener != null && isAttachedToWindow()) {
            // Any pending report is dropped first, so a burst of changes gives a single report.
            updateHandler.removeCallbacks(updateHandler);
            updateHandler.post(updateHandler);
        }
    }

    /** Tells the selection listener of the selected item or, with none, that the list is shown. */
    void notifySelection() {
        if (itemSelectionListener == null) {
            return;
        }
        // A position beyond the built items, as after the data shrinks, is reported as no
        // selection.
        if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
            itemSelectionListener.onItemSelected(this, getChildAt(selectedPosition), selectedPosition,
                    adapter.getItemId(selectedPosition));
        } else {
            itemSelectionListener.onListShown(this);
        }
    }

    boolean performItemClick(View view, int position, long id) {
        if (itemClickListener == null) {
            return false;
        }
        // The method returns true only when a listener heard the click.
        itemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    /** Returns whether the listener took the long click. */
    boolean performLongPress(View view, int position, long id) {
        return itemLongClickListener != null && itemLongClickListener.onItemLongClick(this, view, position, id);
    }

    @Override
    public void onClick(View item) {
        // The child index is the adapter position, since the items are added in adapter order.
        int position = indexOfChild(item);
        performItemClick(item, position, adapter.getItemId(position));
    }

    @Override
    public boolean onLongClick(View item) {
        int position = indexOfChild(item);
        return performLongPress(item, position, adapter.getItemId(position));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        selectionChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending report is dropped on detach; onAttachedToWindow posts a new one.
        updateHandler.removeCallbacks(updateHandler);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            // Old item views are discarded, never recycled, and getView always gets null.
            removeAllViewsInLayout();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View item = adapter.getView(i, null, this);
                item.setOnClickListener(this);
                item.setOnLongClickListener(this);
                // The items are added in layout, so no further layout is requested while
                // measuring.
                addViewInLayout(item, -1, generateDefaultLayoutParams(), true);
            }
            dataChanged = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
