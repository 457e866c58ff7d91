/*
 * Holds the one endpoint the screens post to, and the operation names sent as the api_name field
 * of the request's JSON body, which tell the server what to return.
 */
package com.syleria.pmwelfareschemes.constants;

public class ApiConstants {

    public static final String BASE_URL = "https://app.scheme-portal.example/api/mapp1.php";

    public static final String GET_LIST_OF_CONTENTS ="getListOfContents";
    public static final String GET_LANG_LIST ="getLanguage";
    public static final String GET_CONTENT ="getContent";
    public static final String GET_MORE_LIST ="getMoreMenuApi";
    public static final String GET_ABOUT_CONTENT ="getAboutContent";

    public static final String GET_QUICK_CONTENT ="getQuickContent";
    public static final String GET_QUICK_VIEW ="getQuickView";

    public static final String ADD_LIKE ="addLikeApi";

}
