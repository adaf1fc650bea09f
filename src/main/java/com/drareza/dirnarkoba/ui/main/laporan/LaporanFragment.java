/*
 * Shows the user's reports in a list backed by LaporanVM, with pull-to-refresh, an empty-state
 * layout and a tap that opens the detail screen. onCreateView binds the views, gets the view model
 * through its Factory, starts a first load when the adapter is empty and subscribes to the model's
 * LiveData. Network loads only write to the repository, and rows reach the adapter through
 * laporanListLD, after which viewContent swaps the card and the empty layout. The network state
 * drives the refresh spinner and error toasts, and scrolling tells the host activity, which must
 * implement OnFragmentInteractionListener, to hide or show its FAB.
 */
package com.drareza.dirnarkoba.ui.main.laporan;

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
import com.drareza.dirnarkoba.models.Report;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.ui.details.laporan.LaporanDetailActivity;
import com.drareza.dirnarkoba.utils.AppPref;
import com.drareza.dirnarkoba.utils.ItemClickSupport;

public class LaporanFragment extends Fragment {
    @BindView(R.id.rv_laporan_list)
    RecyclerView rvLaporan;
    @BindView(R.id.nsv_laporan)
    NestedScrollView nsvLaporan;
    @BindView(R.id.srl_laporan)
    SwipeRefreshLayout srlLaporan;
    @BindView(R.id.cv_laporan)
    CardView cvLaporan;
    @BindView(R.id.ll_empty_laporan)
    LinearLayout llEmptyLaporan;

    /**
     * Created once per fragment instance, so it keeps its rows when only the view is rebuilt, and
     * the item-count check in onCreateView then skips the reload.
     */
    private LaporanListAdapter laporanListAdapter = new LaporanListAdapter();
    private AppPref appPref;
    /**
     * Last page posted by LaporanVM; it starts at 1 and is the page the first load in onCreateView
     * requests.
     */
    private int page = 1;
    /**
     * Mirrors LaporanVM.nextPage, which turns false once a request returns no rows.
     */
    private boolean nextPage = true;

    private OnFragmentInteractionListener mListener;

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_laporan, container, false);
        ButterKnife.bind(this, view);

        // mContext is already set here because onAttach runs before onCreateView.
        final LinearLayoutManager LLM = new LinearLayoutManager(mContext);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);

        // Nested scrolling is off so the enclosing NestedScrollView does the scrolling, and that
        // is what fires nsvLaporanScroll.
        rvLaporan.setNestedScrollingEnabled(false);
        rvLaporan.setLayoutManager(LLM);
        rvLaporan.setAdapter(laporanListAdapter);
        rvLaporan.addItemDecoration(dividerItemDecoration);
        nsvLaporan.setOnScrollChangeListener(nsvLaporanScroll);

        // Without an activity nothing is loaded or observed, and the views stay as inflated.
        if (getActivity() != null) {
            appPref = ((AppEx) getActivity().getApplication()).getAppPref();

            LaporanVM.Factory factory = new LaporanVM.Factory(getActivity().getApplication());
            final LaporanVM laporanVM = ViewModelProviders.of(this, factory).get(LaporanVM.class);

            // A pull always asks for page 1, and LaporanVM posts no page for 1, so a refresh does
            // not reset the page field.
            srlLaporan.setOnRefreshListener(() ->
                    laporanVM.loadLaporan(1, appPref.getString(AppPref.Key.SESSION_STR)));

            // Loads only when the adapter is empty, as on first creation; a rebuilt view whose
            // adapter still holds rows shows them without a request.
            if (laporanListAdapter.getItemCount() < 1) {
                laporanVM.loadLaporan(page, appPref.getString(AppPref.Key.SESSION_STR));
            }

            ItemClickSupport.addTo(rvLaporan).setOnItemClickListener(listClick);

            subscribeToVM(laporanVM);
        }

        return view;
    }

    // VIEWMODEL
    private void subscribeToVM(LaporanVM laporanVM) {
        // Observers live as long as the view, so a view created again adds no second set.
        // Null emissions are ignored, so page and nextPage keep their last values.
        laporanVM.nextPage.observe(getViewLifecycleOwner(), nextPageObs -> {
            if (nextPageObs != null)
                nextPage = nextPageObs;
        });

        laporanVM.pageMLD.observe(getViewLifecycleOwner(), pageObs -> {
            if (pageObs != null)
                page = pageObs;
        });

        // Fires whenever the repository's stored reports change, including after a load inserts
        // rows.
        laporanVM.laporanListLD.observe(getViewLifecycleOwner(), reports -> {
            laporanListAdapter.setReports(reports);
            viewContent();
        });

        laporanVM.networkStateMLD.observe(getViewLifecycleOwner(), networkState -> {
            assert networkState != null;
            // Any state other than RUNNING stops the spinner, but only FAILED shows a toast, so
            // the not-logged-in SUCCESS from LaporanVM passes without a message.
            if (networkState.getStatus() != NetworkState.Status.RUNNING) {
                srlLaporan.setRefreshing(false);
                if (networkState.getStatus() == NetworkState.Status.FAILED) {
                    Toast.makeText(mContext, networkState.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // post puts the call on the view's message queue instead of running it inside the
                // observer.
                srlLaporan.post(() -> srlLaporan.setRefreshing(true));
            }
        });
    }

    /**
     * Shows the list card when the adapter has at least one row and the empty layout otherwise; it
     * runs after each list emission.
     */
    public void viewContent() {
        if (laporanListAdapter.getItemCount() > 0) {
            cvLaporan.setVisibility(View.VISIBLE);
            llEmptyLaporan.setVisibility(View.GONE);
        } else {
            cvLaporan.setVisibility(View.GONE);
            llEmptyLaporan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement the listener, and any other context makes attaching throw.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the scroll listener stops calling a detached host.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void hideFabFromLaporan();

        void showFabFromLaporan();
    }

    // RECEIVER / LISTENER
    ItemClickSupport.OnItemClickListener listClick = (recyclerView, position, v) -> {
        // position indexes the adapter's current list. The session is copied onto the Report
        // before it travels as the EXTRA_LAPORAN extra.
        Intent iReport = new Intent(getActivity(), LaporanDetailActivity.class);
        iReport.setAction(LaporanDetailActivity.LIHAT_LAPORAN);
        Report report = laporanListAdapter.getReports().get(position);
        report.setLoginSession(appPref.getString(AppPref.Key.SESSION_STR));
        iReport.putExtra(LaporanDetailActivity.EXTRA_LAPORAN, report);
        startActivity(iReport);
    };

    private NestedScrollView.OnScrollChangeListener nsvLaporanScroll =
            (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (mListener != null) {
                    // Scrolling down, where scrollY grows from 120 to 180 for example, hides the
                    // FAB, while scrolling up or an unchanged offset shows it.
                    if (scrollY > oldScrollY) {
                        mListener.hideFabFromLaporan();
                    } else {
                        mListener.showFabFromLaporan();
                    }
                }
            };
}
