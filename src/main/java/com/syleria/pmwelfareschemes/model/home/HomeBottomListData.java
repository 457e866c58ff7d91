package com.syleria.pmwelfareschemes.model.home;

/**
 * Home Bottom List Data
 */
public class HomeBottomListData {
    /**
     * Every field, including lang_id, refid and bg_color, is stored as a plain string; nothing
     * here parses or validates the values.
     */
    private String contents;
    private String img;
    private String lang_id;
    private String refid;
    private String img_tag;
    private String bg_color;

    /**
     * Get Content
     *
     * @return contents
     */
    public String getContents() {
        return contents;
    }

    /**
     * Set Content
     *
     * @param contents
     */
    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * Get Image
     *
     * @return img
     */
    public String getImg() {
        return img;
    }

    /**
     * Set Image
     *
     * @param img
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Get Language ID
     * @return lang_id
     */
    public String getLang_id() {
        return lang_id;
    }

    /**
     * Set Language ID
     * @param lang_id
     */
    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getImg_tag() {
        return img_tag;
    }

    public void setImg_tag(String img_tag) {
        this.img_tag = img_tag;
    }

    public String getBg_color() {
        return bg_color;
    }

    /**
     * The colour is kept as text; any conversion must happen where it is used, and null is passed
     * through unchanged.
     */
    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }
}
