/*
 * Shows up to five articles as headline pages in a ViewPager. Each page is a freshly inflated view
 * holding one article's image and title. That view is itself the page key, so isViewFromObject
 * compares by identity and destroyItem removes the view from the container. setArtikels swaps the
 * list and asks the pager to redraw.
 */
package com.drareza.dirnarkoba.ui.main.artikel;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Artikel;

import java.util.ArrayList;
import java.util.List;

public class ArticlePagerAdapter extends PagerAdapter {
    /**
     * Caps the number of headline pages. getCount returns the smaller of the list size and this,
     * e.g. 12 articles give 5 pages and 3 give 3.
     */
    private static final int max = 5;
    private List<Artikel> artikels = new ArrayList<>();

    ArticlePagerAdapter() {
    }

    public List<Artikel> getArtikels() {
        return artikels;
    }

    void setArtikels(List<Artikel> artikels) {
        // Holds the caller's list reference, not a copy.
        this.artikels = artikels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return artikels.size() <= max ? artikels.size() : max;
    }

    /**
     * Every page is made again after notifyDataSetChanged, so shown pages take the new articles.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated with attachToRoot false and added to the container only after
        // binding. The returned view is the key that is passed back to destroyItem and
        // isViewFromObject.
        View itemView = LayoutInflater.from(container.getContext()).
                inflate(R.layout.item_article_head, container, false);
        Artikel artikel = artikels.get(position);
        // The holder exists only to bind fields for this call and is not kept.
        ViewHolder h = new ViewHolder(itemView);
        // Glide requests a 480 pixel size with center crop and no disk cache, then fades the image
        // in over 200 ms. An empty URL shows the fallback icon instead.
        if (!artikel.getThumbnailImage().isEmpty()) {
            Glide.with(container.getContext())
                    .load(artikel.getThumbnailImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_image_fallback)
                            .error(R.drawable.ic_broken_image)
                            .fallback(R.drawable.ic_image_fallback)
                            .override(480)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(h.ivHeadline);
        } else {
            h.ivHeadline.setImageResource(R.drawable.ic_image_fallback);
        }
        h.tvTitle.setText(artikel.getTitle());

        container.addView(itemView);

        return itemView;
    }

    class ViewHolder {
        @BindView(R.id.iv_ha_bg)
        protected ImageView ivHeadline;

        @BindView(R.id.tv_ha_title)
        protected TextView tvTitle;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
