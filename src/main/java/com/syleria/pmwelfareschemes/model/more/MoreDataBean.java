package com.syleria.pmwelfareschemes.model.more;

import java.util.ArrayList;

/**
 * More Data Bean
 */
public class MoreDataBean {

    private String res_stat;
    private ArrayList<MoreListData> res_data;

    /**
     * Get Response
     *
     * @return res_data
     */
    public ArrayList<MoreListData> getRes_data() {
        // Returns the same list reference that was set, so callers share it; may be null if
        // setRes_data was never called.
        return res_data;
    }

    /**
     * Set Response
     *
     * @param res_data
     */
    public void setRes_data(ArrayList<MoreListData> res_data) {
        this.res_data = res_data;
    }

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
}
