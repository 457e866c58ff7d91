/*
 * Fetches a list of languages from the web service and shows it in a ListView. onCreateView
 * inflates the layout, puts a custom title in the action bar, then, only when a network is
 * available, shows a progress dialog and posts a getLanguage request. The response handler
 * dismisses the dialog, reads the status string, and on "S" parses the body into LangDataBean and
 * gives its data to a new LanguageFragListAdapter. Error statuses and failed requests are reported
 * as toasts or alert dialogs through the host HomeActivity, which every step reaches through the
 * activity field.
 */
package com.syleria.pmwelfareschemes.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.HomeActivity;
import com.syleria.pmwelfareschemes.adapter.LanguageFragListAdapter;
import com.syleria.pmwelfareschemes.model.BaseResponseBean;
import com.syleria.pmwelfareschemes.model.error.Error;
import com.syleria.pmwelfareschemes.model.lang.LangDataBean;
import com.syleria.pmwelfareschemes.model.lang.LangDataBeanData;
import com.syleria.pmwelfareschemes.utils.Utils;
import com.syleria.pmwelfareschemes.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the HomeActivity passed in at construction or on attach. Every dialog, toast and
 * action-bar call below goes through it, so it must be non-null when the view is created.
 */
@SuppressLint("ValidFragment")
public class LanguageFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; initViews looks the ListView up inside it, so it must be
     * set before initViews runs.
     */
    private View view;
    private ListView langlistView;
    private String TAG = "LangFragmentHelper";
    private HomeActivity activity;
    /**
     * Holds an empty list until a successful response; loadLanguaueList then replaces the
     * reference rather than filling this one.
     */
    private ArrayList<LangDataBeanData> langListData;

    /**
     * Lets the caller supply the host before attach; onAttach later overwrites the field with the
     * attached context.
     */
    public LanguageFragment(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Used when the system re-creates the fragment; the host activity is then taken on attach.
     */
    public LanguageFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // HomeActivity.
        activity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not taken from the container.
        view = inflater.inflate(R.layout.fragment_language, null);
        // The title is set before the request starts, so it appears even when the device is
        // offline.
        setTitle("Change Language");
        initViews();
        // Must follow initViews, because the response handler ends by writing an adapter into
        // langlistView.
        setUpListView();
        return view;
    }

    private void initViews() {
        langlistView = view.findViewById(R.id.LanguageListView);
        langListData = new ArrayList<>();
    }

    private void setUpListView() {
        // Offline, no request is sent and only an alert is shown, so the list stays empty until
        // the fragment is recreated.
        if (Utils.isNetworkAvailable(activity)) {
            // Each branch of both response callbacks dismisses this dialog, whether the request
            // succeeds or fails.
            Utils.showProgressDialog(activity, false, getResources().getString(R.string.loading_message));
            requestLanguaeData();
        } else {
            Utils.showAlertDialog(activity, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * Replaces the action-bar title with a centred, bold, white TextView that fills the bar's
     * width.
     */
    public void setTitle(String title) {
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = new TextView(activity);
        textView.setText(title);
        // setTextSize with one argument uses scaled-pixel units, so this is 20sp.
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        // setDisplayOptions with one flag replaces the whole option mask rather than adding
        // DISPLAY_SHOW_CUSTOM to it.
        activity.getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        activity.getSupportActionBar().setCustomView(textView);
    }

    public void loadLanguaueList(ArrayList<LangDataBeanData> resData) {
        this.langListData = resData;
        // A fresh adapter is built on each load, and the ListView drops the previous one when it
        // is replaced.
        LanguageFragListAdapter langlistadpt = new LanguageFragListAdapter(activity, langListData);
        langlistView.setAdapter(langlistadpt);
    }

    public void requestLanguaeData() {
        final RequestParams params = new RequestParams();
        final String url = "https://api.service.example/api/mapp1.php";
        // The JSON request travels as the text of one form field named data rather than as a JSON
        // body.
        params.put("data", prepareLanguageListRequest().toString());
        AbstractWebServiceClient.post(url, params, new TextHttpResponseHandler() {
            // Reached on connection errors and non-success HTTP responses; connectivity is checked
            // again so the alert can tell a lost connection from a server error.
            @Override
            public void onFailure(int statusCode, final Header[] headers, String errorString, final Throwable throwable) {
                Utils.dismissProgressDialog(activity);
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, final Header[] headers, String responseString) {
                if (responseString != null) {
                    Gson gson = new Gson();
                    // Only the status is read at first; the body is parsed a second time into a
                    // typed bean once the status picks the branch.
                    BaseResponseBean base = Utils.readStatus(gson, responseString);
                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);
                    if (base == null) {
                        Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                    } else if (base.getRes_stat().equals("S")) {
                        LangDataBean success = gson.fromJson(responseString, LangDataBean.class);
                        loadLanguaueList(success.getRes_data());
                    } else if (base.getRes_stat().equals("E")) {
                        // "E": the body is parsed as Error, and a toast appears only when an error
                        // description is present.
                        Error error = gson.fromJson(responseString, Error.class);
                        if (error.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, error.getRes_data().getErr_desc());
                    } else if (base.getRes_stat().equals("N")) {
                        // "N", like any other status, shows no message and leaves the list as it
                        // was.
                        Utils.dismissProgressDialog(activity);
                    }
                } else {
                    // A null body is handled as a server error.
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * @return JSONObject prepared request with necessary parameters
     */
    private JSONObject prepareLanguageListRequest() {
        // Sends only api_name and inst_key; unlike the other list requests in this package, no
        // lang_id is added.
        JSONObject requestJob = new JSONObject();

        try {
            requestJob.put("api_name", "getLanguage");
            requestJob.put("inst_key", "PMWELFARESCHEMES");

        } catch (JSONException e) {
            // put throws JSONException only for a null key or a non-finite number, and neither
            // occurs here; the object is returned either way.
            e.printStackTrace();
        }

        return requestJob;
    }


}
