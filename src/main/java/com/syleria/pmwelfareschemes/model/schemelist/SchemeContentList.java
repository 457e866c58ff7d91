package com.syleria.pmwelfareschemes.model.schemelist;

/**
 * Scheme Content List, filled by Gson from the JSON keys of the same names
 */
public class SchemeContentList {

    private String value;

    public String getValue() {
        return value;
    }
}
