/*
 * Adapts a list of Konsultasi records to rows showing scope, subject and a status label.
 * setKonsultasis decides between a diff-based update and a full reset, and getKonsultasis exposes
 * the backing list that the fragment indexes by click position. Each row holder binds its views
 * once when it is created.
 */
package com.drareza.dirnarkoba.ui.main.layanan;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Konsultasi;
import com.drareza.dirnarkoba.utils.MyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LayananListAdapter extends RecyclerView.Adapter<LayananListAdapter.LLViewHolder>{
    private List<Konsultasi> konsultasis = new ArrayList<>();

    List<Konsultasi> getKonsultasis() { return konsultasis; }

    /**
     * With rows already present, the diff is computed against the old contents before they are
     * replaced in place; an empty adapter simply adopts the caller's list itself and redraws
     * everything.
     */
    void setKonsultasis(List<Konsultasi> konsultasis) {
        if(this.konsultasis.size() > 0){
            // The second argument enables move detection, so reordered items are animated as
            // moves.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LayananDiffCallback(this.konsultasis,konsultasis),true);
            this.konsultasis.clear();
            this.konsultasis.addAll(konsultasis);
            // Dispatched only after the backing list holds the new items, so the adapter's counts
            // match the changes it announces.
            diffResult.dispatchUpdatesTo(this);
        }else{
            this.konsultasis = konsultasis;
            notifyDataSetChanged();
        }
    }

    @Override
    public LLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layanan_list,parent,false);
        return new LLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LLViewHolder holder, int position) {
        Konsultasi konsultasi = konsultasis.get(position);
        // Every row gets the same fixed image; no field of the record affects it.
        holder.civDoctor.setImageResource(R.drawable.police_sikat_small);
        holder.tvTitle.setText(konsultasi.getScope());
        holder.tvQuestion.setText(konsultasi.getSubject());
        // The status id arrives as text; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        holder.tvStatus.setText(MyUtils.layananStatus(Integer.parseInt(konsultasi.getConsultationStatusId())));
    }

    @Override
    public int getItemCount() { return konsultasis.size(); }

    class LLViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.civ_ll_doctor) CircleImageView civDoctor;
        @BindView(R.id.tv_ll_title) TextView tvTitle;
        @BindView(R.id.tv_ll_question) TextView tvQuestion;
        @BindView(R.id.tv_ll_status) TextView tvStatus;

        LLViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
