/*
 * Tells DiffUtil which report rows are the same report and which of them must be redrawn. Two rows
 * match when their ids are equal. A matched row is redrawn only when its location, status or
 * description changed, so edits to fields the row does not show leave it as it is.
 */
package com.drareza.dirnarkoba.ui.main.laporan;

import android.support.v7.util.DiffUtil;

import com.drareza.dirnarkoba.models.Report;

import java.util.List;
import java.util.Objects;

/**
 * Compares two report lists by id, and rows by what LaporanListAdapter shows: location, status
 * and description.
 */
class LaporanDiffCallback extends DiffUtil.Callback {
    private final List<Report> oldList;
    private final List<Report> newList;

    LaporanDiffCallback(List<Report> oldList, List<Report> newList) {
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
        Report oldItem = oldList.get(oldItemPosition);
        Report newItem = newList.get(newItemPosition);
        // The text fields go through Objects.equals, so two nulls match. The status id is compared
        // with ==.
        return Objects.equals(oldItem.getLocation(), newItem.getLocation())
                && oldItem.getReportStatusId() == newItem.getReportStatusId()
                && Objects.equals(oldItem.getDescription(), newItem.getDescription());
    }
}
