package com.syleria.pmwelfareschemes.imagecaching;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * ImageView that loads its picture from a URL off the main thread (Picasso does the loading and
 * the caching) and can draw a rounded border round itself.
 */
@SuppressLint("AppCompatCustomView")
public class MenorImageView extends ImageView {

    public MenorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With useCache false the image is fetched again instead of being read from the memory cache.
     */
    public void setImageUrl(String url, boolean useCache) {
        RequestCreator request = Picasso.with(getContext()).load(url);
        if (!useCache) {
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        request.into(this);
    }

    public void setPropertyBorder(int cornerRadius, int borderWidth) {
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(cornerRadius);
        border.setStroke(borderWidth, Color.GRAY);
        setBackground(border);
        setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
    }
}
