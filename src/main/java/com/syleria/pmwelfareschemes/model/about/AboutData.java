package com.syleria.pmwelfareschemes.model.about;

/**
 * About Data, filled by Gson from the JSON keys of the same names
 */
public class AboutData {

    private String about;

    public String getAbout() {
        return about;
    }
}
