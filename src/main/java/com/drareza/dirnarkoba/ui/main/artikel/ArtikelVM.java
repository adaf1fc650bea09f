/*
 * Loads a page of articles from the network and stores it in the repository, whose LiveData the UI
 * observes. loadArtikel posts LOADING and enqueues the service call. On the result it replaces the
 * stored articles, marks that no further page exists, or posts a failure with a message. pageMLD
 * and nextPage carry the current page and whether more may follow.
 */
package com.drareza.dirnarkoba.ui.main.artikel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.models.Artikel;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.networks.services.ArtikelService;
import com.drareza.dirnarkoba.repos.ArtikelRepo;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArtikelVM extends ViewModel {
    final MutableLiveData<NetworkState> networkStateMLD =
            new MutableLiveData<>();
    final MutableLiveData<Integer> pageMLD =
            new MutableLiveData<>();
    final MutableLiveData<Boolean> nextPage =
            new MutableLiveData<>();
    final LiveData<List<Artikel>> artikelListLD;

    private final ArtikelService artikelService;
    private final ArtikelRepo artikelRepo;
    /**
     * One request object is reused by every call, and only its page changes before sending.
     */
    private Artikel artikel = new Artikel();

    ArtikelVM(ArtikelRepo artikelRepo, ArtikelService artikelService) {
        this.artikelRepo = artikelRepo;
        this.artikelListLD = artikelRepo.gets();
        this.artikelService = artikelService;
        // postValue delivers asynchronously, so observers see 1 and true only after the
        // constructor returns.
        pageMLD.postValue(1);
        nextPage.postValue(true);
    }

    void loadArtikel(int page){
        artikel.setPage(page);
        // Page 1 is not posted: after loading page 3, a refresh with 1 leaves pageMLD at 3.
        if (page>1)pageMLD.postValue(page);
        networkStateMLD.postValue(NetworkState.LOADING);
        artikelService.getArtikel(artikel).enqueue(new Callback<List<Artikel>>() {
            @Override
            public void onResponse(@NonNull Call<List<Artikel>> call, @NonNull Response<List<Artikel>> response) {
                if (response.isSuccessful()){
                    List<Artikel> artikelList = response.body();
                    // A non-empty body clears the repository before inserting, so the stored list
                    // holds only this page. An empty or null body leaves the repository as is and
                    // sets nextPage false.
                    boolean insert = artikelList !=null && artikelList.size()>0;
                    if (insert) {
                        artikelRepo.destroy();
                        artikelRepo.inserts(response.body());
                    } else {
                        nextPage.postValue(false);
                    }
                    networkStateMLD.postValue(NetworkState.LOADED);
                } else {
                    // For a non-2xx status, the message comes from MyUtils.getErrString for the
                    // code.
                    networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED,
                            MyUtils.getErrString(response.code())));
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<Artikel>> call, @NonNull Throwable t) {
                // On a network or conversion failure the throwable's message is passed on as is,
                // and it may be null.
                networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
            }
        });
    }

    static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final ArtikelService artikelService;
        private final ArtikelRepo artikelRepo;

        /**
         * The application must be an AppEx. create ignores modelClass, so only ArtikelVM is
         * produced.
         */
        Factory(Application application) {
            this.artikelService = ((AppEx)application).getNetwork().artikelService();
            this.artikelRepo = ((AppEx)application).artikelRepo();
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new ArtikelVM(artikelRepo, artikelService);
        }
    }
}
