package com.syleria.pmwelfareschemes.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syleria.pmwelfareschemes.model.BaseResponseBean;

/**
 * Connectivity check, progress dialog, alerts and toasts shared by every screen.
 */
public class Utils {

    /**
     * The one progress dialog on screen, kept so that dismissProgressDialog can close it.
     */
    private static ProgressDialog progressDialog;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showProgressDialog(Context context, boolean cancelable, String message) {
        dismissProgressDialog(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /**
     * Does nothing when no progress dialog is showing.
     */
    public static void dismissProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void showAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Reads res_stat from a reply; null when the body is not a JSON object with a status, so that
     * callers report it as a server error.
     */
    public static BaseResponseBean readStatus(Gson gson, String body) {
        try {
            BaseResponseBean bean = gson.fromJson(body, BaseResponseBean.class);
            return bean == null || bean.getRes_stat() == null ? null : bean;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
