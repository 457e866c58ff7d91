package com.syleria.pmwelfareschemes.model.more;

/**
 * More Menu List Data, filled by Gson from the JSON keys of the same names
 */
public class MoreListData {

    private String menu_name;
    private String menu_icon;
    private String menu_code;
    private String menu_link;

    public String getMenu_name() {
        return menu_name;
    }

    public String getMenu_icon() {
        return menu_icon;
    }

    public String getMenu_code() {
        return menu_code;
    }

    public String getMenu_link() {
        return menu_link;
    }
}
