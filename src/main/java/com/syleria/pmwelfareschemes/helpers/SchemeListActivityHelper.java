/*
 * Requests the list of schemes for SchemeListActivity. requestSchemeListData builds a JSON body
 * with prepareSchemeListRequest, carrying the API name, the institution key, the language key from
 * PmWelfarePreferences and the given list id, and posts it as the data form field. The
 * asynchronous handler checks the reply's status wrapper, closes the progress dialog, and on "S"
 * parses the body into SchemeListDataBean and passes its data to loadSchemeList. An "E" status
 * shows the server's error description, while a failed request or a null body shows a generic
 * error message.
 */
package com.syleria.pmwelfareschemes.helpers;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.SchemeListActivity;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.model.BaseResponseBean;
import com.syleria.pmwelfareschemes.model.schemelist.SchemeListDataBean;
import com.syleria.pmwelfareschemes.utils.Utils;
import com.syleria.pmwelfareschemes.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemeListActivityHelper {

    private String TAG = "LanguageHelper";

    /**
     * The activity supplies the Context for dialogs, toasts and resources and receives the parsed
     * list.
     */
    private final SchemeListActivity activity;

    public SchemeListActivityHelper(SchemeListActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * list_id selects which list is fetched; the outcome is delivered asynchronously, not
     * returned.
     */
    public void requestSchemeListData(String lang_id, String list_id) {
        RequestParams params = new RequestParams();
        params.put("data", prepareSchemeListRequest(lang_id, list_id).toString());

        AbstractWebServiceClient.post("https://app.backend.example/api/mapp1.php", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {

                Utils.dismissProgressDialog(activity);

                // Connectivity is tested after the failure to pick the message: network error when
                // offline, server error otherwise.
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                if (responseString != null) {
                    Gson gson = new Gson();

                    BaseResponseBean baseResponse = Utils.readStatus(gson, responseString);

                    // Closing the dialog here covers the null-wrapper, "S", "E", "N" and
                    // unknown-status paths alike.
                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);

                    if (baseResponse == null) {
                        Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                    } else if (baseResponse.getRes_stat().equals("S")) {
                        // The response is parsed again as the full list bean; the earlier parse
                        // read only the status.
                        SchemeListDataBean listBean = gson.fromJson(responseString, SchemeListDataBean.class);
                        activity.loadSchemeList(listBean.getRes_data());
                    } else if (baseResponse.getRes_stat().equals("E")) {
                        com.syleria.pmwelfareschemes.model.error.Error errorBean = gson.fromJson(responseString,
                                com.syleria.pmwelfareschemes.model.error.Error.class);
                        // A missing error description means no toast at all for an "E" reply.
                        if (errorBean.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, errorBean.getRes_data().getErr_desc());
                    } else if (baseResponse.getRes_stat().equals("N")) {
                        // An "N" reply shows neither data nor a message.
                        Utils.dismissProgressDialog(activity);
                    }

                } else {
                    Utils.dismissProgressDialog(activity);
                    // An empty-handed reply is reported with a toast rather than the alert used in
                    // onFailure.
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    private JSONObject prepareSchemeListRequest(String lang_id, String list_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("api_name", "getQuickContent");
            object.put("inst_key", "PMWELFARESCHEMES");
            // The language key is taken from preferences at build time, not from the method's
            // arguments.
            object.put("lang_id", PmWelfarePreferences.getLangKey());
            object.put("list_id", list_id);

        } catch (JSONException e) {
            // A JSONException is only printed; the returned object may then lack the later keys.
            e.printStackTrace();
        }
        return object;
    }

}
