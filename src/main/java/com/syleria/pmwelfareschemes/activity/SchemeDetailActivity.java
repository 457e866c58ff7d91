/*
 * Shows one scheme's details and lets the user like it. The onCreate order matters: views and
 * helper first, then intent ids and the local like check, then the detail request, then the like
 * click. loadSchemeDetail receives the parsed details and fills the title, two WebViews and two
 * counters. A like tap posts a JSON request. On an "S" status the icons swap and cont_id is stored
 * in SQLite, so later visits start in the liked state.
 */
package com.syleria.pmwelfareschemes.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.dataBaseHelper.SqliteHelper;
import com.syleria.pmwelfareschemes.helpers.SchemeDetailsActivityHelper;
import com.syleria.pmwelfareschemes.model.BaseResponseBean;
import com.syleria.pmwelfareschemes.model.schemedetail.SchemeDetailData;
import com.syleria.pmwelfareschemes.model.schemedetail.SchemeDetailHeaderData;
import com.syleria.pmwelfareschemes.utils.Utils;
import com.syleria.pmwelfareschemes.views.TextViewWithFont;
import com.syleria.pmwelfareschemes.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemeDetailActivity extends AppCompatActivity {

    private SchemeDetailsActivityHelper helper;
    private WebView wv_img;
    private String map_id;
    private String cont_id;
    private WebView wv_title_desc;
    /**
     * viewCount is filled from the header's getCmnt value and likeCount from getLike.
     */
    TextViewWithFont viewCount, likeCount;
    /**
     * The two icons are toggled as a pair so that one shows and the other is GONE. Only the
     * unpressed icon has a click listener, so once the pressed icon shows, tapping it sends
     * nothing.
     */
    ImageView msgLike_ImageView, msgLike_ImageView_pressed;
    SqliteHelper sqliteHelper;
    /**
     * Content ids read from the local likes table. A match with cont_id decides the starting icon.
     */
    ArrayList<String> likedArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme_detail);
        initViews();
        // Needs the like icons that initViews found, because a stored like changes their
        // visibility here.
        getIntentValues();
        // Needs cont_id and map_id, which getIntentValues has just read.
        setUpListView();
        setOnClickListener();
    }

    private void setUpListView() {
        if (Utils.isNetworkAvailable(SchemeDetailActivity.this)) {
            Utils.showProgressDialog(SchemeDetailActivity.this, false, getResources().getString(R.string.loading_message));
            helper.requestSchemeDetailData(cont_id, map_id);
        } else {
            Utils.showAlertDialog(SchemeDetailActivity.this, "Error", "The internet connection appears to be offline");
        }
    }

    private void initViews() {
        helper = new SchemeDetailsActivityHelper(SchemeDetailActivity.this);
        viewCount = findViewById(R.id.msgViewsCount_TextView);
        likeCount = findViewById(R.id.msgLikeCount_TextView);
        wv_img = findViewById(R.id.wv_img);
        msgLike_ImageView = findViewById(R.id.msgLike_ImageView);
        msgLike_ImageView_pressed = findViewById(R.id.msgLike_ImageView_pressed);
        wv_title_desc = findViewById(R.id.wv_title_desc);
    }

    private void getIntentValues() {
        sqliteHelper = new SqliteHelper(this);
        // getExtras is dereferenced directly, so every launcher must pass extras. HomeActivity and
        // SchemeListActivity both pass "cont_id" and "map_id".
        cont_id = getIntent().getExtras().getString("cont_id");
        map_id = getIntent().getExtras().getString("map_id");
        likedArrayList = sqliteHelper.getLikesdataFromDb();
        // A linear scan over the stored ids. A duplicate id only sets the same visibility again.
        for (int i = 0; i < likedArrayList.size(); i++) {
            if (likedArrayList.get(i).equals(cont_id)) {
                msgLike_ImageView.setVisibility(View.GONE);
                msgLike_ImageView_pressed.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadSchemeDetail(SchemeDetailData schemeDetailData) {
        SchemeDetailHeaderData detailHeaderData = schemeDetailData.getHeader();
        setTitle(detailHeaderData.getTitle());
        // A null base URL means relative paths in the image tag have no site to resolve against.
        wv_img.loadDataWithBaseURL(null, detailHeaderData.getImg_tag(), "text/html", "UTF-8", null);
        // Empty content leaves the description WebView unloaded and without the lotus background.
        if (!schemeDetailData.getContent().equals("")) {
            wv_title_desc.loadDataWithBaseURL(null, schemeDetailData.getContent(), "text/html", "UTF-8", null);
            final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_lotus);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            // REPEAT on both axes tiles the bitmap across the view rather than stretching a single
            // copy.
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            wv_title_desc.setBackgroundDrawable(bitmapDrawable);
            wv_title_desc.setBackgroundColor(Color.TRANSPARENT);
        }
        viewCount.setText(detailHeaderData.getCmnt());
        likeCount.setText(detailHeaderData.getLike());
    }

    /**
     * Same custom-title approach as the other screens, but at 15sp, leaving room for longer scheme
     * titles.
     */
    public void setTitle(String title) {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setTextSize(15);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(textView);
    }

    private void setOnClickListener() {
        msgLike_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeApicall(cont_id);
            }
        });
    }

    /**
     * Sends the JSON from prepareAddLikeRequest as the form field "data". Results come back
     * through the TextHttpResponseHandler callbacks below. The icon changes only after the server
     * replies, not on the tap itself.
     */
    private void likeApicall(final String cont_id) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("data", prepareAddLikeRequest(cont_id).toString());
        AbstractWebServiceClient.post("https://app.backend.example/api/mapp1.php", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Utils.dismissProgressDialog(SchemeDetailActivity.this);
                // Network state is checked again to choose the message: offline shows
                // network_error_message, otherwise server_error.
                if (!Utils.isNetworkAvailable(SchemeDetailActivity.this)) {
                    Utils.showAlertDialog(SchemeDetailActivity.this, "",
                            getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(SchemeDetailActivity.this, "",
                            getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                if (s != null) {
                    Gson gsonBaseResp = new Gson();
                    // readStatus reads just the status envelope. A null result means the body
                    // could not be read, which gives a server_error toast.
                    BaseResponseBean baseResponseBean = Utils.readStatus(gsonBaseResp, s);
                    Utils.dismissProgressDialog(SchemeDetailActivity.this);
                    if (baseResponseBean == null) {
                        Utils.makeToast(SchemeDetailActivity.this, getResources().getString(R.string.server_error));
                    } else if (baseResponseBean.getRes_stat().equals("S")) {
                        msgLike_ImageView_pressed.setVisibility(View.VISIBLE);
                        msgLike_ImageView.setVisibility(View.GONE);
                        sqliteHelper.sendToDataBase(cont_id);
                    } else if (baseResponseBean.getRes_stat().equals("E")) {
                        // On "E", the whole body is parsed again as an Error to reach err_desc. A
                        // null err_desc shows nothing and leaves the icons as they were.
                        com.syleria.pmwelfareschemes.model.error.Error error = gsonBaseResp.fromJson(s,
                                com.syleria.pmwelfareschemes.model.error.Error.class);
                        if (error.getRes_data().getErr_desc() != null) {
                            Utils.makeToast(SchemeDetailActivity.this, error.getRes_data().getErr_desc());
                            msgLike_ImageView_pressed.setVisibility(View.GONE);
                            msgLike_ImageView.setVisibility(View.VISIBLE);
                        }
                    } else if (baseResponseBean.getRes_stat().equals("N")) {
                        Utils.dismissProgressDialog(SchemeDetailActivity.this);
                    }
                } else {
                    Utils.dismissProgressDialog(SchemeDetailActivity.this);
                    Utils.makeToast(SchemeDetailActivity.this, getResources().getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Builds the request with api_name, inst_key and con_id. The key is "con_id", not "cont_id".
     * Every value is a string, and if put throws, the partly filled object is still returned.
     */
    private JSONObject prepareAddLikeRequest(String cont_id) {
        JSONObject cmnt_data = new JSONObject();
        try {
            cmnt_data.put("api_name", "addLikeApi");
            cmnt_data.put("inst_key", "YOUR_INST_KEY");
            cmnt_data.put("con_id", cont_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmnt_data;
    }
}
