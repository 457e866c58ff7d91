package com.syleria.pmwelfareschemes.model.home;

/**
 * Home Top Data, filled by Gson from the JSON keys of the same names
 */
public class HomeTopData {

    private String img;
    private String title;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
