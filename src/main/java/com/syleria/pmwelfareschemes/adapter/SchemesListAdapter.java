/*
 * Feeds scheme titles to a ListView-style widget through BaseAdapter. getView reuses the
 * convertView when one is passed and inflates schemes_list_item otherwise, then sets only the
 * row's title_text to the entry's title. getCount and getItem read straight from schemesArrList.
 */
package com.syleria.pmwelfareschemes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.SchemeListActivity;
import com.syleria.pmwelfareschemes.model.schemelist.SchemeContentList;
import com.syleria.pmwelfareschemes.model.schemelist.SchemeListData;
import com.syleria.pmwelfareschemes.views.TextViewWithFont;

import java.util.ArrayList;

public class SchemesListAdapter extends BaseAdapter {
    private final ArrayList<SchemeListData> schemesArrList;
    private ArrayList<SchemeContentList> childListData;
    private final SchemeListActivity activity;
    public SchemesListAdapter(SchemeListActivity activity, ArrayList<SchemeListData> schemesArrList) {
        this.activity = activity;
        this.schemesArrList = schemesArrList;

    }
    @Override
    public int getCount() {
        return schemesArrList.size();
    }

    @Override
    public Object getItem(int position) {
        return schemesArrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a missing convertView triggers inflation; a recycled row keeps its views and just
        // gets the new title.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.schemes_list_item, null);
        }
        TextViewWithFont title_text = convertView.findViewById(R.id.title_text);
        // The title is set as plain text, with no HTML parsing.
        title_text.setText(schemesArrList.get(position).getTitle());
        return convertView;
    }
}
