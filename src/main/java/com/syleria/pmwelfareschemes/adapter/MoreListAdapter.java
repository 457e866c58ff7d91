/*
 * Builds the "more" menu inside HomeActivity from a list of MoreListData entries. Each row reuses
 * the lang_list_item layout to show the entry's menu_name and menu_icon. A tap on a row dispatches
 * on the entry's menu_code: two codes swap a fragment into the activity with loadFragment, and
 * three codes hand the entry's menu_link to loadSMActivity. The list given to the constructor is
 * used directly for the count, the item lookup and the click handling.
 */
package com.syleria.pmwelfareschemes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.HomeActivity;
import com.syleria.pmwelfareschemes.fragments.AboutFragment;
import com.syleria.pmwelfareschemes.fragments.LanguageFragment;
import com.syleria.pmwelfareschemes.imagecaching.MenorImageView;
import com.syleria.pmwelfareschemes.model.more.MoreListData;

import java.util.ArrayList;

public class MoreListAdapter extends BaseAdapter {
    private final ArrayList<MoreListData> moreArrList;
    private final HomeActivity activity;

    public MoreListAdapter(HomeActivity activity, ArrayList<MoreListData> moreArrList) {
        this.activity = activity;
        this.moreArrList = moreArrList;
    }

    public int getCount() {
        return this.moreArrList.size();
    }

    public Object getItem(int position) {
        return this.moreArrList.get(position);
    }

    public long getItemId(int position) {
        // All rows return id 0, so an entry can only be identified by its position.
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = new ViewHolder();
        // Views are looked up only for a freshly inflated row and kept in a ViewHolder stored as
        // the row's tag. Recycled rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lang_list_item, null);
            holder.langname = convertView.findViewById(R.id.name);
            holder.langicon = convertView.findViewById(R.id.lang_img);
            holder.lang_LLmain = convertView.findViewById(R.id.lang_LLmain);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.langname.setText(moreArrList.get(position).getMenu_name());
        holder.langicon.setTag(position);
        holder.langicon.setImageUrl(moreArrList.get(position).getMenu_icon(), true);

        holder.langicon.setPropertyBorder(12, 1);
        // The listener is attached again on each bind so that it always uses the position this row
        // now shows.
        holder.lang_LLmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "LA" opens a new LanguageFragment and "AA" opens a new AboutFragment. "FB", "IN"
                // and "TW" all pass the entry's menu_link to loadSMActivity. Any other code does
                // nothing on tap. The code is read from the list when the tap happens, not when
                // the row is bound.
                if (moreArrList.get(position).getMenu_code().equals("LA")) {
                    activity.loadFragment(new LanguageFragment(activity));
                } else if (moreArrList.get(position).getMenu_code().equals("AA")) {
                    activity.loadFragment(new AboutFragment(activity));
                } else if (moreArrList.get(position).getMenu_code().equals("FB")) {
                    activity.loadSMActivity(moreArrList.get(position).getMenu_link());
                } else if (moreArrList.get(position).getMenu_code().equals("IN")) {
                    activity.loadSMActivity(moreArrList.get(position).getMenu_link());
                } else if (moreArrList.get(position).getMenu_code().equals("TW")) {
                    activity.loadSMActivity(moreArrList.get(position).getMenu_link());
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView langname;
        MenorImageView langicon;
        LinearLayout lang_LLmain;
    }
}
