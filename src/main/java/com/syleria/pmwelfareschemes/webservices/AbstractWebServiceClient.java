/*
 * Sends every GET and POST through one static AsyncHttpClient, first resolving each URL against a
 * base prefix, and delivers results to the caller's handler.
 */
package com.syleria.pmwelfareschemes.webservices;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Abstract Web Service Client
 */
public class AbstractWebServiceClient {

    private static final int MY_SOCKET_TIMEOUT = 60000;
    private static final String BASE_URL = "";
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // The 60000 ms timeout is set on the shared client, so it also applies to any GET sent
        // afterwards.
        client.setTimeout(MY_SOCKET_TIMEOUT);
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        // An empty base passes the URL through unchanged; otherwise base "B" and URL "x" give
        // "Bx".
        return BASE_URL.equals("") ? relativeUrl : (BASE_URL + relativeUrl);
    }
}
