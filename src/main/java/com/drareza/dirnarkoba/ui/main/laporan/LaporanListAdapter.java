/*
 * Turns a list of Report objects into RecyclerView rows that show location, description and a
 * status label. setReports receives each list from the fragment's LiveData observer. When the
 * current list is empty, the incoming list replaces it wholesale. Later lists are diffed against
 * the current one so only the affected rows are redrawn.
 */
package com.drareza.dirnarkoba.ui.main.laporan;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Report;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class LaporanListAdapter extends RecyclerView.Adapter<LaporanListAdapter.LLViewHolder> {
    private List<Report> reports = new ArrayList<>();

    /**
     * Returns the adapter's own list, not a copy, so click positions index the rows as displayed.
     */
    List<Report> getReports() {
        return reports;
    }

    void setReports(List<Report> reports) {
        // Diffing needs the old contents, so calculateDiff runs before clear: with 3 old rows and
        // 5 new ones, the diff is computed on the 3, then the list holds the 5 when updates are
        // dispatched, and the list object stays the same one getReports handed out; moves are
        // detected.
        if (this.reports.size() > 0) {
            DiffUtil.DiffResult diffResult = DiffUtil
                    .calculateDiff(new LaporanDiffCallback(this.reports, reports), true);
            this.reports.clear();
            this.reports.addAll(reports);

            diffResult.dispatchUpdatesTo(LaporanListAdapter.this);
        } else {
            // From an empty list, the incoming list itself becomes the backing list and every row
            // is rebound.
            this.reports = reports;
            notifyDataSetChanged();
        }
    }

    @Override
    public LLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_laporan_list, parent, false);
        return new LLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LLViewHolder holder, int position) {
        Report report = reports.get(position);
        holder.tvTitle.setText(report.getLocation());
        // MyUtils.laporanStatus turns the status id into display text.
        holder.tvStatus.setText(MyUtils.laporanStatus(report.getReportStatusId()));
        holder.tvContent.setText(report.getDescription());
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    class LLViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_laplist_title)
        TextView tvTitle;
        @BindView(R.id.tv_laplist_content)
        TextView tvContent;
        @BindView(R.id.tv_laplist_status)
        TextView tvStatus;

        LLViewHolder(View itemView) {
            super(itemView);
            // Fills the three TextViews through the generated binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
