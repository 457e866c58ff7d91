/*
 * Renders scheme cards in a RecyclerView for HomeActivity and sends "read more" taps to the scheme
 * detail screen. onBindViewHolder fills one card from a SchemeListData entry. The title is parsed
 * as HTML, while the image markup and the description are loaded as HTML into WebViews. The
 * description sits over a tiled background image, and the card also shows comment and like counts.
 * The item's type decides which image WebView is used and whether the message row shows.
 * setOnClickListeners wires the read-more view so that a tap reaches
 * HomeActivity.loadSchemeListDetailsActivity through redirectListActivity.
 */
package com.syleria.pmwelfareschemes.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.HomeActivity;
import com.syleria.pmwelfareschemes.model.schemelist.SchemeListData;
import com.syleria.pmwelfareschemes.views.TextViewWithFont;

import java.util.ArrayList;

/**
 * QuickView list recycle adapter class
 */
public class QuickViewListRecycleAdapter extends RecyclerView.Adapter<QuickViewListRecycleAdapter.ViewHolder> {

    private HomeActivity mContext;
    private ArrayList<SchemeListData> mSchemeListData;

    /**
     * Constructor for QuickView List Recyle Adapter
     *
     * @param activity setting the context
     * @param list     setting the schemes data
     */
    public QuickViewListRecycleAdapter(HomeActivity activity, ArrayList<SchemeListData> list) {
        this.mContext = activity;
        this.mSchemeListData = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.schemes_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SchemeListData itemPos = mSchemeListData.get(position);
        if (itemPos != null) {
            // Html.fromHtml turns tags in the title into styled text rather than showing them
            // literally.
            holder.title_text.setText(Html.fromHtml(itemPos.getTitle()));
            // For type "D", the message row and the lower image WebView are hidden and the image
            // markup goes into wv_img_top. Any other type shows the message row and loads the
            // markup into wv_img instead. Both branches set all three visibilities, because a
            // recycled holder may still carry the other layout.
            if (itemPos.getType().equals("D")) {
                holder.msgLL.setVisibility(View.GONE);
                holder.wv_img_top.setVisibility(View.VISIBLE);
                holder.wv_img.setVisibility(View.GONE);
                // A null base URL means the markup has no page address to resolve relative links
                // against. Images and links in img_tag therefore need absolute URLs.
                holder.wv_img_top.loadDataWithBaseURL(null, itemPos.getImg_tag(), "text/html", "UTF-8", null);
            } else {
                holder.msgLL.setVisibility(View.VISIBLE);
                holder.wv_img_top.setVisibility(View.GONE);
                holder.wv_img.setVisibility(View.VISIBLE);
                holder.wv_img.loadDataWithBaseURL(null, itemPos.getImg_tag(), "text/html", "UTF-8", null);
            }
            holder.wv_title_desc.loadDataWithBaseURL(null, itemPos.getDesc(), "text/html", "UTF-8", null);
            // The bg_lotus resource is decoded again on every bind. It is then tiled with REPEAT
            // on both axes so it fills the description WebView whatever its size.
            Bitmap myBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.bg_lotus);
            BitmapDrawable image = new BitmapDrawable(myBitmap);
            image.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            holder.wv_title_desc.setBackgroundDrawable(image);
            holder.wv_title_desc.setBackgroundColor(Color.TRANSPARENT);
            // viewCount displays the entry's cmnt value and likeCount displays its like value.
            // Both are set as text exactly as the strings come from the model.
            holder.viewCount.setText(itemPos.getCmnt());
            holder.likeCount.setText(itemPos.getLike());
        }
        // The click listener is set outside the null check, so every bound holder gets one,
        // including holders for null entries.
        setOnClickListeners(holder, position);
    }

    /**
     * Setting on click listeners to views
     *
     * @param holder   setting view holder
     * @param position position of the list item
     */
    private void setOnClickListeners(ViewHolder holder, final int position) {
        // The tap reads the entry at the bound position when it happens. If the list changes
        // without a rebind, the tap uses whatever entry is then at that index.
        holder.readMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectListActivity(mSchemeListData.get(position).getCon_id(), mSchemeListData.get(position).getMap_id());
            }
        });
    }

    /**
     * Redirecting to scheme list activity
     *
     * @param conId setting content id
     * @param mapId setting map id
     */
    private void redirectListActivity(String conId, String mapId) {
        // Both ids are passed through unchanged, with the content id first and the map id second.
        mContext.loadSchemeListDetailsActivity(conId, mapId);
    }

    @Override
    public int getItemCount() {
        return mSchemeListData.size();
    }

    /**
     * Views are found once per inflated card. msgLL is the container hidden for type "D" and
     * wv_title_desc is the WebView that receives the description.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextViewWithFont title_text;
        TextViewWithFont title_desc;
        TextViewWithFont readMore;
        TextViewWithFont likeCount;
        TextViewWithFont viewCount;
        WebView wv_img;
        WebView wv_img_top;
        WebView wv_title_desc;
        LinearLayout msgLL;

        /**
         * Constructor for View Holder class
         *
         * @param view setting the current view
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            title_text = view.findViewById(R.id.title_text);
            wv_img = view.findViewById(R.id.wv_img);
            wv_img_top = view.findViewById(R.id.wv_img_top);
            title_desc = view.findViewById(R.id.title_desc);
            readMore = view.findViewById(R.id.msgReadMore_TextView);
            viewCount = view.findViewById(R.id.msgViewsCount_TextView);
            likeCount = view.findViewById(R.id.msgLikeCount_TextView);
            msgLL = view.findViewById(R.id.msgCheckbox_Layout);
            wv_title_desc = view.findViewById(R.id.wv_title_desc);
        }

    }

}
