/*
 * With Gson's default naming, each field takes the JSON key spelled exactly like it, so renaming a
 * field changes which key fills it; a key absent from the reply leaves its getter returning null.
 */
package com.syleria.pmwelfareschemes.model.schemelist;

/**
 * Scheme List Data, filled by Gson from the JSON keys of the same names
 */
public class SchemeListData {

    private String con_id;
    private String map_id;
    private String title;
    private String type;
    private String img_tag;
    private String desc;
    private String cmnt;
    private String like;

    public String getCon_id() {
        return con_id;
    }

    public String getMap_id() {
        return map_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImg_tag() {
        return img_tag;
    }

    public String getDesc() {
        return desc;
    }

    public String getCmnt() {
        return cmnt;
    }

    public String getLike() {
        return like;
    }
}
