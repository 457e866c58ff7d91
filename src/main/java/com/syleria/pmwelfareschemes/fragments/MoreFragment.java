/*
 * Loads the entries of the "More" menu from the web service, in the user's stored language, and
 * lists them in a ListView. onCreateView inflates the layout, finds the list, sets a custom
 * action-bar title, and, if a network is available, shows a progress dialog and posts a
 * getMoreMenuApi request. The response handler dismisses the dialog and branches on the status
 * string: "S" parses MoreDataBean and binds its data through a new MoreListAdapter, "E" toasts the
 * server's error description. Every dialog, toast and title change goes through the host
 * HomeActivity held in activity.
 */
package com.syleria.pmwelfareschemes.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.syleria.pmwelfareschemes.adapter.MoreListAdapter;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.model.BaseResponseBean;
import com.syleria.pmwelfareschemes.model.error.Error;
import com.syleria.pmwelfareschemes.model.more.MoreDataBean;
import com.syleria.pmwelfareschemes.model.more.MoreListData;
import com.syleria.pmwelfareschemes.utils.Utils;
import com.syleria.pmwelfareschemes.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MoreFragment extends Fragment {

    /**
     * Root view from onCreateView; initViews looks up morelistview inside it.
     */
    private View view;
    private ListView morelistview;
    /**
     * Empty until loadMoreList swaps in the parsed response list.
     */
    private ArrayList<MoreListData> morelistdata;
    /**
     * Log tag under which each raw response body is written.
     */
    private String TAG = "MoreFragmentHelper";
    /**
     * The host activity, supplied at construction or on attach. All dialogs, toasts and
     * action-bar changes depend on it.
     */
    private HomeActivity activity;


    /**
     * Stores the host directly, so it can be used before onAttach replaces it with the attached
     * context.
     */
    @SuppressLint("ValidFragment")
    public MoreFragment(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Used when the system re-creates the fragment; the host activity is then taken on attach.
     */
    public MoreFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the hosting activity to be a HomeActivity; any other host throws
        // ClassCastException.
        activity = (HomeActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed to inflate, so the root keeps its own layout params and is not
        // attached here.
        view = inflater.inflate(R.layout.fragment_more, null);
        // Runs before setUpListView, so morelistview exists by the time the response handler sets
        // its adapter.
        initViews();
        setTitle("More...");
        setUpListView();
        return view;
    }


    private void setUpListView() {
        // Without a network no request is sent and the list stays empty; only an offline alert is
        // shown.
        if (Utils.isNetworkAvailable(activity)) {
            Utils.showProgressDialog(activity, false, getResources().getString(R.string.loading_message));
            requestMoreListData();
        } else {
            Utils.showAlertDialog(activity, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * Posts the JSON from prepareMoreListRequest as the form field data, then routes the text
     * response by status.
     */
    private void requestMoreListData() {
        final RequestParams params = new RequestParams();
        final String url = "https://api.service.example/api/mapp1.php";
        params.put("data", prepareMoreListRequest().toString());
        AbstractWebServiceClient.post(url, params, new TextHttpResponseHandler() {
            // Called on connection errors and non-success HTTP codes; a second connectivity check
            // picks a network or a server error message.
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
                // A null body skips parsing and is reported as a server error in the else branch.
                if (responseString != null) {
                    Gson gson = new Gson();
                    // Reads just the status first; the full body is parsed again below into the
                    // bean that the status calls for.
                    BaseResponseBean base = Utils.readStatus(gson, responseString);
                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);
                    if (base == null) {
                        Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                    } else if (base.getRes_stat().equals("S")) {
                        MoreDataBean success = gson.fromJson(responseString, MoreDataBean.class);
                        loadMoreList(success.getRes_data());
                    } else if (base.getRes_stat().equals("E")) {
                        // On "E" the server's error description is toasted, but only when the
                        // field is present.
                        Error error = gson.fromJson(responseString, Error.class);
                        if (error.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, error.getRes_data().getErr_desc());
                    } else if (base.getRes_stat().equals("N")) {
                        Utils.dismissProgressDialog(activity);
                    }
                } else {
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * @return JSONObject prepared request with necessary parameters
     */
    private JSONObject prepareMoreListRequest() {
        JSONObject requestJob = new JSONObject();

        try {
            requestJob.put("api_name", "getMoreMenuApi");
            requestJob.put("inst_key", "PMWELFARESCHEMES");
            // Sends the stored language key, so the menu text comes back in the user's chosen
            // language.
            requestJob.put("lang_id", PmWelfarePreferences.getLangKey());

        } catch (JSONException e) {
            // JSONException from put arises only for a null key or a non-finite number, neither of
            // which is used here.
            e.printStackTrace();
        }

        return requestJob;
    }

    private void initViews() {
        morelistview = view.findViewById(R.id.MoreListView);
        morelistdata = new ArrayList<>();
    }

    /**
     * Keeps the given list and binds it through a newly built MoreListAdapter, replacing any
     * earlier adapter.
     */
    public void loadMoreList(ArrayList<MoreListData> moreListData) {
        this.morelistdata = moreListData;
        MoreListAdapter morelistadapt = new MoreListAdapter(activity, morelistdata);
        morelistview.setAdapter(morelistadapt);
    }

    /**
     * Shows the title as a centred, bold, white 20sp TextView spanning the action bar.
     */
    public void setTitle(String title) {
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = new TextView(activity);
        textView.setText(title);
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        // The single-flag call replaces all existing display options instead of adding to them.
        activity.getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        activity.getSupportActionBar().setCustomView(textView);
    }
}
