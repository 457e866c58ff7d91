// Stand-in for the carousel layout manager library (com.azoft.carousellayoutmanager); see README.
package com.azoft.carousellayoutmanager;

import android.view.View;

/**
 * Stand-in for the carousel library's zoom listener (com.azoft.carousellayoutmanager): an item is
 * drawn smaller the further it sits from the centre of the row.
 */
public class CarouselZoomPostLayoutListener {

    /**
     * @param itemsFromCentre distance of the item's centre from the row's centre, in item widths
     */
    public void transformChild(View child, float itemsFromCentre) {
        float scale = 1f - 0.3f * Math.min(1f, Math.abs(itemsFromCentre));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
