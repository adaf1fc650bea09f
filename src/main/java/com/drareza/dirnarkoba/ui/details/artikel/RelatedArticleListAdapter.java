/*
 * Shows related articles as rows, each with a title, a formatted date and a thumbnail loaded by
 * Glide. setArtikels replaces the list: when rows are already shown it animates the changes
 * through DiffUtil, and otherwise it does a full refresh. onCreateViewHolder inflates each row and
 * stores the parent's context, which onBindViewHolder later passes to Glide.
 */
package com.drareza.dirnarkoba.ui.details.artikel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Artikel;
import com.drareza.dirnarkoba.ui.main.artikel.ArtikelDiffCallback;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class RelatedArticleListAdapter extends RecyclerView.Adapter<RelatedArticleListAdapter.RAViewHolder>{

    private List<Artikel> artikels = new ArrayList<>();
    private Context mContext;

    List<Artikel> getArtikels() {
        return artikels;
    }

    void setArtikels(List<Artikel> artikels) {
        // An empty current list gives nothing to diff against, so the new list is taken as it is
        // and every row is redrawn.
        if (this.artikels.size() > 0) {
            // The diff must be computed before the old contents are cleared. The true flag also
            // asks DiffUtil to detect moved items.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    new ArtikelDiffCallback(this.artikels, artikels), true);
            this.artikels.clear();
            this.artikels.addAll(artikels);
            // Updates are dispatched after the copy, so the adapter already holds the new rows
            // when RecyclerView reads them.
            diffResult.dispatchUpdatesTo(this);
        } else {
            this.artikels = artikels;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RelatedArticleListAdapter.RAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for Glide in onBindViewHolder, which only receives holders made here.
        mContext = parent.getContext();

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_baca_juga_list, parent, false);
        return new RAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedArticleListAdapter.RAViewHolder holder, int position) {
        Artikel artikel = artikels.get(position);

        holder.tvTitle.setText(artikel.getTitle());
        holder.tvDate.setText(MyUtils.dateFormatStr(artikel.getUpdatedAt().getTime()));
        Glide.with(mContext)
                .load(artikel.getThumbnailImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_image_fallback)
                        .error(R.drawable.ic_broken_image)
                        .override(240,135)
                        .fallback(R.drawable.ic_image_fallback)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .into(holder.ivPoster);
        // The name joins the id and title, so id 7 with title "Narkoba" gives "7:Narkoba". This
        // lets a shared-element transition match this poster.
        ViewCompat.setTransitionName(holder.ivPoster, String.valueOf(artikel.getId())+":"+artikel.getTitle());
    }

    @Override
    public int getItemCount() {
        return artikels.size();
    }

    class RAViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bj_poster) ImageView ivPoster;
        @BindView(R.id.tv_bj_title) TextView tvTitle;
        @BindView(R.id.tv_bj_date) TextView tvDate;
        RAViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
