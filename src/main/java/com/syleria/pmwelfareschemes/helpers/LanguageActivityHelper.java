/*
 * Fetches the list of available languages for LanguageActivity from the backend and hands it to
 * the activity. requestLanguaeData builds a JSON request with prepareLanguageListRequest, sends it
 * as one form field named data through AbstractWebServiceClient.post, and handles the reply in an
 * asynchronous callback. The callback reads a status wrapper first, then parses the same body
 * again into the type for that status, so the activity receives data only on the "S" path. Every
 * outcome of the request dismisses the activity's progress dialog.
 */
package com.syleria.pmwelfareschemes.helpers;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.LanguageActivity;
import com.syleria.pmwelfareschemes.model.BaseResponseBean;
import com.syleria.pmwelfareschemes.model.lang.LangDataBean;
import com.syleria.pmwelfareschemes.utils.Utils;
import com.syleria.pmwelfareschemes.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageActivityHelper {
    private String TAG = "LanguageHelper";

    /**
     * Serves as the Context for dialogs, toasts and string lookups, and receives the parsed list
     * through loadLanguaueList.
     */
    private final LanguageActivity activity;

    public LanguageActivityHelper(LanguageActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returns at once; the result arrives later in onSuccess or onFailure of the handler below.
     */
    public void requestLanguaeData() {
        RequestParams params = new RequestParams();
        // The whole request is a JSON object serialized to text and posted under the single key
        // data, not as separate form fields.
        params.put("data", prepareLanguageListRequest().toString());

        AbstractWebServiceClient.post("https://app.backend.example/api/mapp1.php", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {

                Utils.dismissProgressDialog(activity);

                // Connectivity is checked only after a failure, to choose between the network
                // message and the generic server error message.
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

                    // A null status wrapper is treated as an unreadable reply and answered with
                    // the server error toast.
                    BaseResponseBean baseResponse = Utils.readStatus(gson, responseString);

                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);

                    if (baseResponse == null) {
                        Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                    } else if (baseResponse.getRes_stat().equals("S")) {
                        // The same response text is parsed a second time, now into the full
                        // language bean.
                        LangDataBean langBean = gson.fromJson(responseString, LangDataBean.class);
                        activity.loadLanguaueList(langBean.getRes_data());
                    } else if (baseResponse.getRes_stat().equals("E")) {
                        com.syleria.pmwelfareschemes.model.error.Error errorBean = gson.fromJson(responseString,
                                com.syleria.pmwelfareschemes.model.error.Error.class);
                        // When the server sends no error description, the user sees nothing.
                        if (errorBean.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, errorBean.getRes_data().getErr_desc());
                    } else if (baseResponse.getRes_stat().equals("N")) {
                        Utils.dismissProgressDialog(activity);
                    }

                } else {
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    private JSONObject prepareLanguageListRequest() {
        JSONObject object = new JSONObject();
        try {
            object.put("api_name", "getLanguage");
            object.put("inst_key", "PMWELFARESCHEMES");

        } catch (JSONException e) {
            // The exception is only logged, so the caller still gets the object with whatever keys
            // were put before it.
            e.printStackTrace();
        }
        return object;
    }


}
