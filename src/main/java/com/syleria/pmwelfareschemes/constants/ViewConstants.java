/*
 * Constants shared by the screens and the web client: request field names, the single-letter
 * response status codes, timeouts, image limits and user-facing messages.
 */
package com.syleria.pmwelfareschemes.constants;

public class ViewConstants {

    public static final int TIME_OUT = 60000;
    public static final String METHOD_POST = "POST";
    public static final int ASYNC_REQUEST_POOL_SIZE = 4;
    /**
     * Compared with the response's res_stat: SUCCESS leads to parsing the data, ERROR to showing
     * the server's error description, and NONE only to closing the progress dialog.
     */
    public static final String SUCCESS = "S";
    public static final String ERROR = "E";
    public static final String NONE = "N";
    public static final String NETWORK_ERROR = "Please check your network connectivity and try again.";
    public static final String YES = "Y";
    public static final int CONNECTION_TIME_OUT = 60000;
    public static final int SPLASH_TIMEOUT = 2000;

    /**
     * Name of the single form field that carries the whole JSON request body.
     */
    public static final String DATA = "data";

    public static final String APP_KEY = "AAA001";
    /**
     * Not final, so any code can reassign it at runtime.
     */
    public static String defaultSecCode = "0";
    public static final String RMN_NO = "rmn_no";
    public static final String IS_ACTIVATION = "is_activation";
    /**
     * The keys from ARG_INSTALLATION_KEY to ARG_LIST_ID name fields inside the JSON body, not
     * separate form fields.
     */
    public static final String ARG_INSTALLATION_KEY = "inst_key";
    public static final String ARG_APP_KEY = "app_key";
    public static final String ARG_LANG_ID = "lang_id";
    public static final String ARG_API_NAME = "api_name";

    public static final String ARG_CONT_ID = "con_id";
    public static final String ARG_MAP_ID = "map_id";
    public static final String ARG_LIST_ID = "list_id";
    public static final float IMAGE_MAX_WIDTH = 1000f;
    public static final float IMAGE_MAX_HEIGHT = 1000f;
    public static final int IMAGE_SLIDE_UP_TIME = 600;


}
