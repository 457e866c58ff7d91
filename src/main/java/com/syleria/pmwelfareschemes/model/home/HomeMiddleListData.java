package com.syleria.pmwelfareschemes.model.home;

/**
 * Home Middle List Data, filled by Gson from the JSON keys of the same names
 */
public class HomeMiddleListData {

    private String title;
    private String performance;
    private String data;
    private String dt;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getPerformance() {
        return performance;
    }

    public String getData() {
        return data;
    }

    public String getDt() {
        return dt;
    }

    public String getImg() {
        return img;
    }
}
