package com.syleria.pmwelfareschemes.model.home;

/**
 * Home Data Bean
 */
public class HomeDataBean {

    private String res_stat;
    /**
     * Holds the top, middle and bottom sections; null until set, so check before calling getTop
     * and the other getters.
     */
    private HomeDataBeanData res_data;

    /**
     * Get Response Status
     *
     * @return res_stat
     */
    public String getRes_stat() {
        return res_stat;
    }

    /**
     * Set Response Status
     *
     * @param res_stat
     */
    public void setRes_stat(String res_stat) {
        this.res_stat = res_stat;
    }

    /**
     * Get Home Data Bean Data
     *
     * @return res_data
     */
    public HomeDataBeanData getRes_data() {
        return res_data;
    }

    /**
     * Set Home Data Bean Data
     *
     * @param res_data
     */
    public void setRes_data(HomeDataBeanData res_data) {
        this.res_data = res_data;
    }
}
