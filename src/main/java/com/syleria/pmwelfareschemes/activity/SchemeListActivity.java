/*
 * Lists the schemes for one language and scheme id. onCreate reads the extras, sets the title,
 * installs an adapter over an empty list, then requests data through the helper if online. When
 * loadSchemeList receives the data, the adapter is rebuilt with a fresh read of the liked ids from
 * SQLite. A chosen item opens SchemeDetailActivity through loadSchemeListDetailsActivity.
 */
package com.syleria.pmwelfareschemes.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.adapter.SchemeListRecycleAdapter;
import com.syleria.pmwelfareschemes.dataBaseHelper.SqliteHelper;
import com.syleria.pmwelfareschemes.helpers.SchemeListActivityHelper;
import com.syleria.pmwelfareschemes.model.schemelist.SchemeListData;
import com.syleria.pmwelfareschemes.utils.Utils;

import java.util.ArrayList;

public class SchemeListActivity extends AppCompatActivity  {

    private ListView schemelistView;
    private String lang_id;
    private String scheme_title;
    private String scheme_id;
    private SchemeListActivityHelper helper;
    /**
     * Null until loadSchemeList runs. setupSchemesRecycleview checks this so the first adapter
     * gets an empty list instead.
     */
    private ArrayList<SchemeListData> schemeListData;
    private RecyclerView schemesRecycleview;
    private SchemeListRecycleAdapter adapter;
    SqliteHelper sqliteHelper;
    ArrayList<String> likedArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme_list);
        // Runs first because setTitle needs scheme_title and setupSchemesRecycleview needs
        // sqliteHelper, both set here.
        getIntentValues();
        setTitle(scheme_title);
        initViews();
        // Gives the RecyclerView an empty adapter before the network result arrives.
        setupSchemesRecycleview();
        setUpListView();
    }


    private void setupSchemesRecycleview() {
        // The likes are read again on every call, so a rebuilt adapter reflects every like stored
        // up to that moment.
        likedArrayList = sqliteHelper.getLikesdataFromDb();
        if (schemeListData == null)
            adapter = new SchemeListRecycleAdapter(SchemeListActivity.this, new ArrayList<SchemeListData>(), likedArrayList);
        else
            adapter = new SchemeListRecycleAdapter(SchemeListActivity.this, schemeListData, likedArrayList);
        schemesRecycleview.setAdapter(adapter);
        // A new vertical LinearLayoutManager is attached on every call, including each rebuild
        // from loadSchemeList.
        schemesRecycleview.setLayoutManager(new LinearLayoutManager(SchemeListActivity.this));
    }

    private void getIntentValues() {
        lang_id=getIntent().getExtras().getString("lang_id");
        scheme_id=getIntent().getExtras().getString("scheme_id");
        scheme_title=getIntent().getExtras().getString("scheme_title");
        sqliteHelper = new SqliteHelper(SchemeListActivity.this);
    }

    private void initViews() {
        helper=new SchemeListActivityHelper(SchemeListActivity.this);
        schemesRecycleview =  findViewById(R.id.schemesRecycleview);
    }

    private void setUpListView() {
        if (Utils.isNetworkAvailable(SchemeListActivity.this)) {
            Utils.showProgressDialog(SchemeListActivity.this, false, getResources().getString(R.string.loading_message));
            // The request uses lang_id and scheme_id exactly as they came in the intent.
            helper.requestSchemeListData(lang_id,scheme_id);
        } else {
            Utils.showAlertDialog(SchemeListActivity.this, "Error", "The internet connection appears to be offline");
        }
    }

    public void setTitle(String title){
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

    /**
     * Keeps the list by reference and rebuilds the whole adapter rather than updating the current
     * one.
     */
    public void loadSchemeList(ArrayList<SchemeListData> schemeListdata){
        schemeListData=schemeListdata;
        setupSchemesRecycleview();
    }


    /**
     * Sends the same "cont_id" and "map_id" keys that SchemeDetailActivity reads.
     */
    public void loadSchemeListDetailsActivity(String cont_id,String map_id){
        Intent intent = new Intent(SchemeListActivity.this, SchemeDetailActivity.class);
        intent.putExtra("cont_id", cont_id);
        intent.putExtra("map_id", map_id);
        startActivity(intent);

    }
}
