/*
 * Supplies images for Html text rendered into a TextView, loading each image URL with Glide
 * without blocking. getDrawable returns an empty LevelListDrawable at once, and Glide's callback
 * later adds the loaded image to it and passes it to setDrawable. setDrawable sizes the holder and
 * re-sets the TextView's text so the span is drawn again with the image. The field res keeps
 * whichever holder was filled most recently.
 */
package com.drareza.dirnarkoba.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import static android.content.ContentValues.TAG;

public class GlideImageGetter implements Html.ImageGetter {
    private Context mContext;
    private Drawable res;
    private TextView tvTarget;

    public GlideImageGetter(Context context, TextView textView) {
        this.mContext = context;
        tvTarget = textView;
    }

    @Override
    public Drawable getDrawable(String url) {
        Log.d(TAG, "getDrawable: " + url);
        final LevelListDrawable levelDrawable = new LevelListDrawable();

        Glide.with(mContext)
                .asDrawable()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false))
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The range 1..1 ties the image to level 1 only; until setLevel(1) the
                        // holder sits at level 0, which has no child, so the span draws nothing
                        // while loading.
                        levelDrawable.addLevel(1, 1, resource);
                        levelDrawable.setLevel(1);
                        setDrawable(levelDrawable);
                    }
                });
        // The load finishes later on Glide's callback, so each image gets its own holder, which
        // takes the loaded image when it arrives.
        return levelDrawable;
    }

    public void setDrawable(Drawable drawable) {
        res = drawable;
        // Bounds come from the current child's intrinsic size; without them the drawable would
        // have empty bounds and the image would not appear.
        res.setBounds(0, 0, res.getIntrinsicWidth(), res.getIntrinsicHeight());

        if (tvTarget != null) {
            Log.d(TAG, "setDrawable: loaded");
            // Re-set the text so the TextView picks up the loaded image
            tvTarget.setText(tvTarget.getText());
        }
    }
}
