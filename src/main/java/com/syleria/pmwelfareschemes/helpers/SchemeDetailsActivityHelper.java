/*
 * Loads the detail content of one scheme for SchemeDetailActivity. requestSchemeDetailData takes a
 * content id and a map id, prepareSchemeDetailsRequest wraps them with the API name, the
 * institution key and the language key from PmWelfarePreferences, and the JSON text is posted as
 * the data form field. The asynchronous handler reads the status wrapper, dismisses the progress
 * dialog, and on "S" parses the body into SchemeDetailDataBean and passes its data to
 * loadSchemeDetail. On "E" it shows the server's error text, and a failed request or a null body
 * shows a generic error.
 */
package com.syleria.pmwelfareschemes.helpers;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.SchemeDetailActivity;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.model.BaseResponseBean;
import com.syleria.pmwelfareschemes.model.schemedetail.SchemeDetailDataBean;
import com.syleria.pmwelfareschemes.utils.Utils;
import com.syleria.pmwelfareschemes.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemeDetailsActivityHelper {
    private static final String TAG = "Schemes Details";

    /**
     * Used as the Context for dialogs, toasts and resources, and as the receiver of the parsed
     * detail.
     */
    private final SchemeDetailActivity activity;

    public SchemeDetailsActivityHelper(SchemeDetailActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * conId and mapId are forwarded unchanged; the reply reaches the activity only through the
     * handler, never as a return value.
     */
    public void requestSchemeDetailData(String conId, String mapId) {
        RequestParams params = new RequestParams();
        params.put("data", prepareSchemeDetailsRequest(conId, mapId).toString());

        AbstractWebServiceClient.post("https://app.backend.example/api/mapp1.php", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {

                // On any transport failure the dialog is closed first, then one alert is shown,
                // network or server, depending on current connectivity.
                Utils.dismissProgressDialog(activity);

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

                    // Dismissed after the status is read but before branching, so every non-null
                    // reply closes the dialog whatever its status.
                    Utils.dismissProgressDialog(activity);
                    // The raw reply is written to the debug log under TAG.
                    Log.d(TAG, responseString);

                    if (baseResponse == null) {
                        Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                    } else if (baseResponse.getRes_stat().equals("S")) {
                        SchemeDetailDataBean detailBean = gson.fromJson(responseString, SchemeDetailDataBean.class);
                        activity.loadSchemeDetail(detailBean.getRes_data());
                    } else if (baseResponse.getRes_stat().equals("E")) {
                        // Written fully qualified because the bare name Error, with no import,
                        // would resolve to java.lang.Error.
                        com.syleria.pmwelfareschemes.model.error.Error errorBean = gson.fromJson(responseString,
                                com.syleria.pmwelfareschemes.model.error.Error.class);
                        if (errorBean.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, errorBean.getRes_data().getErr_desc());
                    } else if (baseResponse.getRes_stat().equals("N")) {
                        // For "N" no data and no message reach the user; any other status string
                        // falls through all branches and likewise shows nothing.
                        Utils.dismissProgressDialog(activity);
                    }

                } else {
                    Utils.dismissProgressDialog(activity);
                    // A null body gets a toast, whereas a failed request gets an alert dialog.
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    private JSONObject prepareSchemeDetailsRequest(String con_id, String map_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("api_name", "getContent");
            object.put("inst_key", "PMWELFARESCHEMES");
            // The language is read from preferences when the request is built, so the detail
            // follows the key stored at that moment.
            object.put("lang_id", PmWelfarePreferences.getLangKey());
            object.put("con_id", con_id);
            object.put("map_id", map_id);

        } catch (JSONException e) {
            // The exception is only logged and the partly filled object is still sent.
            e.printStackTrace();
        }
        return object;
    }
}
