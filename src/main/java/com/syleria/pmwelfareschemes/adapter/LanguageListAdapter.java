/*
 * Shows the language list on LanguageActivity and applies the one the user taps. Rows use the
 * lang_list_item layout, with each entry's lang_name as the text and its icon URL loaded into a
 * MenorImageView. A tap saves that entry's refid through PmWelfarePreferences.setLangKey first and
 * then asks the activity to load the dashboard. The list passed to the constructor is held by
 * reference, so it drives the row count and contents directly.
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
import com.syleria.pmwelfareschemes.activity.LanguageActivity;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.imagecaching.MenorImageView;
import com.syleria.pmwelfareschemes.model.lang.LangDataBeanData;

import java.util.ArrayList;

public class LanguageListAdapter extends BaseAdapter {
    private final ArrayList<LangDataBeanData> langArrList;
    private final LanguageActivity activity;

    public LanguageListAdapter(LanguageActivity activity, ArrayList<LangDataBeanData> langArrList) {
        this.activity = activity;
        this.langArrList = langArrList;
    }

    public int getCount() {
        return this.langArrList.size();
    }

    public Object getItem(int position) {
        return this.langArrList.get(position);
    }

    /**
     * The id is 0 for every row, so only the position identifies an entry.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = new ViewHolder();
        // New rows are inflated once and their name, icon and container views are cached in a
        // ViewHolder set as the row's tag. A recycled convertView gets the same holder back from
        // its tag without another findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lang_list_item, null);
            holder.langname = convertView.findViewById(R.id.name);
            holder.langicon = convertView.findViewById(R.id.lang_img);
            holder.lang_LLmain = convertView.findViewById(R.id.lang_LLmain);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.langname.setText(langArrList.get(position).getLang_name());
        holder.langicon.setTag(position);
        holder.langicon.setImageUrl(langArrList.get(position).getIcon(), true);

        holder.langicon.setPropertyBorder(12, 1);
        // The click listener captures this call's position and is set again on each bind. A reused
        // row therefore always applies the language it currently shows.
        holder.lang_LLmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PmWelfarePreferences.setLangKey(langArrList.get(position).getRefid());
                activity.loadDashboardActivity();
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
