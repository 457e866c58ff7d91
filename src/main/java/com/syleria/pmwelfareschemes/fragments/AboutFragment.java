/*
 * Shows the about page. When the view is created, it sets a custom action-bar title, checks
 * connectivity, shows a progress dialog and posts a getAboutContent request that carries the
 * stored language id. The response arrives asynchronously and is first read for its status; on
 * success it is parsed again as the about bean, and its HTML is loaded into the web view. Error
 * statuses and failures become toasts or alerts. initViews must run before any response arrives,
 * because loadAboutData writes to the web view it looks up.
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.HomeActivity;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.constants.ApiConstants;
import com.syleria.pmwelfareschemes.constants.ViewConstants;
import com.syleria.pmwelfareschemes.model.BaseResponseBean;
import com.syleria.pmwelfareschemes.model.about.AboutData;
import com.syleria.pmwelfareschemes.model.about.AboutDataBean;
import com.syleria.pmwelfareschemes.model.error.Error;
import com.syleria.pmwelfareschemes.model.more.MoreListData;
import com.syleria.pmwelfareschemes.utils.Utils;
import com.syleria.pmwelfareschemes.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity is passed to the constructor, or taken on attach when the system re-creates
 * the fragment, and kept instead of being read from getActivity(); the lint check for that
 * constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class AboutFragment extends Fragment {

    /**
     * Tag for logging the raw response body.
     */
    private String TAG = "AboutFragmentHelper";
    private View view;

    private HomeActivity activity;
    private WebView aboutView;

    private ArrayList<MoreListData> morelistdata;

    public AboutFragment(HomeActivity activity) {

        this.activity = activity;
    }

    /**
     * Used when the system re-creates the fragment; the host activity is then taken on attach.
     */
    public AboutFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces any activity given to the constructor. The host must be a HomeActivity, or the
        // cast throws ClassCastException.
        activity = (HomeActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout attributes on the XML root are not resolved against
        // the container.
        view = inflater.inflate(R.layout.fragment_about, null);
        initViews();
        setTitle("About PM Welfare App");
        // The request starts here, after initViews, so the callback always finds the web view.
        setUpListView();
        return view;
    }

    private void setUpListView() {
        // When offline, no dialog is shown and no request is sent, so there is nothing to dismiss.
        if (Utils.isNetworkAvailable(activity)) {
            Utils.showProgressDialog(activity, false, getResources().getString(R.string.loading_message));
            requestAboutData();
        } else {
            Utils.showAlertDialog(activity, "Error", "The internet connection appears to be offline");
        }
    }

    private void requestAboutData() {
        RequestParams requestParams = new RequestParams();
        // The JSON is sent as one form field, e.g.
        // data={"api_name":"getAboutContent","inst_key":"PMWELFARESCHEMES","lang_id":"..."}.
        requestParams.put(ViewConstants.DATA, prepareAboutRequest().toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                // The dialog is dismissed first so it never outlives a failed request.
                // Connectivity is then checked again to tell a dropped connection apart from a
                // server-side failure.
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
                    // The body is parsed twice: once here for the status alone, then again into
                    // the bean that matches that status.
                    final BaseResponseBean aboutBean = Utils.readStatus(gson, responseString);
                    // Dismissed before the branches, so every non-null response closes the dialog
                    // whatever its status.
                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);
                    if (aboutBean == null) {
                        Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                    } else if (aboutBean.getRes_stat().equals(ViewConstants.SUCCESS)) {

                        AboutDataBean aboutDataBean = gson.fromJson(responseString, AboutDataBean.class);
                        loadAboutData(aboutDataBean.getRes_data());

                    } else if (aboutBean.getRes_stat().equals(ViewConstants.ERROR)) {
                        Error errorModel = gson.fromJson(responseString, Error.class);
                        // Only a non-null description is shown; without one, the error passes
                        // silently.
                        if (errorModel.getRes_data().getErr_desc() != null) {
                            Utils.makeToast(activity, errorModel.getRes_data().getErr_desc());
                        }


                    } else if (aboutBean.getRes_stat().equals(ViewConstants.NONE)) {
                        // With status NONE, nothing is loaded and the web view stays as inflated.
                        Utils.dismissProgressDialog(activity);

                    }
                } else {
                    // A null body is treated the same as an unreadable one: a server-error toast.
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }


            }
        });
    }

    private JSONObject prepareAboutRequest() {
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put(ViewConstants.ARG_API_NAME, ApiConstants.GET_ABOUT_CONTENT);
            // Fixed installation key, the same value the home screen sends.
            paramObj.put(ViewConstants.ARG_INSTALLATION_KEY, "PMWELFARESCHEMES");
            // Null if preferences were never set up, or empty if no language has been chosen yet.
            paramObj.put(ViewConstants.ARG_LANG_ID, PmWelfarePreferences.getLangKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramObj;
    }

    private void initViews() {
        aboutView = view.findViewById(R.id.wv_about);
    }


    /**
     * Loads the HTML with no base URL, so relative links in it do not resolve. Unlike a data URL,
     * '#' and '%' in it stay plain text.
     */
    public void loadAboutData(AboutData txtAbout) {

        String dataString = txtAbout.getAbout();
        aboutView.loadDataWithBaseURL(null, dataString, "text/html", "UTF-8", null);

    }

    /**
     * Replaces the standard action-bar title with a centred, bold, white 20sp TextView. Setting
     * DISPLAY_SHOW_CUSTOM as the display options is what makes that custom view appear.
     */
    public void setTitle(String title) {
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView titleTView = new TextView(activity);
        titleTView.setText(title);
        titleTView.setTextSize(20);
        titleTView.setTypeface(null, Typeface.BOLD);
        titleTView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleTView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        titleTView.setTextColor(getResources().getColor(R.color.white));
        activity.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        activity.getSupportActionBar().setCustomView(titleTView);
    }


}
