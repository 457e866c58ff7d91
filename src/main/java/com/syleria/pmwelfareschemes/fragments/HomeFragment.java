/*
 * Builds the home dashboard. When the view is created, it sets the title, attaches both lists to
 * empty adapters so they can show while loading, and posts a getListOfContents request with the
 * stored language id. A success response is parsed into top, middle and bottom sections: the top
 * fills the icon and heading, and the middle and bottom lists are stored in fields before both
 * lists are rebuilt with new adapters. Error statuses and failures end in a toast or alert after
 * the progress dialog is closed. initViews must run before setupPerformanceRecycleview, which
 * needs both RecyclerViews.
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

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.HomeActivity;
import com.syleria.pmwelfareschemes.adapter.PerfomanceDashboardAdapter;
import com.syleria.pmwelfareschemes.adapter.SchemesDashboardAdapter;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.constants.ApiConstants;
import com.syleria.pmwelfareschemes.constants.ViewConstants;
import com.syleria.pmwelfareschemes.imagecaching.MenorImageView;
import com.syleria.pmwelfareschemes.model.BaseResponseBean;
import com.syleria.pmwelfareschemes.model.error.Error;
import com.syleria.pmwelfareschemes.model.home.HomeBottomData;
import com.syleria.pmwelfareschemes.model.home.HomeBottomListData;
import com.syleria.pmwelfareschemes.model.home.HomeDataBean;
import com.syleria.pmwelfareschemes.model.home.HomeDataBeanData;
import com.syleria.pmwelfareschemes.model.home.HomeMiddleData;
import com.syleria.pmwelfareschemes.model.home.HomeMiddleListData;
import com.syleria.pmwelfareschemes.model.home.HomeTopData;
import com.syleria.pmwelfareschemes.utils.Utils;
import com.syleria.pmwelfareschemes.views.TextViewWithFont;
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
public class HomeFragment extends Fragment {

    private String TAG = "HomeFragmentHelper";
    private View view;
    private MenorImageView app_icon;
    private TextViewWithFont top_title_name;
    private TextViewWithFont per_title_name;
    private RecyclerView performanceRecycleview;
    private RecyclerView schemesRecycleview;
    private SchemesDashboardAdapter schemesDashboardAdapter;

    /**
     * Lists from the last success response. Both are null until one arrives, which makes
     * setupPerformanceRecycleview start with empty adapters.
     */
    private ArrayList<HomeMiddleListData> mHomeMiddleListData;
    private ArrayList<HomeBottomListData> mHomeBottomListData;
    private PerfomanceDashboardAdapter perfomanceDashboardAdapter;

    /**
     * Host used for dialogs, toasts, resources and the action bar; it must be set before any of
     * those calls.
     */
    private HomeActivity activity;
    private TextViewWithFont scheme_title_name;

    public HomeFragment(HomeActivity activity) {

        this.activity = activity;
    }

    /**
     * Used when the system re-creates the fragment; the host activity is then taken on attach.
     */
    public HomeFragment() {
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
        view = inflater.inflate(R.layout.fragment_home, null);
        initViews();
        setTitle("PM Welfare Schemes");
        // Runs before the request so both lists have adapters while waiting; loadDashboarData
        // calls it again once data arrives.
        setupPerformanceRecycleview();
        loadServerData();
        return view;
    }

    /**
     * Runs once on view creation and once per success response. Each call creates a fresh layout
     * manager and adapters, and adds one more CenterScrollListener, because addOnScrollListener
     * keeps the ones added earlier.
     */
    private void setupPerformanceRecycleview() {


        // Horizontal carousel; the true flag turns on the library's circular layout, so scrolling
        // past the last card wraps to the first.
        CarouselLayoutManager carouselLayoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true);


        // Scales each card by its distance from the centre, so the centred card is drawn largest.
        carouselLayoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        // Null only before a response has been loaded; the adapter then gets an empty list rather
        // than null.
        if (mHomeMiddleListData == null) {
            perfomanceDashboardAdapter = new PerfomanceDashboardAdapter(activity, new ArrayList<HomeMiddleListData>());

        } else {
            perfomanceDashboardAdapter = new PerfomanceDashboardAdapter(activity, mHomeMiddleListData);

        }

        performanceRecycleview.setLayoutManager(carouselLayoutManager);
        // Tells RecyclerView that changes to adapter content do not change its own size, so it can
        // skip re-measuring.
        performanceRecycleview.setHasFixedSize(true);
        performanceRecycleview.setAdapter(perfomanceDashboardAdapter);

        // Snaps the nearest card to the centre when a scroll settles.
        performanceRecycleview.addOnScrollListener(new CenterScrollListener());

        // Same null rule as the performance list, applied to the bottom schemes list.
        if (mHomeBottomListData == null) {
            schemesDashboardAdapter = new SchemesDashboardAdapter(activity, new ArrayList<HomeBottomListData>());
        } else {
            schemesDashboardAdapter = new SchemesDashboardAdapter(activity, mHomeBottomListData);
        }
        schemesRecycleview.setAdapter(schemesDashboardAdapter);

        // Plain vertical list for the schemes; nothing is laid out until both the adapter and the
        // layout manager are set.
        schemesRecycleview.setLayoutManager(new LinearLayoutManager(activity));

    }

    private void loadServerData() {

        // When offline, the lists keep their empty adapters and no dialog is left open.
        if (Utils.isNetworkAvailable(activity)) {
            Utils.showProgressDialog(activity, false, getResources().getString(R.string.loading_message));
            requestGetListContentData();
        } else {
            Utils.showAlertDialog(activity, "Error", "The internet connection appears to be offline");
        }

    }

    private void initViews() {
        app_icon = view.findViewById(R.id.app_icon);
        top_title_name = view.findViewById(R.id.top_title_name);
        per_title_name = view.findViewById(R.id.per_title_name);
        performanceRecycleview = view.findViewById(R.id.performanceRecycleview);
        schemesRecycleview = view.findViewById(R.id.schemesRecycleview);
        scheme_title_name = view.findViewById(R.id.scheme_title_name);
    }

    public void requestGetListContentData() {
        RequestParams requestParams = new RequestParams();
        // The JSON is sent as one form field, e.g.
        // data={"api_name":"getListOfContents","inst_key":"PMWELFARESCHEMES","lang_id":"..."}.
        requestParams.put(ViewConstants.DATA, prepareListofContentRequest().toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                // Dismissed before the alert. Connectivity is then rechecked to choose between the
                // network message and the server-error message.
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
                    // First pass reads only the status; the body is parsed again below into the
                    // bean for that status.
                    final BaseResponseBean baseResponseBean = Utils.readStatus(gson, responseString);
                    // Closes the dialog for every non-null response before the status is examined.
                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);
                    if (baseResponseBean == null) {
                        Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                    } else if (baseResponseBean.getRes_stat().equals(ViewConstants.SUCCESS)) {

                        // Second parse of the same string, this time into the full dashboard
                        // structure.
                        HomeDataBean homeDataBean = gson.fromJson(responseString, HomeDataBean.class);

                        loadDashboarData(homeDataBean.getRes_data());


                    } else if (baseResponseBean.getRes_stat().equals(ViewConstants.ERROR)) {
                        Error errorModel = gson.fromJson(responseString, Error.class);
                        // Only a non-null description is shown; without one, the error passes
                        // silently.
                        if (errorModel.getRes_data().getErr_desc() != null) {
                            Utils.makeToast(activity, errorModel.getRes_data().getErr_desc());
                        }


                    } else if (baseResponseBean.getRes_stat().equals(ViewConstants.NONE)) {
                        // With status NONE, the lists keep whatever adapters they already have.
                        Utils.dismissProgressDialog(activity);

                    }
                } else {
                    // A null body gets the same server-error toast as an unreadable status.
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }


            }
        });
    }

    private JSONObject prepareListofContentRequest() {
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put(ViewConstants.ARG_API_NAME, ApiConstants.GET_LIST_OF_CONTENTS);
            // Fixed installation key, the same value the about screen sends.
            paramObj.put(ViewConstants.ARG_INSTALLATION_KEY, "PMWELFARESCHEMES");
            // Null if preferences were never set up, or empty if no language has been chosen yet.
            paramObj.put(ViewConstants.ARG_LANG_ID, PmWelfarePreferences.getLangKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramObj;
    }

    /**
     * Expects the top, middle and bottom sections all to be present; a missing one throws
     * NullPointerException at its first getter.
     */
    private void loadDashboarData(HomeDataBeanData homeDataBeanData) {
        HomeTopData homeTopData_data = homeDataBeanData.getTop();
        HomeMiddleData homeMiddleData = homeDataBeanData.getMiddle();
        HomeBottomData homeBottomData = homeDataBeanData.getBottom();
        app_icon.setImageUrl(homeTopData_data.getImg(), true);
        app_icon.setPropertyBorder(12, 1);

        // The three headings come from the section titles, in top, middle and bottom order.
        top_title_name.setText(homeTopData_data.getTitle());
        per_title_name.setText(homeMiddleData.getTitle());
        scheme_title_name.setText(homeBottomData.getTitle());

        // The lists are stored before the rebuild, so the new adapters receive these lists instead
        // of empty ones.
        mHomeMiddleListData = homeMiddleData.getData();
        mHomeBottomListData = homeBottomData.getData();

        // Rebuilds both lists rather than updating the existing adapters in place.
        setupPerformanceRecycleview();

    }

    /**
     * Replaces the standard action-bar title with a centred, bold, white 20sp TextView; setting
     * DISPLAY_SHOW_CUSTOM is what makes that custom view appear.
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
