package com.syleria.pmwelfareschemes.model.schemedetail;

/**
 * Scheme Detail Header Data, filled by Gson from the JSON keys of the same names
 */
public class SchemeDetailHeaderData {

    private String title;
    private String img_tag;
    private String cmnt;
    private String like;

    public String getTitle() {
        return title;
    }

    public String getImg_tag() {
        return img_tag;
    }

    public String getCmnt() {
        return cmnt;
    }

    public String getLike() {
        return like;
    }
}
