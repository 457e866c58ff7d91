/*
 * Lets the user pick a language. onCreate sets the title, creates the helper and an empty list,
 * then either shows a progress dialog and asks the helper for language data or, when offline,
 * shows an error alert. The data is handed back through loadLanguaueList, which binds it to a
 * LanguageListAdapter. loadDashboardActivity closes this screen and opens HomeActivity.
 */
package com.syleria.pmwelfareschemes.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.adapter.LanguageListAdapter;
import com.syleria.pmwelfareschemes.helpers.LanguageActivityHelper;
import com.syleria.pmwelfareschemes.model.lang.LangDataBeanData;
import com.syleria.pmwelfareschemes.utils.Utils;

import java.util.ArrayList;

public class LanguageActivity extends AppCompatActivity {

    private ListView langlistView;
    private LanguageActivityHelper helper;
    /**
     * Starts empty and is replaced by reference, not copied, each time loadLanguaueList runs.
     */
    private ArrayList<LangDataBeanData> langListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        setTitle("Choose Language");
        initViews();
        // Must follow initViews, because the request goes through helper, which initViews creates.
        setUpListView();
    }

    private void initViews() {
        langlistView =  findViewById(R.id.LanguageListView);
        helper = new LanguageActivityHelper(LanguageActivity.this);
        langListData = new ArrayList<>();
    }

    public void setTitle(String title){
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(textView);
    }

    private void setUpListView() {
        if (Utils.isNetworkAvailable(LanguageActivity.this)) {
            Utils.showProgressDialog(LanguageActivity.this, false, getResources().getString(R.string.loading_message));
            helper.requestLanguaeData();
        } else {
            // Offline, no request is made and the list stays without an adapter until the activity
            // is created again.
            Utils.showAlertDialog(LanguageActivity.this, "Error", "The internet connection appears to be offline");
        }
    }

    /**
     * Each call builds a new adapter over the given list, replacing any earlier one on the
     * ListView.
     */
    public void loadLanguaueList(ArrayList<LangDataBeanData> langlistData){
        langListData = langlistData;
        LanguageListAdapter adapter = new LanguageListAdapter(LanguageActivity.this,langListData);
        langlistView.setAdapter(adapter);
    }

    /**
     * finish is called before starting HomeActivity, so this screen leaves the back stack and Back
     * from home does not return here.
     */
    public void loadDashboardActivity(){
        finish();
        Intent intent = new Intent(LanguageActivity.this, HomeActivity.class);
        startActivity(intent);
    }


}
