/*
 * Application class that, on startup, points the language preference store at the application
 * context and then keeps itself as the static instance that getInstance returns, which is null
 * before onCreate.
 */
package com.syleria.pmwelfareschemes.app;

import android.support.multidex.MultiDexApplication;

public class PmWelfareController extends MultiDexApplication {



    public final static String TAG = PmWelfareController.class.getSimpleName();
    private static PmWelfareController mInstance;


    @Override
    public void onCreate() {
        super.onCreate();
        PmWelfarePreferences.setUpDefaults(getApplicationContext());
        mInstance = this;

    }

    public static synchronized PmWelfareController getInstance() {
        return mInstance;
    }


}
