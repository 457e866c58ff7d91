package com.syleria.pmwelfareschemes.model.schemelist;

import java.util.ArrayList;

/**
 * Scheme List Data Bean
 */
public class SchemeListDataBean {
    private String res_stat;
    private ArrayList<SchemeListData> res_data;

    /**
     * Get Response Status
     * @return res_stat
     */
    public String getRes_stat() {
        return res_stat;
    }

    /**
     * Set Response Status
     * @param res_stat
     */
    public void setRes_stat(String res_stat) {
        this.res_stat = res_stat;
    }

    /**
     * Get Response Data REgarding Schemes
     * @return res_data
     */
    public ArrayList<SchemeListData> getRes_data() {
        // The list is shared, not copied, with whoever set it; null means setRes_data was never
        // called, which differs from an empty list.
        return res_data;
    }

    /**
     * Set Response Data REgarding Schemes
     * @param res_data
     */
    public void setRes_data(ArrayList<SchemeListData> res_data) {
        this.res_data = res_data;
    }
}
