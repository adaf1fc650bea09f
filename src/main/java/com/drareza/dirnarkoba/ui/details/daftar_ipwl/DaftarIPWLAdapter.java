/*
 * Shows each Ipwl as a row holding the values of getNamaRS and getAlamatRS. setIpwls swaps in the
 * given list and redraws every row. Each row holder binds its two text views with ButterKnife when
 * it is created.
 */
package com.drareza.dirnarkoba.ui.details.daftar_ipwl;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Ipwl;

import java.util.ArrayList;
import java.util.List;

public class DaftarIPWLAdapter extends RecyclerView.Adapter<DaftarIPWLAdapter.ipwlVH> {

    private List<Ipwl> ipwls = new ArrayList<>();

    public List<Ipwl> getIpwls() {
        return ipwls;
    }

    public void setIpwls(List<Ipwl> ipwls) {
        // Keeps the caller's list itself rather than a copy, and refreshes every row because no
        // diff is computed.
        this.ipwls = ipwls;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ipwlVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ipwl, parent, false);
        return new ipwlVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ipwlVH holder, int position) {
        Ipwl ipwl = ipwls.get(position);

        holder.tvRs.setText(ipwl.getNamaRS());
        holder.tvAlamat.setText(ipwl.getAlamatRS());
    }

    @Override
    public int getItemCount() {
        // A null list passed to setIpwls counts as zero rows, so the list shows empty instead of
        // failing.
        return ipwls == null ? 0 : ipwls.size() ;
    }

    class ipwlVH extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_ii_rs) TextView tvRs;
        @BindView(R.id.tv_ii_alamat) TextView tvAlamat;

        ipwlVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
