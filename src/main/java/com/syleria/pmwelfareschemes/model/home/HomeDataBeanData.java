package com.syleria.pmwelfareschemes.model.home;

/**
 * Home Data Bean Data
 */
public class HomeDataBeanData {
    /**
     * Each section is independent and may be null on its own; setters store the given object
     * without copying, so later changes to it show here.
     */
    private HomeTopData top;
    private HomeMiddleData middle;
    private HomeBottomData bottom;

    /**
     * Get Home Top Data
     * @return home top data
     */
    public HomeTopData getTop() {
        return top;
    }

    /**
     * Set Home Top Data
     * @param top
     */
    public void setTop(HomeTopData top) {
        this.top = top;
    }

    /**
     * Get Middle Data
     * @return middle data
     */
    public HomeMiddleData getMiddle() {
        return middle;
    }

    /**
     * Set Middle Data
     * @param middle
     */
    public void setMiddle(HomeMiddleData middle) {
        this.middle = middle;
    }

    /**
     * Get Bottom Data
     * @return bottom data
     */
    public HomeBottomData getBottom() {
        return bottom;
    }

    /**
     * Set Bottom Data
     * @param bottom
     */
    public void setBottom(HomeBottomData bottom) {
        this.bottom = bottom;
    }
}
