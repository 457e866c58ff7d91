package com.syleria.pmwelfareschemes.model.home;

import java.util.ArrayList;

/**
 * Home Bottom Data, filled by Gson from the JSON keys of the same names
 */
public class HomeBottomData {

    private String title;
    private ArrayList<HomeBottomListData> data;

    public String getTitle() {
        return title;
    }

    public ArrayList<HomeBottomListData> getData() {
        return data;
    }
}
