/*
 * Shows the available languages inside HomeActivity and applies the one the user taps. Each row
 * comes from lang_list_item and shows the entry's lang_name with its icon URL loaded through
 * MenorImageView. Tapping a row stores that entry's refid with PmWelfarePreferences.setLangKey and
 * then calls activity.loadDashboardActivity, in that order. The adapter keeps the caller's list
 * itself rather than a copy, so later changes to that list change what getCount and getView see.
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
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.imagecaching.MenorImageView;
import com.syleria.pmwelfareschemes.model.lang.LangDataBeanData;

import java.util.ArrayList;

public class LanguageFragListAdapter extends BaseAdapter {
    private final ArrayList<LangDataBeanData> langArrList;
    private final HomeActivity activity;

    public LanguageFragListAdapter(HomeActivity activity, ArrayList<LangDataBeanData> langArrList) {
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
     * Every row reports id 0, so callers must tell rows apart by position, not by id.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = new ViewHolder();
        // The child views are found only when a row is first inflated and are cached in a
        // ViewHolder on the row's tag. A recycled row reads the holder back from its tag instead.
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
        // The listener is replaced on every call because a recycled row may have served a
        // different position. Without this, a tap would apply the language of the row's earlier
        // position.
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
