package com.drareza.dirnarkoba.ui.details.layanan;

import android.support.v7.util.DiffUtil;

import com.drareza.dirnarkoba.models.KonsultasiDetail;

import java.util.List;
import java.util.Objects;

/**
 * Compares two message threads by message id, and rows by what LayananDetailListAdapter shows:
 * the side (logtype), the text, the date, the user's name and picture and the officer's name,
 * and the sides of the rows before and after it, which decide how its run of messages is drawn.
 */
class LayananDetailDiffCallback extends DiffUtil.Callback {
    private final List<KonsultasiDetail> oldList;
    private final List<KonsultasiDetail> newList;

    LayananDetailDiffCallback(List<KonsultasiDetail> oldList, List<KonsultasiDetail> newList) {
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
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        KonsultasiDetail oldItem = oldList.get(oldItemPosition);
        KonsultasiDetail newItem = newList.get(newItemPosition);
        return oldItem.getLogtypeId() == newItem.getLogtypeId()
                && side(oldList, oldItemPosition - 1) == side(newList, newItemPosition - 1)
                && side(oldList, oldItemPosition + 1) == side(newList, newItemPosition + 1)
                && Objects.equals(oldItem.getContent(), newItem.getContent())
                && Objects.equals(oldItem.getCreatedAt(), newItem.getCreatedAt())
                && Objects.equals(oldItem.getUser() == null ? null : oldItem.getUser().getFirstName(),
                        newItem.getUser() == null ? null : newItem.getUser().getFirstName())
                && Objects.equals(oldItem.getUser() == null ? null : oldItem.getUser().getProfilePicture(),
                        newItem.getUser() == null ? null : newItem.getUser().getProfilePicture())
                && Objects.equals(oldItem.getOfficer() == null ? null : oldItem.getOfficer().getName(),
                        newItem.getOfficer() == null ? null : newItem.getOfficer().getName());
    }

    /** 0 past either end of the thread, 1 a message from me, 2 one from the other side. */
    private static int side(List<KonsultasiDetail> list, int position) {
        if (position < 0 || position >= list.size()) return 0;
        return list.get(position).getLogtypeId() == 1 ? 1 : 2;
    }
}
