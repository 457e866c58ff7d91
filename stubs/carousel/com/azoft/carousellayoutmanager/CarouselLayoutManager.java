// Stand-in for the carousel layout manager library (com.azoft.carousellayoutmanager); see README.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the carousel layout manager library (com.azoft.carousellayoutmanager), which no
 * registry serves for the support library's RecyclerView. It lays the items out in one scrolling
 * row, leaves room so that the first and the last item can stand in the centre, and hands every
 * item to the post-layout listener after each layout and scroll. The looping layout is not built.
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    private CarouselZoomPostLayoutListener postLayoutListener;
    private int itemSize;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(CarouselZoomPostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
    }

    @Override
    public int getPaddingLeft() {
        return Math.max(0, (getWidth() - itemSize) / 2);
    }

    @Override
    public int getPaddingRight() {
        return getPaddingLeft();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (itemSize == 0 && state.getItemCount() > 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            itemSize = getDecoratedMeasuredWidth(first);
            recycler.recycleView(first);
        }
        super.onLayoutChildren(recycler, state);
        applyPostLayout();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyPostLayout();
        return scrolled;
    }

    /**
     * Distance in pixels from the row's centre to the centre of the given item.
     */
    int offsetFromCentre(View child) {
        return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - getWidth() / 2;
    }

    private void applyPostLayout() {
        if (postLayoutListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            postLayoutListener.transformChild(child, offsetFromCentre(child) / (float) child.getWidth());
        }
    }
}
