/*
 * Small stand-in for the outside paged drag-and-drop grid library's adapter, written for this
 * project from the calls the app makes. The grid reads its tiles from it and reports drags to it.
 */
package ca.laplanete.mobile.pageddragdropgrid;

import android.view.View;

public interface PagedDragDropGridAdapter {
    /** Number of tiles. */
    int a();

    /** The tile at an index. */
    View view(int index);

    /** A tile was dragged from one index and dropped on the tile at another: swap them. */
    void swapItems(int from, int to);

    /** The tiles changed (after a delete); the grid shows them again afterwards. */
    void b();

    /** A tile was dropped on the delete zone: remove it. */
    void deleteItem(int index);
}
