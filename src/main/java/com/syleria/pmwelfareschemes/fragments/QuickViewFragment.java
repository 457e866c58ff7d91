/*
 * Requests a quick-view list of schemes in the user's stored language and shows it in a
 * RecyclerView. onCreateView inflates the layout, sets a custom action-bar title, binds an adapter
 * that starts empty, then posts a getQuickView request straight away. On an "S" status the handler
 * parses SchemeListDataBean and calls loadSchemeList, which stores the data and rebuilds the
 * adapter through setupSchemesRecycleview. Failures and "E" statuses are reported through the host
 * HomeActivity held in activity, which is also the adapter's context.
 */
package com.syleria.pmwelfareschemes.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.HomeActivity;
import com.syleria.pmwelfareschemes.adapter.QuickViewListRecycleAdapter;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.model.BaseResponseBean;
import com.syleria.pmwelfareschemes.model.error.Error;
import com.syleria.pmwelfareschemes.model.schemelist.SchemeListData;
import com.syleria.pmwelfareschemes.model.schemelist.SchemeListDataBean;
import com.syleria.pmwelfareschemes.utils.Utils;
import com.syleria.pmwelfareschemes.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class QuickViewFragment extends Fragment {

    private static final String TAG = "QuickView";
    private View view;
    private RecyclerView schemesRecycleview;
    /**
     * Null until the first successful response; setupSchemesRecycleview treats null as an empty
     * list.
     */
    private ArrayList<SchemeListData> schemeListData;
    /**
     * Rebuilt on every setupSchemesRecycleview call rather than updated in place.
     */
    private QuickViewListRecycleAdapter adapter;
    /**
     * The host activity, passed in at construction or on attach. Used for the adapter, dialogs,
     * toasts and action bar.
     */
    private HomeActivity activity;

    /**
     * Takes the host before attach; onAttach later replaces it with the attached context.
     */
    @SuppressLint("ValidFragment")
    public QuickViewFragment(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Used when the system re-creates the fragment; the host activity is then taken on attach.
     */
    public QuickViewFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosting this fragment in an activity other than HomeActivity throws ClassCastException
        // here.
        activity = (HomeActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout params are kept.
        view = inflater.inflate(R.layout.fragment_fav, null);
        initViews();
        setTitle("Schemes Quick View");

        // Binds an empty adapter first, so the RecyclerView has an adapter and layout manager
        // before the response arrives.
        setupSchemesRecycleview();

        // Sent without a connectivity check or a progress dialog; offline failures reach onFailure
        // instead.
        requestSchemeListData();

        return view;
    }

    private void initViews() {
        schemesRecycleview = view.findViewById(R.id.schemesRecycleview);
    }

    /**
     * Builds a new adapter on each call, over the stored list or an empty one if none has arrived,
     * and attaches it with a vertical LinearLayoutManager.
     */
    private void setupSchemesRecycleview() {

        if (schemeListData == null) {
            adapter = new QuickViewListRecycleAdapter(activity, new ArrayList<SchemeListData>());
        } else {
            adapter = new QuickViewListRecycleAdapter(activity, schemeListData);
        }

        schemesRecycleview.setAdapter(adapter);
        // A new LinearLayoutManager is attached on each rebuild, so the list's scroll position is
        // not kept.
        schemesRecycleview.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Posts the JSON from prepareQuickViewListRequest as the form field data; the handler routes
     * the reply by its status string.
     */
    public void requestSchemeListData() {
        final RequestParams params = new RequestParams();
        final String url = "https://api.service.example/api/mapp1.php";
        params.put("data", prepareQuickViewListRequest().toString());
        AbstractWebServiceClient.post(url, params, new TextHttpResponseHandler() {
            // Connection errors and non-success HTTP responses arrive here; connectivity is
            // rechecked to choose between a network and a server message.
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
                // A null body skips parsing and ends in a server-error toast.
                if (responseString != null) {
                    Gson gson = new Gson();
                    // Only the status is parsed first; the body is parsed again into a typed bean
                    // once the status is known.
                    BaseResponseBean base = Utils.readStatus(gson, responseString);
                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);
                    if (base == null) {
                        Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                    } else if (base.getRes_stat().equals("S")) {
                        // "S": the body is parsed as SchemeListDataBean, and its data is passed to
                        // loadSchemeList.
                        SchemeListDataBean success = gson.fromJson(responseString, SchemeListDataBean.class);
                        loadSchemeList(success.getRes_data());
                    } else if (base.getRes_stat().equals("E")) {
                        // "E": the server's description is toasted only if present, and the list
                        // keeps its current contents.
                        Error error = gson.fromJson(responseString, Error.class);
                        if (error.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, error.getRes_data().getErr_desc());
                    } else if (base.getRes_stat().equals("N")) {
                        // "N" and any other status show nothing and leave the adapter as it is.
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
    private JSONObject prepareQuickViewListRequest() {
        JSONObject requestJob = new JSONObject();

        try {
            requestJob.put("api_name", "getQuickView");
            requestJob.put("inst_key", "PMWELFARESCHEMES");
            // The stored language key selects the language of the returned scheme list.
            requestJob.put("lang_id", PmWelfarePreferences.getLangKey());

        } catch (JSONException e) {
            // put throws JSONException only for a null key or a non-finite number, neither of
            // which appears here.
            e.printStackTrace();
        }

        return requestJob;
    }

    /**
     * Stores the new list and rebuilds the adapter through setupSchemesRecycleview. A null
     * list falls back to an empty one.
     */
    public void loadSchemeList(ArrayList<SchemeListData> resData) {
        this.schemeListData = resData;
        setupSchemesRecycleview();
    }

    /**
     * Sets a centred, bold, white 20sp TextView as the action bar's custom view.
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
        // Passing one flag replaces every display option instead of adding to them.
        activity.getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        activity.getSupportActionBar().setCustomView(textView);
    }
}
