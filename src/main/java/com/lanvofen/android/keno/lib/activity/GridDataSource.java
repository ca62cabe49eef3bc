/*
 * Adapts HomeActivity's gridMarkets list for a PagedDragDropGrid. The grid reads the item count
 * and views from that list, and swaps, deletions and the re-adding of the add button change the
 * same list in place, so the activity and the grid always see one shared order.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;

import ca.laplanete.mobile.pageddragdropgrid.PagedDragDropGrid;

import java.util.Collections;

final class GridDataSource implements ca.laplanete.mobile.pageddragdropgrid.PagedDragDropGridAdapter {
    private PagedDragDropGrid grid;
    final HomeActivity activity;
		
	public GridDataSource(HomeActivity homeActivity, final PagedDragDropGrid grid) {
    	this.activity = homeActivity;
	    this.grid = grid;
	}
	
	@Override
	public final int a() {
		return activity.gridMarkets.size();
	}
	
	@Override
	public final View view(int i) {
    	if (i < activity.gridMarkets.size()) return (View)activity.gridMarkets.get(i);
        else return null;
    }

    @Override
    public final void swapItems(int i, int j) {
    	Collections.swap(activity.gridMarkets, i, j);
    }

    @Override
    public final void b() {
    	// Adds the add button only while the grid has room and the button is absent, so repeated
    	// calls never add it twice; the grid is then told to redraw.
    	if (activity.gridMarkets.size() < activity.maxGridSize && !activity.gridMarkets.contains(activity.addButton)) {
    		activity.gridMarkets.add(activity.addButton);
    		grid.notifyDataSetChanged();
    	}
    }

    @Override
    public final void deleteItem(int i) {
    	activity.gridMarkets.remove(i);
    }
}
