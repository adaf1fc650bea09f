/*
 * Shows the signed-in user's consultation list and opens a detail screen for a tapped row.
 * onCreateView builds the list, gets a LayananVM tied to this fragment, and starts a first load
 * only when the adapter is still empty. LiveData observers feed the list into LayananListAdapter,
 * switch between the list card and the empty layout, and drive the refresh spinner and error
 * toasts. Page and next-page flags are copied from the view model, and scroll direction is
 * reported to the host activity so it can hide or show its button.
 */
package com.drareza.dirnarkoba.ui.main.layanan;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Konsultasi;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.ui.details.layanan.LayananDetailActivity;
import com.drareza.dirnarkoba.utils.AppPref;
import com.drareza.dirnarkoba.utils.ItemClickSupport;

public class LayananFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    private Context mContext;

    private AppPref appPref;
    /**
     * Created with the fragment rather than the view, so rows survive a view being created again
     * and the empty check before the first load sees them.
     */
    private LayananListAdapter layananListAdapter = new LayananListAdapter();
    /**
     * Mirror of LayananVM.pageMLD; starts at 1 and is only raised by the observer in
     * subscribeToVM.
     */
    private int page = 1;
    private boolean nextPage = true;

    @BindView(R.id.rv_layanan_list) RecyclerView rvList;
    @BindView(R.id.nsv_layanan) NestedScrollView nsvLayanan;
    @BindView(R.id.srl_layanan) SwipeRefreshLayout srlLayanan;
    @BindView(R.id.cv_layanan) CardView cvLayanan;
    @BindView(R.id.ll_empty_layanan) LinearLayout llLayanan;

    public LayananFragment() {}

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_layanan, container, false);
        // Must run before any of the bound fields below are used, or they are still null.
        ButterKnife.bind(this, view);

        //list
        LinearLayoutManager listLM = new LinearLayoutManager(mContext);
        // mContext is already set here because onAttach runs before onCreateView.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,LinearLayoutManager.VERTICAL);

        // The RecyclerView sits inside the NestedScrollView, so scrolling is left to the outer
        // view and its scroll listener sees every movement.
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(listLM);
        rvList.setAdapter(layananListAdapter);
        rvList.addItemDecoration(dividerItemDecoration);

        //others
        nsvLayanan.setOnScrollChangeListener(nsvLayananScroll);

        if(getActivity() != null){
            appPref = ((AppEx)getActivity().getApplication()).getAppPref();

            LayananVM.Factory factory = new LayananVM.Factory(getActivity().getApplication());
            // Scoped to this fragment, so a view created again receives the same LayananVM and the
            // factory only builds it the first time.
            LayananVM layananVM = ViewModelProviders.of(this,factory).get(LayananVM.class);

            // A pull-to-refresh always asks for page 1; LayananVM leaves pageMLD unchanged for
            // page 1, so the stored page is kept.
            srlLayanan.setOnRefreshListener(() -> layananVM.loadLayanan(1,appPref.getString(AppPref.Key.SESSION_STR)));

            // Loads only when no rows are shown yet, avoiding a repeat request after the view is
            // rebuilt over a filled adapter.
            if(layananListAdapter.getItemCount() < 1) layananVM.loadLayanan(page,appPref.getString(AppPref.Key.SESSION_STR));

            ItemClickSupport.addTo(rvList).setOnItemClickListener(listClick);

            subscribeToVM(layananVM);
        }

        return view;
    }

    private void subscribeToVM(LayananVM layananVM){
        // Observers live as long as the view, so a view created again adds no second set.
        // Null values are ignored, so the fields keep their last known value.
        layananVM.nextPage.observe(getViewLifecycleOwner(), nextPageObs -> { if(nextPageObs != null) nextPage = nextPageObs;});

        layananVM.pageMLD.observe(getViewLifecycleOwner(), pageObs -> { if(pageObs != null) page = pageObs;});

        // The list comes from the repository's LiveData, so rows stored after a network load
        // arrive here rather than from the request callback.
        layananVM.layananListLD.observe(getViewLifecycleOwner(), konsultasis -> {
            layananListAdapter.setKonsultasis(konsultasis);
            viewContent();
        });

        layananVM.networkStateMLD.observe(getViewLifecycleOwner(), networkState -> {
            assert networkState != null;
            // Any status other than RUNNING ends the spinner; only FAILED also shows a toast, so
            // the not-logged-in SUCCESS message from LayananVM stays silent.
            if(networkState.getStatus() != NetworkState.Status.RUNNING){
                srlLayanan.setRefreshing(false);
                if(networkState.getStatus() == NetworkState.Status.FAILED) Toast.makeText(mContext, networkState.getMsg(), Toast.LENGTH_SHORT).show();
            }else{
                // Posted to the view's queue so the spinner is switched on after the current
                // layout pass.
                srlLayanan.post(() -> srlLayanan.setRefreshing(true));
            }
        });
    }

    ItemClickSupport.OnItemClickListener listClick = (recyclerView, position, v) -> {
        Intent iLayananDetail = new Intent(getActivity(), LayananDetailActivity.class);

        // The position indexes the adapter's current list. The detail screen reads the item under
        // EXTRA_KONSULTASI.
        Konsultasi konsultasiSend = layananListAdapter.getKonsultasis().get(position);
        konsultasiSend.setLoginSession(appPref.getString(AppPref.Key.SESSION_STR));
        iLayananDetail.putExtra(LayananDetailActivity.EXTRA_KONSULTASI, konsultasiSend);
        startActivity(iLayananDetail);
    };

    /**
     * Reports direction only: for example, 100 to 140 hides the host's button, while 140 to 120,
     * or an unchanged value, shows it.
     */
    private NestedScrollView.OnScrollChangeListener nsvLayananScroll = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        if (mListener != null){
            if(scrollY > oldScrollY) mListener.hideFabFromLayanan();
            else mListener.showFabFromLayanan();
        }
    };

    /**
     * Called after each list update; a count of 0 hides the card and shows the empty layout.
     */
    public void viewContent(){
        if(layananListAdapter.getItemCount() > 0){
            cvLayanan.setVisibility(View.VISIBLE);
            llLayanan.setVisibility(View.GONE);
        }else{
            cvLayanan.setVisibility(View.GONE);
            llLayanan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement the interface, otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the scroll listener, which checks for null, stops calling a host that is
        // gone.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void showFabFromLayanan();
        void hideFabFromLayanan();
    }
}
