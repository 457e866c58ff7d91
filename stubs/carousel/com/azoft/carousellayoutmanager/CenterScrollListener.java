// Stand-in for the carousel layout manager library (com.azoft.carousellayoutmanager); see README.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the carousel library's scroll listener (com.azoft.carousellayoutmanager): when a
 * scroll stops, the item nearest the centre is scrolled into the centre.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof CarouselLayoutManager)) {
            return;
        }
        CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        Integer nearest = null;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            int offset = layoutManager.offsetFromCentre(layoutManager.getChildAt(i));
            if (nearest == null || Math.abs(offset) < Math.abs(nearest)) {
                nearest = offset;
            }
        }
        if (nearest != null && nearest != 0) {
            recyclerView.smoothScrollBy(nearest, 0);
        }
    }
}
