/*
 * Pager adapter that keeps at most three views, one slot per position modulo 3, with subclasses
 * building or reusing views in createView. instantiateItem removes a slot's old view from the
 * container when a new one replaces it, then attaches or brings forward the current view. It
 * records the view's position Integer in positions, which isViewFromObject uses to match views to
 * the keys it returned. destroyItem removes nothing.
 */
package com.lanvofen.android.keno.lib.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * 大多数情况下, 一次最多只有3个View需要显示, 所以保存最大3个View
 */
public abstract class ViewListAdapter extends PagerAdapter {
    View firstView;
    View secondView;
    View thirdView;
    HashMap positions = new HashMap(3);

    public abstract View createView(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public void finishUpdate(ViewGroup container) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View oldView = null;
        // Positions sharing a remainder share a slot, e.g. 0, 3 and 6 all use firstView.
        switch (position % 3) {
            case 0:
                oldView = firstView;
                break;
            case 1:
                oldView = secondView;
                break;
            case 2:
                oldView = thirdView;
                break;
        }

        View newView = createView(position);

        if (oldView != newView) {
            if (oldView != null) {
                container.removeView(oldView);
                positions.remove(oldView);
            }

            switch (position % 3) {
                case 0:
                    firstView = newView;
                    break;
                case 1:
                    secondView = newView;
                    break;
                case 2:
                    thirdView = newView;
                    break;
            }
        }

        // 添加新的View到父节点中, 或者将它放到最前端
        if (newView.getParent() == null) {
            container.addView(newView);
        }
        else {
            container.bringChildToFront(newView);
        }

        Integer objectPosition = position;
        positions.put(newView, objectPosition);
        return objectPosition;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compared by reference: the same Integer object stored in positions is what the pager
        // holds, so == matches it, while an equal but different Integer would not.
        return positions.get(view) == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

}
