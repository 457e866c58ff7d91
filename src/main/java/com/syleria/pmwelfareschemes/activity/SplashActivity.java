/*
 * Shows the splash layout, then after ViewConstants.SPLASH_TIMEOUT opens one screen. With no
 * stored language key it opens LanguageActivity, otherwise HomeActivity. Either way the splash
 * finishes first, so Back cannot return to it.
 */
package com.syleria.pmwelfareschemes.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.constants.ViewConstants;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Only an empty stored key leads to the language screen. Any other value goes straight to
        // home.
        if (PmWelfarePreferences.getLangKey().equalsIgnoreCase("")) {
                // The Handler posts to the main thread's looper. The delayed runnable still runs
                // even if the splash is left before the timeout.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadLanguageScreen();
                    }
                }, ViewConstants.SPLASH_TIMEOUT);
        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadDashboardScreen();
                }
            }, ViewConstants.SPLASH_TIMEOUT);
        }
    }


    private void loadDashboardScreen(){
        finish();
        Intent homeIntent = new Intent(this, HomeActivity.class);
        startActivity(homeIntent);

    }

    private void loadLanguageScreen(){
        finish();
        Intent languageIntent = new Intent(this, LanguageActivity.class);
        startActivity(languageIntent);

    }
}
