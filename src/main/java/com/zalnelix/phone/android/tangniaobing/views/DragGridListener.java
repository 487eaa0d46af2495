/*
 * Callback from DragGrid that reports where a dragged menu cell was dropped, on the same page or
 * another.
 */
package com.zalnelix.phone.android.tangniaobing.views;

/**
 * Told when a dragged cell is dropped: from is its index on the page it came from
 * (IndexConfig.curentPage), to the index it was dropped on, num how many pages before that one the
 * drop page lies.
 */
public interface DragGridListener {
    void moveItem(int to, int from, int num);
}
