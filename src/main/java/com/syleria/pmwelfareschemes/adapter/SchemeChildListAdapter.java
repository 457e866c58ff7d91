/*
 * Lists the text values of SchemeContentList entries for SchemeListActivity, one
 * schemes_child_list_item row each. A row is inflated only when no view is offered for reuse. The
 * title_text view is found again on every getView call and set to the entry's value. Every row
 * reports id 0, so entries are identified by position.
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
import com.syleria.pmwelfareschemes.views.TextViewWithFont;

import java.util.ArrayList;

/**
 * Scheme child list adapter class
 */
public class SchemeChildListAdapter extends BaseAdapter {

    private SchemeListActivity activity;
    private ArrayList<SchemeContentList> schemesArrList;

    /**
     * Constructor for scheme child list adapter class
     *
     * @param activity setting Scheme list activity
     * @param list     setting list data
     */
    public SchemeChildListAdapter(SchemeListActivity activity, ArrayList<SchemeContentList> list) {
        this.activity = activity;
        this.schemesArrList = list;
    }

    @Override
    public int getCount() {
        return this.schemesArrList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.schemesArrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is reused as is. Only its text is replaced, so nothing else in the row
        // is reset.
        if (view == null) {
            view = inflater.inflate(R.layout.schemes_child_list_item, null);
        }
        TextViewWithFont title_text = view.findViewById(R.id.title_text);
        title_text.setText(this.schemesArrList.get(position).getValue());
        return view;
    }
}
