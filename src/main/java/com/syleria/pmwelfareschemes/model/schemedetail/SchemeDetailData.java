package com.syleria.pmwelfareschemes.model.schemedetail;

/**
 * Scheme Detail Data, filled by Gson from the JSON keys of the same names
 */
public class SchemeDetailData {

    private SchemeDetailHeaderData header;
    private String content;

    public SchemeDetailHeaderData getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }
}
