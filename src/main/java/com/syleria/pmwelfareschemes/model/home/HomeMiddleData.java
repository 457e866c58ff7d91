package com.syleria.pmwelfareschemes.model.home;

import java.util.ArrayList;

/**
 * Home Middle Data, filled by Gson from the JSON keys of the same names
 */
public class HomeMiddleData {

    private String title;
    private ArrayList<HomeMiddleListData> data;

    public String getTitle() {
        return title;
    }

    public ArrayList<HomeMiddleListData> getData() {
        return data;
    }
}
