/*
 * Shows articles in a RecyclerView, one row each with a thumbnail, title and date. setArtikels
 * takes each new list. While the adapter holds no rows it adopts the list and redraws everything;
 * otherwise it diffs against the current rows and dispatches only the changes. Each bound row puts
 * a transition name on its image, which ArtikelFragment's click handler reads to start a
 * shared-element transition.
 */
package com.drareza.dirnarkoba.ui.main.artikel;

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
import com.bumptech.glide.request.RequestOptions;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Artikel;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ALViewHolder> {

    private List<Artikel> artikels = new ArrayList<>();
    private Context mContext;

    List<Artikel> getArtikels() {
        return artikels;
    }

    void setArtikels(List<Artikel> artikels) {
        // The diff is computed before clear so the callback still sees the old rows. Contents are
        // then replaced in place, and updates are dispatched last so rebinding reads the new
        // items. true asks DiffUtil to detect moves.
        if (this.artikels.size() > 0) {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ArtikelDiffCallback(this.artikels, artikels), true);
            this.artikels.clear();
            this.artikels.addAll(artikels);
            diffResult.dispatchUpdatesTo(this);
        } else {
            // With no rows to compare, the caller's list itself becomes the backing list and a
            // full refresh is issued.
            this.artikels = artikels;
            this.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ALViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept for Glide in onBindViewHolder, which binds holders created here.
        this.mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_list, parent, false);
        return new ALViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ALViewHolder holder, int position) {
        Artikel artikel = artikels.get(position);
        // An empty thumbnail URL skips Glide and shows the fallback icon. Glide loads are sized to
        // 170x96 and shown without animation.
        if (!artikel.getThumbnailImage().isEmpty()) {
            Glide.with(mContext)
                    .load(artikel.getThumbnailImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_image_fallback)
                            .error(R.drawable.ic_broken_image)
                            .fallback(R.drawable.ic_image_fallback)
                            .override(170, 96)
                            .dontAnimate()
                    )
                    .into(holder.ivArticle);
        } else {
            holder.ivArticle.setImageResource(R.drawable.ic_image_fallback);
        }
        holder.tvTitle.setText(artikel.getTitle());
        holder.tvDate.setText(MyUtils.dateFormatStr(artikel.getUpdatedAt().getTime()));
        // The name joins id and title, e.g. id 7 and title "Banner" give "7:Banner", tying the
        // image to this article.
        ViewCompat.setTransitionName(holder.ivArticle, artikel.getId() + ":" + artikel.getTitle());
    }

    @Override
    public int getItemCount() {
        return artikels.size();
    }

    class ALViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_al_sq)
        protected ImageView ivArticle;

        @BindView(R.id.tv_al_title)
        protected TextView tvTitle;

        @BindView(R.id.tv_al_date)
        protected TextView tvDate;

        ALViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
