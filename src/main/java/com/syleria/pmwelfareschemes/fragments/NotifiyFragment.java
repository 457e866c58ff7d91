/*
 * Shows the static notification screen by inflating its layout; the fragment has no state and
 * makes no requests.
 */
package com.syleria.pmwelfareschemes.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syleria.pmwelfareschemes.R;

public class NotifiyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so container layout params are not applied.
        return inflater.inflate(R.layout.fragment_notify, null);
    }
}
