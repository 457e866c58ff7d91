/*
 * Keeps the chosen language code in the app's default shared preferences. setUpDefaults must run
 * first, as the application does in onCreate; before that, writes are skipped and reads return
 * null.
 */
package com.syleria.pmwelfareschemes.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PmWelfarePreferences {

    private static final String LANG_CODE = "lang";
    private static SharedPreferences sharedPreferences = null;


    public static void setUpDefaults(Context mContext) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

    }

    public static void setLangKey(String langKey) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(LANG_CODE, langKey);
            // commit writes to disk synchronously on the calling thread, so the value is stored
            // before this method returns.
            editor.commit();
        }
    }

    public static String getLangKey() {
        if (sharedPreferences != null) {
            // Once set up, an unset language reads as an empty string rather than null.
            return sharedPreferences.getString(LANG_CODE, "");
        }

        return null;
    }


}
