package com.htc.lib1.cc.widget;

/**
 * A list text that lays itself out for one of the list item measures of {@link ListItemDimens}.
 */
public interface LayoutModeSettable {

    /**
     * The mode is one of the list item measures, the same kind HtcListItem2LineText takes.
     */
    void setLayoutMode(int mode);
}
