/*
 * Shows the home screen's scheme categories as coloured cards in a RecyclerView. onBindViewHolder
 * fills each card from a HomeBottomListData: its contents as the title, an HTML image in a
 * WebView, and its bg_color on both the card and its read-more label. The title, the image WebView
 * and the read-more label each pass the same lang_id, refid and contents to
 * HomeActivity.loadSchemeListActivity.
 */
package com.syleria.pmwelfareschemes.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.HomeActivity;
import com.syleria.pmwelfareschemes.model.home.HomeBottomListData;
import com.syleria.pmwelfareschemes.views.TextViewWithFont;

import java.util.ArrayList;

public class SchemesDashboardAdapter extends RecyclerView.Adapter<SchemesDashboardAdapter.ViewHolder>{

    /**
     * Typed as HomeActivity because taps call its loadSchemeListActivity; it is also the Context
     * for inflation.
     */
    private HomeActivity mContext;
    private ArrayList<HomeBottomListData> mHomeBottomListData;

    public SchemesDashboardAdapter(HomeActivity mContext, ArrayList<HomeBottomListData> mHomeBottomListData) {
        this.mContext = mContext;
        this.mHomeBottomListData = mHomeBottomListData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.schemes_dash_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeBottomListData bottomListData = mHomeBottomListData.get(position);
        // A null entry leaves the card as inflated, while the listeners below are still attached.
        if(bottomListData != null) {
            holder.title_text.setText(bottomListData.getContents());
            holder.webView.loadDataWithBaseURL(null, bottomListData.getImg_tag(), "text/html", "UTF-8", null);
            // bg_color goes through Color.parseColor, so it must be "#RRGGBB", "#AARRGGBB" or a
            // named colour; "#1E88E5" gives an opaque blue, and any other form throws
            // IllegalArgumentException during binding.
            holder.parentLL.setBackgroundColor(Color.parseColor(bottomListData.getBg_color()));
            holder.msgReadMore_TextView.setBackgroundColor(Color.parseColor(bottomListData.getBg_color()));
        }
        setOnClickListeners(holder, position);

    }

    /**
     * All three targets open the same list; position is captured at bind time and the item is read
     * from mHomeBottomListData again when tapped.
     */
    private void setOnClickListeners(ViewHolder holder, final int position) {
        holder.title_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectListActivity(mHomeBottomListData.get(position).getLang_id(), mHomeBottomListData.get(position).getRefid(), mHomeBottomListData.get(position).getContents());
            }
        });
        // The image WebView gets its own listener so taps on the picture behave like taps on the
        // title.
        holder.webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectListActivity(mHomeBottomListData.get(position).getLang_id(), mHomeBottomListData.get(position).getRefid(), mHomeBottomListData.get(position).getContents());
            }
        });
        holder.msgReadMore_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectListActivity(mHomeBottomListData.get(position).getLang_id(),mHomeBottomListData.get(position).getRefid(), mHomeBottomListData.get(position).getContents());
            }
        });
    }

    private void redirectListActivity(String lang_id, String refid, String contents) {
        mContext.loadSchemeListActivity(lang_id, refid,contents);
    }

    @Override
    public int getItemCount() {
        return mHomeBottomListData.size();
    }

    /**
     * Holds the card's title, image, background container and read-more label, looked up once per
     * inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextViewWithFont title_text,msgReadMore_TextView;
        WebView webView;
        RelativeLayout parentLL;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title_text = itemView.findViewById(R.id.title_text);
            webView = itemView.findViewById(R.id.wv_img);
            parentLL = itemView.findViewById(R.id.parentLL);
            msgReadMore_TextView = itemView.findViewById(R.id.msgReadMore_TextView);

        }
    }
}
