/*
 * Gives a TextView a custom typeface named by the view's first styleable attribute and loaded from
 * the assets fonts folder, sharing loaded typefaces across all instances through a static cache.
 */
package com.syleria.pmwelfareschemes.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syleria.pmwelfareschemes.R;

/**
 * TextView With Font Style
 */
@SuppressLint("AppCompatCustomView")
public class TextViewWithFont extends TextView {
    /**
     * Holds at most 12 typefaces keyed by asset name and evicts the least recently used one when
     * full.
     */
    private static LruCache<String, Typeface> sTypefaceCache = new LruCache<String, Typeface>(12);


    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextViewWithFont, 0, 0);
        try {
            // first attribute of the styleable: font file name under assets/fonts
            String typefaceAssetPath = a.getString(0);
            // Layout previews and views without the attribute keep the default typeface, and the
            // finally block still recycles the array.
            if (isInEditMode() || TextUtils.isEmpty(typefaceAssetPath)) {
                return;
            }

            Typeface typeface = sTypefaceCache.get(typefaceAssetPath);
            if (typeface == null) {
                // A value of "x.ttf" loads "fonts/x.ttf".
                typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s",typefaceAssetPath));
                sTypefaceCache.put(typefaceAssetPath,typeface);
            }
            setTypeface(typeface);
            setPaintFlags(TextViewWithFont.this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        } finally {
            a.recycle();
        }
    }
}
