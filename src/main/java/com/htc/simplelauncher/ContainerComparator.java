/*
 * Orders items by container id alone. Items in the same container keep their relative order under
 * the stable Collections.sort that partitionItems uses.
 */
package com.htc.simplelauncher;

import java.util.Comparator;

class ContainerComparator implements Comparator<ItemInfo> {
    final LoaderTask loaderTask;

    ContainerComparator(LoaderTask task) {
        this.loaderTask = task;
    }

    public int compareContainers(ItemInfo a, ItemInfo b) {
        return (int) (a.container - b.container);
    }

    @Override
    public int compare(ItemInfo o1, ItemInfo o2) {
        return compareContainers(o1, o2);
    }
}
