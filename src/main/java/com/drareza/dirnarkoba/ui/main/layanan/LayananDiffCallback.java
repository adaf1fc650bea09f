/*
 * Tells DiffUtil which consultation rows are the same consultation and which of them must be
 * redrawn. Two rows match when their ids are equal. A matched row is redrawn only when its scope,
 * subject or status changed, so other changes to a consultation do not redraw its row.
 */
package com.drareza.dirnarkoba.ui.main.layanan;

import android.support.v7.util.DiffUtil;

import com.drareza.dirnarkoba.models.Konsultasi;

import java.util.List;
import java.util.Objects;

/**
 * Compares two consultation lists by id, and rows by what LayananListAdapter shows: scope,
 * subject and status.
 */
class LayananDiffCallback extends DiffUtil.Callback {
    private final List<Konsultasi> oldList;
    private final List<Konsultasi> newList;

    LayananDiffCallback(List<Konsultasi> oldList, List<Konsultasi> newList) {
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
        // Only pairs that match here are checked by areContentsTheSame.
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Konsultasi oldItem = oldList.get(oldItemPosition);
        Konsultasi newItem = newList.get(newItemPosition);
        // All three fields, the status id included, go through Objects.equals, so two nulls match
        // and a null against a value counts as a change.
        return Objects.equals(oldItem.getScope(), newItem.getScope())
                && Objects.equals(oldItem.getSubject(), newItem.getSubject())
                && Objects.equals(oldItem.getConsultationStatusId(), newItem.getConsultationStatusId());
    }
}
