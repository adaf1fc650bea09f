/*
 * Shows the messages of one consultation as a chat list. Each row holds two layouts, one for log
 * type 1 and one for every other type, and a bind shows only one of them. setKonsultasiDetails
 * replaces the data. onBindViewHolder looks at the item before and after each position and picks a
 * single, top, middle or bottom variant, so that consecutive messages from the same side form a
 * run. In a run, only the first row shows the name, and only the last shows the avatar and date.
 * mContext is captured when a holder is created and later used for Glide loads in setMe.
 */
package com.drareza.dirnarkoba.ui.details.layanan;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.KonsultasiDetail;
import com.drareza.dirnarkoba.utils.MyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class LayananDetailListAdapter extends RecyclerView.Adapter<LayananDetailListAdapter.LDLViewHolder> {
    /**
     * Set in onCreateViewHolder, so it is null until the first holder exists. Binding always
     * follows creation, so setMe never sees it unset.
     */
    private Context mContext;
    /**
     * Starts as an empty list rather than null, so getItemCount and the size checks work before
     * any data arrives.
     */
    private List<KonsultasiDetail> konsultasiDetails = new ArrayList<>();

    /**
     * If rows already exist, the new list is diffed against the old one so that only changed rows
     * animate. Otherwise the passed list object itself is adopted and a full refresh is signalled.
     */
    void setKonsultasiDetails(List<KonsultasiDetail> konsultasiDetails) {
        if (this.konsultasiDetails.size() > 0){
            // The callback is given this same list object, so calculateDiff must finish before
            // clear() empties it. The contents are then swapped before dispatch, so the
            // notifications match the adapter's data when they fire.
            LayananDetailDiffCallback diffCallback = new LayananDetailDiffCallback(this.konsultasiDetails, konsultasiDetails);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

            this.konsultasiDetails.clear();
            this.konsultasiDetails.addAll(konsultasiDetails);
            diffResult.dispatchUpdatesTo(this);
        }else {
            this.konsultasiDetails = konsultasiDetails;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LDLViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for Glide in setMe. Any parent's context serves, because all rows live in the same
        // list.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layanan_detail_list, parent, false);
        return new LDLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LDLViewHolder holder, int position) {
        // Guards the get below. RecyclerView binds only positions below getItemCount, so this
        // holds whenever bind is called.
        if (konsultasiDetails.size() > 0){
            KonsultasiDetail ld = konsultasiDetails.get(position);
            KonsultasiDetail ldBefore = null;
            KonsultasiDetail ldAfter = null;
            // Gathers the neighbours. With 3 items, position 0 gets only ldAfter (item 1),
            // position 2 gets only ldBefore (item 1), and position 1 gets both. A single item
            // leaves both neighbours null.
            if (konsultasiDetails.size() > 1){
                if (position == 0) ldAfter = konsultasiDetails.get(position +1);
                else if (position == konsultasiDetails.size() - 1) ldBefore = konsultasiDetails.get(position -1);
                else if (position > 0 && position < konsultasiDetails.size()) {
                    ldAfter = konsultasiDetails.get(position +1);
                    ldBefore = konsultasiDetails.get(position -1);
                }
            }


            // A neighbour counts as the same side when its type is also 1. Example with types
            // [1,1,2,1]: item 0 has after=1 and becomes meMultiTop. Item 1 has before=1 and
            // after=2, so it becomes meMultiBottom. Item 2 is an other-side row between two type-1
            // rows, so it becomes OtSingle. Item 3 is last with before=2, so it becomes meSingle.
            if (ld.getLogtypeId() == 1){ // type message == 1 from me
                if (ldBefore == null && ldAfter == null){
                    holder.meSingle(ld);
                }else if (ldBefore == null){
                    if (ldAfter.getLogtypeId() == 1) holder.meMultiTop(ld);
                    else holder.meSingle(ld);
                }else if (ldAfter == null){
                    if (ldBefore.getLogtypeId() == 1) holder.meMultiBottom(ld);
                    else holder.meSingle(ld);
                }else
                    if (ldAfter.getLogtypeId() == 1 || ldBefore.getLogtypeId() == 1){
                        // Reached only when at least one neighbour is also type 1. A differing
                        // previous item makes this row the top of a run, a differing next item
                        // makes it the bottom, and two matching neighbours make it the middle.
                        if (ldBefore.getLogtypeId() != 1) holder.meMultiTop(ld);
                        else if (ldAfter.getLogtypeId() != 1) holder.meMultiBottom(ld);
                        else holder.meMultiMid(ld);
                    }else holder.meSingle(ld);
            }else {
                // Mirrors the rule above, treating every type other than 1 as the same side. So
                // types [2,3] group together: item 0 becomes OtMultiTop and item 1 becomes
                // OtMultiBottom.
                if (ldBefore == null && ldAfter == null){
                    holder.OtSingle(ld);
                }else if (ldBefore == null){
                    if (ldAfter.getLogtypeId() != 1) holder.OtMultiTop(ld);
                    else holder.OtSingle(ld);
                }else if (ldAfter == null){
                    if (ldBefore.getLogtypeId() != 1) holder.OtMultiBottom(ld);
                    else holder.OtSingle(ld);
                }else
                    if (ldAfter.getLogtypeId() == 1 && ldBefore.getLogtypeId() == 1) holder.OtSingle(ld);
                    else if (ldBefore.getLogtypeId() == 1) holder.OtMultiTop(ld);
                    else if (ldAfter.getLogtypeId() == 1) holder.OtMultiBottom(ld);
                    else holder.OtMultiMid(ld);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero while the list is empty, so no bind happens then.
        return konsultasiDetails.size();
    }

    /**
     * Holds both the user-side and other-side views in one row. Each public method shows one side,
     * fixes which parts are visible for its position in a run, then fills the text.
     */
    class LDLViewHolder extends RecyclerView.ViewHolder{

        /**
         * User-side views. They are package-visible, not private, because the binding class
         * assigns them directly.
         */
        @BindView(R.id.from_me)
        ConstraintLayout fromMe;
        @BindView(R.id.civ_ldr_avatars)
        CircleImageView MeCivAvatar;
        @BindView(R.id.tv_ldr_fullname)
        TextView MeTvFullname;
        @BindView(R.id.tv_ldr_msg)
        TextView MeTvMsg;
        @BindView(R.id.tv_ldr_date)
        TextView MeTvDate;
        @BindView(R.id.cv_ldr_box)
        CardView MeCvBox;

        /**
         * Other-side views, laid out like the user side.
         */
        @BindView(R.id.from_other)
        ConstraintLayout fromOther;
        @BindView(R.id.civ_ldl_avatars)
        CircleImageView OtCivAvatar;
        @BindView(R.id.tv_ldl_fullname)
        TextView OtTvFullname;
        @BindView(R.id.tv_ldl_msg)
        TextView OtTvMsg;
        @BindView(R.id.tv_ldl_date)
        TextView OtTvDate;
        @BindView(R.id.cv_ldl_box)
        CardView OtCvBox;

        LDLViewHolder(View itemView) {
            super(itemView);
            // Fills all twelve view fields from the row, and fails at once if the item layout
            // lacks any of their ids.
            ButterKnife.bind(this, itemView);
        }

        // From Me
        private void showMe(){
            // Restores the full single-row state because a recycled holder keeps the visibility
            // its previous row left. The variants then hide parts on top of this.
            fromMe.setVisibility(View.VISIBLE);
            fromOther.setVisibility(View.GONE);
            MeCivAvatar.setVisibility(View.VISIBLE);
            MeTvDate.setVisibility(View.VISIBLE);
            MeTvFullname.setVisibility(View.VISIBLE);
        }

        /**
         * With a user, the name is shown and the avatar is loaded by Glide at 48x48, with the same
         * drawable used as placeholder, on error and on a null source. Without a user, the name is
         * blanked and a fixed drawable is shown. The message text and date are set either way, and
         * a null creation date throws here.
         */
        private void setMe(KonsultasiDetail konsultasiDetail){
            if (konsultasiDetail.getUser() != null) {
                Log.d(TAG, "setMe: user "+konsultasiDetail.getUser().getFirstName());
                MeTvFullname.setText(konsultasiDetail.getUser().getFirstName());
                Glide.with(mContext).load(konsultasiDetail.getUser().getProfilePicture())
                        .apply(new RequestOptions()
                                .dontAnimate()
                                .error(R.drawable.police_sikat_small)
                                .placeholder(R.drawable.police_sikat_small)
                                .override(48, 48)
                                .fallback(R.drawable.police_sikat_small)).into(MeCivAvatar);
            } else {
                Log.d(TAG, "setMe: user null");
                MeTvFullname.setText("");
                // Cancels any Glide load still pending for this view from an earlier row. Without
                // this, a late result could replace the fixed drawable set next.
                Glide.with(mContext).clear(MeCivAvatar);
                MeCivAvatar.setImageResource(R.drawable.police_sikat_small);
            }
            MeTvMsg.setText(konsultasiDetail.getContent());
            MeTvDate.setText(MyUtils.dateFormatStr(konsultasiDetail.getCreatedAt().getTime()));
        }

        void meSingle(KonsultasiDetail konsultasiDetail){
            showMe();
            setMe(konsultasiDetail);
            Log.d(TAG, "meSingle: "+konsultasiDetail.getContent());
        }

        void meMultiTop(KonsultasiDetail konsultasiDetail){
            showMe();
            // INVISIBLE rather than GONE keeps the avatar's space in the layout for rows that show
            // no avatar.
            MeCivAvatar.setVisibility(View.INVISIBLE);
            MeTvDate.setVisibility(View.GONE);
            MeTvFullname.setVisibility(View.VISIBLE);
            setMe(konsultasiDetail);
            Log.d(TAG, "meMultiTop: "+konsultasiDetail.getContent());
        }

        void meMultiMid(KonsultasiDetail konsultasiDetail){
            showMe();
            // A middle row hides avatar, date and name, so only the message bubble remains.
            MeCivAvatar.setVisibility(View.INVISIBLE);
            MeTvDate.setVisibility(View.GONE);
            MeTvFullname.setVisibility(View.GONE);
            setMe(konsultasiDetail);
            Log.d(TAG, "meMultiMid: "+konsultasiDetail.getContent());
        }

        void meMultiBottom(KonsultasiDetail konsultasiDetail){
            showMe();
            // The last row of a run brings back the avatar and date, but drops the name already
            // shown on the top row.
            MeCivAvatar.setVisibility(View.VISIBLE);
            MeTvDate.setVisibility(View.VISIBLE);
            MeTvFullname.setVisibility(View.GONE);
            setMe(konsultasiDetail);
            Log.d(TAG, "meMultiBottom: "+konsultasiDetail.getContent());
        }


        // From Other
        private void showOt(){
            fromMe.setVisibility(View.GONE);
            fromOther.setVisibility(View.VISIBLE);
            OtCivAvatar.setVisibility(View.VISIBLE);
            OtTvDate.setVisibility(View.VISIBLE);
            OtTvFullname.setVisibility(View.VISIBLE);
        }

        private void setOt(KonsultasiDetail konsultasiDetail){
            // The other side always shows the same fixed drawable and never loads an image over
            // the network.
            OtCivAvatar.setImageResource(R.drawable.police_sikat);
            // With no officer, the name is left blank.
            OtTvFullname.setText(konsultasiDetail.getOfficer() != null ? konsultasiDetail.getOfficer().getName() : "");
            OtTvMsg.setText(konsultasiDetail.getContent());
            OtTvDate.setText(MyUtils.dateFormatStr(konsultasiDetail.getCreatedAt().getTime()));
        }

        void OtSingle(KonsultasiDetail konsultasiDetail){
            showOt();
            setOt(konsultasiDetail);
            Log.d(TAG, "OtSingle: "+konsultasiDetail.getContent());
        }

        void OtMultiTop(KonsultasiDetail konsultasiDetail){
            showOt();
            // Same top, middle and bottom visibility scheme as the user side, applied to the
            // other-side views.
            OtCivAvatar.setVisibility(View.INVISIBLE);
            OtTvDate.setVisibility(View.GONE);
            OtTvFullname.setVisibility(View.VISIBLE);
            setOt(konsultasiDetail);
            Log.d(TAG, "OtMultiTop: "+konsultasiDetail.getContent());
        }

        void OtMultiMid(KonsultasiDetail konsultasiDetail){
            showOt();
            OtCivAvatar.setVisibility(View.INVISIBLE);
            OtTvDate.setVisibility(View.GONE);
            OtTvFullname.setVisibility(View.GONE);
            setOt(konsultasiDetail);
            Log.d(TAG, "OtMultiMid: "+konsultasiDetail.getContent());
        }

        void OtMultiBottom(KonsultasiDetail konsultasiDetail){
            showOt();
            OtCivAvatar.setVisibility(View.VISIBLE);
            OtTvDate.setVisibility(View.VISIBLE);
            OtTvFullname.setVisibility(View.GONE);
            setOt(konsultasiDetail);
            Log.d(TAG, "OtMultiBottom: "+konsultasiDetail.getContent());
        }

    }
}
