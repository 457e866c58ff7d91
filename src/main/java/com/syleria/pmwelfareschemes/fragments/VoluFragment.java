/*
 * Shows static volunteer-registration text from a string resource in a WebView and sets a custom
 * action-bar title. onCreateView inflates the layout, loads the resource text into the WebView
 * through initviews, then applies the title through the host HomeActivity. No network request is
 * made.
 */
package com.syleria.pmwelfareschemes.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.HomeActivity;

@SuppressLint("ValidFragment")
public class VoluFragment extends Fragment {
    private View view;
    private WebView vol_wv;
    private String TAG = "HomeFragmentHelper";
    private HomeActivity activity;

    @SuppressLint("ValidFragment")
    public VoluFragment(HomeActivity activity) {
        // Stores the host for setTitle; onAttach replaces it with the attached context.
        this.activity = activity;
    }

    /**
     * Used when the system re-creates the fragment; the host activity is then taken on attach.
     */
    public VoluFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a HomeActivity host; any other activity throws ClassCastException.
        activity = (HomeActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so container layout params are not applied.
        view = inflater.inflate(R.layout.fragment_volun, null);
        initviews();
        setTitle("Register as Volunteer");
        return view;
    }

    private void initviews() {

        vol_wv = view.findViewById(R.id.wv_about);
        // String.valueOf on the resource CharSequence keeps only the plain characters and drops
        // any styling spans.
        String vol_text = String.valueOf(getText(R.string.volut_text));
        // Given any encoding other than base64, loadData treats the text as percent-encoded
        // content, so a literal '#' or '%' in the resource changes the rendered page.
        vol_wv.loadData(vol_text, "text/html", "UTF-8");
    }


    /**
     * Puts a centred, bold, white 20sp TextView in the action bar; setting DISPLAY_SHOW_CUSTOM
     * alone replaces every other display option.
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
        activity.getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        activity.getSupportActionBar().setCustomView(textView);
    }
}
