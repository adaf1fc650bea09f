/*
 * Shows the article tab: a headline ViewPager above a RecyclerView list, inside a
 * SwipeRefreshLayout. onCreateView binds the views and builds both adapters. It then gets an
 * ArtikelVM through a factory built from the application and subscribes to its LiveData. The
 * article list feeds both adapters, and the network state drives the refresh spinner and error
 * toasts. Pulling down reloads page 1, and tapping a row opens ArtikelDetailActivity with a
 * shared-element transition from the row's image.
 */
package com.drareza.dirnarkoba.ui.main.artikel;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.ui.details.artikel.ArtikelDetailActivity;
import com.drareza.dirnarkoba.utils.ItemClickSupport;

public class ArtikelFragment extends Fragment {
    @BindView(R.id.vp_artikel_headline)
    protected ViewPager vpHeadline;

    @BindView(R.id.rv_artikel_list)
    protected RecyclerView rvList;

    @BindView(R.id.ll_artikel)
    protected LinearLayout llArtikel;

    @BindView(R.id.srl_artikel)
    protected SwipeRefreshLayout srlArtikel;

    /**
     * Set in onAttach, which runs before onCreateView, where the layout manager and divider use
     * it.
     */
    private Context mContext;
    private OnFragmentInteractionListener mListener;
    private ArticlePagerAdapter articlePagerAdapter;
    private ArticleListAdapter articleListAdapter;
    /**
     * These start at 1 and true before the ViewModel reports. page chooses which page the first
     * load of a new view asks for.
     */
    private int page=1;
    private boolean nextPage=true;

    public interface OnFragmentInteractionListener {
        void onFragmentArtikelInteraction(Uri uri);
    }

    /**
     * Reads the transition name that ArticleListAdapter put on the row image. It passes that name
     * to ArtikelDetailActivity together with the article at the same position, so the detail
     * screen can match the shared element.
     */
    private ItemClickSupport.OnItemClickListener rvListItemClick = (recyclerView, position, v) -> {
        ImageView imageHolder = v.findViewById(R.id.iv_al_sq);
        String transitionName = ViewCompat.getTransitionName(imageHolder);
        assert getActivity() != null;
        ActivityOptionsCompat aoc = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imageHolder, transitionName);
        startActivity(ArtikelDetailActivity.detailArtikel(mContext, articleListAdapter.getArtikels().get(position), transitionName), aoc.toBundle());
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artikel, container, false);
        ButterKnife.bind(this, view);

        // New adapters are built for each view, so data reaches them only through the observers
        // registered below.
        articlePagerAdapter = new ArticlePagerAdapter();
        vpHeadline.setAdapter(articlePagerAdapter);

        LinearLayoutManager listLM = new LinearLayoutManager(mContext);
        articleListAdapter = new ArticleListAdapter();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        rvList.setLayoutManager(listLM);
        rvList.setAdapter(articleListAdapter);
        rvList.addItemDecoration(dividerItemDecoration);
        articleListAdapter.notifyDataSetChanged();
        rvList.setNestedScrollingEnabled(false);
        ItemClickSupport.addTo(rvList)
                .setOnItemClickListener(rvListItemClick);
        vpHeadline.requestFocus();

        if (getActivity() != null) {
            // ViewModelProviders keeps one ArtikelVM per fragment across view recreation, so the
            // factory runs only when none exists yet.
            ArtikelVM.Factory factory = new ArtikelVM.Factory(getActivity().getApplication());
            ArtikelVM artikelVM = ViewModelProviders.of(this, factory).get(ArtikelVM.class);
            srlArtikel.setOnRefreshListener(() -> artikelVM.loadArtikel(1));
            // The list adapter was just created empty, so this check holds on each new view and
            // loads the current page.
            if (articleListAdapter.getItemCount()<1){
                artikelVM.loadArtikel(page);
            }
            // This subscribes after the load starts. LiveData still delivers the latest values
            // once the view lifecycle is active.
            subscribeToVM(artikelVM);
        }
        return view;
    }

    private void subscribeToVM(ArtikelVM artikelVM) {
        // Observers live as long as the view, so a view created again adds no second set.
        // page and nextPage mirror the ViewModel. Null values leave the local fields unchanged.
        artikelVM.nextPage.observe(getViewLifecycleOwner(), nextPageObs -> {
            if (nextPageObs!=null){
                nextPage = nextPageObs;
            }
        });
        artikelVM.pageMLD.observe(getViewLifecycleOwner(), pageObs -> {
            if (pageObs!=null){
                this.page = pageObs;
            }
        });
        // Both adapters receive the same list instance, and the pager shows at most its first
        // five.
        artikelVM.artikelListLD.observe(getViewLifecycleOwner(), artikels -> {
            articleListAdapter.setArtikels(artikels);
            articlePagerAdapter.setArtikels(artikels);
        });
        artikelVM.networkStateMLD.observe(getViewLifecycleOwner(), networkState -> {
            assert networkState !=null;
            // Any finished state, LOADED or FAILED, stops the spinner, and FAILED also shows its
            // message. RUNNING posts setRefreshing so the call runs later from the view's message
            // queue.
            if (networkState.getStatus()!= NetworkState.Status.RUNNING){
                srlArtikel.setRefreshing(false);
                if (networkState.getStatus()==NetworkState.Status.FAILED)
                    Toast.makeText(mContext, networkState.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                srlArtikel.post(() -> srlArtikel.setRefreshing(true));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host activity must implement OnFragmentInteractionListener, or attaching fails with
        // a RuntimeException.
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
        mListener = null;
    }
}
