/*
 * Fills a RecyclerView with performance dashboard cards for HomeActivity. onCreateViewHolder
 * inflates perdash_list_item against the parent without attaching it, and the ViewHolder looks up
 * the card's views once. onBindViewHolder then writes one HomeMiddleListData entry into those
 * views. Each card gets a title, a performance text, a data text, a dt text and an image loaded
 * with Picasso.
 */
package com.syleria.pmwelfareschemes.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.HomeActivity;
import com.syleria.pmwelfareschemes.model.home.HomeMiddleListData;
import com.syleria.pmwelfareschemes.views.TextViewWithFont;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Peformance dashboard adapter class
 */
public class PerfomanceDashboardAdapter extends RecyclerView.Adapter<PerfomanceDashboardAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<HomeMiddleListData> mHomeMiddleListData;

    /**
     * Constructor for Performance dashboard adapter class
     *
     * @param activity setting the context
     * @param listData setting the home page middle list data
     */
    public PerfomanceDashboardAdapter(HomeActivity activity, ArrayList<HomeMiddleListData> listData) {
        this.mContext = activity;
        this.mHomeMiddleListData = listData;
    }

    /**
     * Inflating with the parent and false gives the card the parent's layout params while leaving
     * it to RecyclerView to add the view.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.perdash_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeMiddleListData itemPos = mHomeMiddleListData.get(position);
        // A null entry is skipped, leaving the holder's views unchanged.
        if(itemPos != null){
            holder.title.setText(itemPos.getTitle());
            holder.title_text.setText(itemPos.getPerformance());
            holder.desc_text.setText(itemPos.getData());
            holder.title_dt.setText(itemPos.getDt());
            // Picasso loads the image off the main thread into left_img. A new request into the
            // same ImageView replaces any earlier pending one for that view.
            Picasso.with(mContext).load(itemPos.getImg()).into(holder.left_img);
        }
    }

    @Override
    public int getItemCount() {
        return mHomeMiddleListData.size();
    }

    /**
     * Field names do not match the view ids. title_text holds R.id.title_name and desc_text holds
     * R.id.title_desc. In binding, title_text shows getPerformance and desc_text shows getData.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextViewWithFont title;
        TextViewWithFont title_text;
        TextViewWithFont desc_text;
        TextViewWithFont title_dt;
        ImageView left_img;

        /**
         * Constructor for View Holder class
         *
         * @param view setting the view
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            title_text = view.findViewById(R.id.title_name);
            desc_text = view.findViewById(R.id.title_desc);
            title_dt = view.findViewById(R.id.title_dt);
            left_img = view.findViewById(R.id.left_img);
            title = view.findViewById(R.id.title);
        }

    }
}
