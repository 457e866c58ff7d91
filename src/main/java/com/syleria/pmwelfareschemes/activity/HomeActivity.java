/*
 * Hosts the bottom-navigation shell. onCreate sets a custom title, attaches the navigation
 * listener and shows a HomeFragment. Each tab tap builds a new fragment, handing it this activity,
 * and loadFragment swaps it into fragment_container. The public load* methods start
 * SchemeListActivity or SchemeDetailActivity with string extras, open a link in another app, or
 * switch back to the home tab.
 */
package com.syleria.pmwelfareschemes.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.fragments.HomeFragment;
import com.syleria.pmwelfareschemes.fragments.LanguageFragment;
import com.syleria.pmwelfareschemes.fragments.MoreFragment;
import com.syleria.pmwelfareschemes.fragments.QuickViewFragment;
import com.syleria.pmwelfareschemes.fragments.VoluFragment;

public class HomeActivity extends AppCompatActivity {

    /**
     * Assigned only in initviews, so loadDashboardActivity works only after onCreate has run.
     */
    BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setTitle("PM Welfare Schemes");
        // The listener is attached before the first fragment loads. That first load calls
        // loadFragment directly rather than selecting a menu item, so the listener does not fire
        // for it.
        initviews();
        loadFragment(new HomeFragment(HomeActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


  /**
   * Maps each menu id to a newly built fragment, so switching tabs never reuses an earlier
   * instance or its state. An id not listed leaves fragment null, loadFragment returns false, and
   * the navigation view then leaves the tapped item unselected.
   */
  private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
                = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Fragment fragment = null;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    fragment = new HomeFragment(HomeActivity.this);
                    break;

                case R.id.navigation_language:
                    fragment = new LanguageFragment(HomeActivity.this);
                    break;

                case R.id.navigation_volunteer:
                    fragment = new VoluFragment(HomeActivity.this);
                    break;

                case R.id.navigation_favorite:
                    fragment = new QuickViewFragment(HomeActivity.this);
                    break;

                case R.id.navigation_more:
                    fragment = new MoreFragment(HomeActivity.this);
                    break;
            }
            return loadFragment(fragment);
        }
    };

    /**
     * Replace removes whatever fragment the container held and adds this one. The commit is
     * queued, not run at once. The boolean result is what the navigation listener returns, which
     * decides whether the tapped item is highlighted.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    private void initviews() {
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Replaces the action bar title with a new bold, centred, white 20sp TextView as the custom
     * view. getSupportActionBar is used without a null check, so the activity needs an action bar.
     */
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

    /**
     * The three extra keys must match the ones SchemeListActivity reads in getIntentValues.
     */
    public void loadSchemeListActivity(String lang_id,String scheme_id,String scheme_title){
        Intent intent = new Intent(HomeActivity.this, SchemeListActivity.class);
        intent.putExtra("lang_id", lang_id);
        intent.putExtra("scheme_id", scheme_id);
        intent.putExtra("scheme_title", scheme_title);
        startActivity(intent);
    }


    /**
     * setSelectedItemId fires the navigation listener, so this also loads a fresh HomeFragment
     * through loadFragment.
     */
    public void loadDashboardActivity(){
        setTitle("PM Welfare Schemes");
        navigation.setSelectedItemId(R.id.navigation_home);
    }


    /**
     * The "cont_id" and "map_id" keys must match what SchemeDetailActivity reads.
     */
    public void loadSchemeListDetailsActivity(String cont_id,String map_id){
        Intent intent = new Intent(HomeActivity.this, SchemeDetailActivity.class);
        intent.putExtra("cont_id", cont_id);
        intent.putExtra("map_id", map_id);
        startActivity(intent);

    }

    /**
     * The link is parsed as a Uri and sent as ACTION_VIEW to whatever app handles it.
     * startActivity throws ActivityNotFoundException if no app can.
     */
    public void loadSMActivity(String link){
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(i);
    }

}
