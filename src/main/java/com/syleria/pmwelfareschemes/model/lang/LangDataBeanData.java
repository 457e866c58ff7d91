package com.syleria.pmwelfareschemes.model.lang;

/**
 * Language List Data, filled by Gson from the JSON keys of the same names
 */
public class LangDataBeanData {

    private String lang_name;
    private String icon;
    private String refid;

    public String getLang_name() {
        return lang_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getRefid() {
        return refid;
    }
}
