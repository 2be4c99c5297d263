/*
 * Gives each item a single linear position key: container first, then page, then row, then column.
 * Each field is scaled by the size of the fields below it, so a higher-order field outweighs them.
 */
package com.htc.simplelauncher;

import java.util.Comparator;

class PositionComparator implements Comparator<ItemInfo> {
    final LoaderTask loaderTask;

    PositionComparator(LoaderTask task) {
        this.loaderTask = task;
    }

    public int comparePositions(ItemInfo a, ItemInfo b) {
        int cellCountX = LauncherModel.cellCountX;
        int xymax = LauncherModel.cellCountY * cellCountX;
        int screenMax = xymax * 4;
        // Order by container, then page, then row, then column
        long apos = a.container * screenMax + a.screen * xymax + a.cellY * cellCountX + a.cellX;
        long bpos = b.container * screenMax + b.screen * xymax + b.cellY * cellCountX + b.cellX;
        return (int) (apos - bpos);
    }

    @Override
    public int compare(ItemInfo o1, ItemInfo o2) {
        return comparePositions(o1, o2);
    }
}
