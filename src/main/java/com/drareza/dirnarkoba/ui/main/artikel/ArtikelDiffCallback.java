/*
 * Tells DiffUtil which article rows are the same article and which of them must be redrawn. Two
 * rows match when their ids are equal. A matched row is redrawn only when its thumbnail, title or
 * date changed, so changes to fields the rows do not show cause no redraw.
 */
package com.drareza.dirnarkoba.ui.main.artikel;

import android.support.v7.util.DiffUtil;

import com.drareza.dirnarkoba.models.Artikel;

import java.util.List;
import java.util.Objects;

/**
 * Compares two article lists by id, and rows by what ArticleListAdapter and
 * RelatedArticleListAdapter show: thumbnail, title and date.
 */
public class ArtikelDiffCallback extends DiffUtil.Callback {
    private final List<Artikel> oldList;
    private final List<Artikel> newList;

    public ArtikelDiffCallback(List<Artikel> oldList, List<Artikel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Only pairs that match here are passed on to areContentsTheSame.
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Artikel oldItem = oldList.get(oldItemPosition);
        Artikel newItem = newList.get(newItemPosition);
        // Objects.equals counts two nulls as equal, while a null and a value differ, so an article
        // that loses its thumbnail is redrawn.
        return Objects.equals(oldItem.getThumbnailImage(), newItem.getThumbnailImage())
                && Objects.equals(oldItem.getTitle(), newItem.getTitle())
                && Objects.equals(oldItem.getUpdatedAt(), newItem.getUpdatedAt());
    }
}
