/*
 * Shows scheme entries in a RecyclerView and lets the user like them. onBindViewHolder fills each
 * row from a SchemeListData, choosing one of two image WebViews by the entry type, and shows the
 * pressed like icon when the row's con_id is in like_arrayListData. setOnClickListeners then sends
 * read-more taps to the hosting SchemeListActivity and like taps to likeApicall. likeApicall posts
 * a JSON request built by prepareAddLikeRequest; on an "S" status it flips the row's icons and
 * stores the con_id through SqliteHelper. Row state relies on getItemViewType returning the
 * position.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.syleria.pmwelfareschemes.R;
import com.syleria.pmwelfareschemes.activity.SchemeListActivity;
import com.syleria.pmwelfareschemes.dataBaseHelper.SqliteHelper;
import com.syleria.pmwelfareschemes.model.BaseResponseBean;
import com.syleria.pmwelfareschemes.model.schemelist.SchemeListData;
import com.syleria.pmwelfareschemes.utils.Utils;
import com.syleria.pmwelfareschemes.views.TextViewWithFont;
import com.syleria.pmwelfareschemes.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemeListRecycleAdapter extends RecyclerView.Adapter<SchemeListRecycleAdapter.ViewHolder>{

    /**
     * Typed as SchemeListActivity because read-more taps call its loadSchemeListDetailsActivity;
     * it is also the Context for inflation, resources, dialogs and toasts.
     */
    private SchemeListActivity mContext;
    private ArrayList<SchemeListData> mSchemeListData;
    private SqliteHelper sqliteHelper;
    /**
     * con_id values already liked; a row whose con_id appears here is bound with the pressed like
     * icon.
     */
    private ArrayList<String> like_arrayListData;

    public SchemeListRecycleAdapter(SchemeListActivity mContext, ArrayList<SchemeListData> mSchemeListData, ArrayList<String> like_arrayListData) {
        this.mContext = mContext;
        this.mSchemeListData = mSchemeListData;
        // One helper per adapter, used only to store the con_id after a successful like.
        sqliteHelper = new SqliteHelper(this.mContext);
        this.like_arrayListData = like_arrayListData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.schemes_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry leaves the row's views as inflated, but the like check and click listeners
        // below still run for this position.
        SchemeListData eachData = mSchemeListData.get(position);
        if(eachData != null) {
            holder.title_text.setText(Html.fromHtml(eachData.getTitle()));
            // Type "D" puts the image in wv_img_top and hides msgLL and wv_img; any other type
            // shows msgLL with the image in wv_img. A null type throws NullPointerException here.
            if (eachData.getType().equals("D")) {
                holder.msgLL.setVisibility(View.GONE);
                holder.wv_img_top.setVisibility(View.VISIBLE);
                holder.wv_img.setVisibility(View.GONE);
                // Images and descriptions arrive as HTML fragments and are loaded with no base
                // URL.
                holder.wv_img_top.loadDataWithBaseURL(null, eachData.getImg_tag(), "text/html", "UTF-8", null);
            } else {
                holder.msgLL.setVisibility(View.VISIBLE);
                holder.wv_img_top.setVisibility(View.GONE);
                holder.wv_img.setVisibility(View.VISIBLE);
                holder.wv_img.loadDataWithBaseURL(null, eachData.getImg_tag(), "text/html", "UTF-8", null);
            }
            holder.wv_title_desc.loadDataWithBaseURL(null, eachData.getDesc(), "text/html", "UTF-8", null);
            // The lotus bitmap is decoded again on every bind and wrapped in a drawable that
            // repeats in both directions.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_lotus);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            holder.wv_title_desc.setBackgroundDrawable(drawable);
            holder.wv_title_desc.setBackgroundColor(Color.TRANSPARENT);
            holder.viewCount.setText(eachData.getCmnt());
            holder.likeCount.setText(eachData.getLike());
        }
        // Marks the row liked when its con_id equals any entry of like_arrayListData. No branch
        // switches back to the unliked icons; the inflated state serves, because a holder only
        // ever shows one position.
        for(int i= 0;i<mSchemeListData.size(); i++){
            for (int j = 0; j< like_arrayListData.size(); j++){
                if(mSchemeListData.get(position).getCon_id().equals(like_arrayListData.get(j))){
                    holder.msgLikeImage_pressed.setVisibility(View.VISIBLE);
                    holder.msgLikeImage.setVisibility(View.GONE);
                }
            }
        }
        // Listeners capture this position and read the item from mSchemeListData again when
        // tapped.
        setOnClickListeners(holder, position);
    }

    private void setOnClickListeners(final ViewHolder holder, final int position) {
        holder.readMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectListActivity(mSchemeListData.get(position).getCon_id(), mSchemeListData.get(position).getMap_id());
            }
        });
        holder.msgLikeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder goes along so the response handler can flip this row's icons.
                String con_id = mSchemeListData.get(position).getCon_id();
                likeApicall(con_id, holder, position);
            }
        });
    }

    private void redirectListActivity(String con_id, String map_id) {
        mContext.loadSchemeListDetailsActivity(con_id, map_id);
    }

    @Override
    public int getItemCount() {
        return mSchemeListData.size();
    }

    /**
     * Caches the schemes_list_item views once per inflation so binding needs no further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextViewWithFont title_text,readMore,viewCount,likeCount,title_desc;
        LinearLayout msgLL;
        WebView wv_img, wv_img_top,wv_title_desc;
        ImageView msgLikeImage,msgLikeImage_pressed;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title_text = itemView.findViewById(R.id.title_text);
            wv_img = itemView.findViewById(R.id.wv_img);
            wv_img_top = itemView.findViewById(R.id.wv_img_top);
            title_desc = itemView.findViewById(R.id.title_desc);
            readMore = itemView.findViewById(R.id.msgReadMore_TextView);
            viewCount = itemView.findViewById(R.id.msgViewsCount_TextView);
            likeCount = itemView.findViewById(R.id.msgLikeCount_TextView);
            msgLL = itemView.findViewById(R.id.msgCheckbox_Layout);
            wv_title_desc = itemView.findViewById(R.id.wv_title_desc);
            msgLikeImage = itemView.findViewById(R.id.msgLike_ImageView);
            msgLikeImage_pressed = itemView.findViewById(R.id.msgLike_ImageView_pressed);

        }
    }

    /**
     * Sends the JSON text as the form field "data", for example
     * {"api_name":"addLikeApi","inst_key":…,"con_id":"42"}.
     */
    private void likeApicall(final String con_id, final ViewHolder holder, final int position) {
        RequestParams params = new RequestParams();
        params.put("data", prepareAddLikeRequest(con_id).toString());

        AbstractWebServiceClient.post("https://app.service.example/api/mapp1.php", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Dismisses the progress dialog, then tells a lost connection apart from a server
                // failure by checking network availability.
                Utils.dismissProgressDialog(mContext);
                if(!Utils.isNetworkAvailable(mContext))
                    Utils.showAlertDialog(mContext,"",mContext.getResources().getString(R.string.network_error_message));
                else
                    Utils.showAlertDialog(mContext,"",mContext.getResources().getString(R.string.server_error));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null) {
                    Gson gson = new Gson();
                    // readStatus reads the body into a BaseResponseBean; a null result means it
                    // could not be read and is shown as a server error.
                    BaseResponseBean beanResponse = Utils.readStatus(gson, responseString);
                    Utils.dismissProgressDialog(mContext);
                    if (beanResponse == null) {
                        Utils.makeToast(mContext, mContext.getResources().getString(R.string.server_error));
                    } else if (beanResponse.getRes_stat().equals("S")) {
                        holder.msgLikeImage_pressed.setVisibility(View.VISIBLE);
                        holder.msgLikeImage.setVisibility(View.GONE);
                        sqliteHelper.sendToDataBase(con_id);
                    } else if (beanResponse.getRes_stat().equals("E")) {
                        com.syleria.pmwelfareschemes.model.error.Error error_list = gson.fromJson(responseString,
                                com.syleria.pmwelfareschemes.model.error.Error.class);
                        if (error_list.getRes_data().getErr_desc() != null) {
                            Utils.makeToast(mContext, error_list.getRes_data().getErr_desc());
                            holder.msgLikeImage_pressed.setVisibility(View.GONE);
                            holder.msgLikeImage.setVisibility(View.VISIBLE);
                        }
                    } else if (beanResponse.getRes_stat().equals("N")) {
                        Utils.dismissProgressDialog(mContext);
                    }
                } else {
                    Utils.dismissProgressDialog(mContext);
                    Utils.makeToast(mContext, mContext.getResources().getString(R.string.server_error));
                }
            }
        });
    }
    /**
     * Builds the addLikeApi payload; a JSONException is only printed, so the returned object may
     * lack the later keys.
     */
    private JSONObject prepareAddLikeRequest(String con_id){
        JSONObject eachRequest = new JSONObject();
        try {
            eachRequest.put("api_name", "addLikeApi");
            eachRequest.put("inst_key", "INST_KEY_PLACEHOLDER");
            eachRequest.put("con_id", con_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return eachRequest;
    }

    // Each position is its own view type, so holders are never reused for another item.
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
