/*
 * Loads consultation pages for a login session and exposes the results and request state as
 * LiveData. A load goes to KonsultasiService; non-empty results are stored in KonsultasiRepo, and
 * the list reaches observers through the repository's LiveData. networkStateMLD reports LOADING,
 * then LOADED or FAILED, and pageMLD and nextPage track paging. Factory gathers the service and
 * repository from the application object.
 */
package com.drareza.dirnarkoba.ui.main.layanan;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.models.Konsultasi;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.networks.services.KonsultasiService;
import com.drareza.dirnarkoba.repos.KonsultasiRepo;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LayananVM extends ViewModel{
    private final KonsultasiRepo konsultasiRepo;
    private final KonsultasiService konsultasiService;

    /**
     * A single request object is reused; each load overwrites its page and session before sending.
     */
    private Konsultasi konsultasi = new Konsultasi();

    final LiveData<List<Konsultasi>> layananListLD;

    final MutableLiveData<NetworkState> networkStateMLD = new MutableLiveData<>();
    final MutableLiveData<Integer> pageMLD = new MutableLiveData<>();
    final MutableLiveData<Boolean> nextPage = new MutableLiveData<>();

    LayananVM(KonsultasiRepo konsultasiRepo, KonsultasiService konsultasiService) {
        this.konsultasiRepo = konsultasiRepo;
        layananListLD = this.konsultasiRepo.gets();
        this.konsultasiService = konsultasiService;

        // postValue delivers these later on the main thread, so observers added right after
        // construction still receive 1 and true.
        pageMLD.postValue(1);
        nextPage.postValue(true);
    }

    void loadLayanan(int page, String loginSession){
        konsultasi.setPage(page);
        konsultasi.setLoginSession(loginSession);

        // Only later pages are recorded: after loading page 3, a refresh with page 1 leaves
        // pageMLD at 3.
        if(page > 1) pageMLD.postValue(page);

        if(loginSession == null){
            // With no session, no request is made and a SUCCESS state carrying the message is
            // posted, which only stops the fragment's spinner.
            networkStateMLD.postValue(new NetworkState(NetworkState.Status.SUCCESS,"Anda Belum Melakukan Login"));
        }else {
            networkStateMLD.postValue(NetworkState.LOADING);
            konsultasiService.getKonsultasi(konsultasi).enqueue(new Callback<List<Konsultasi>>() {
                @Override
                public void onResponse(@NonNull Call<List<Konsultasi>> call, @NonNull Response<List<Konsultasi>> response) {
                    if (response.isSuccessful()) {
                        List<Konsultasi> konsultasis = response.body();

                        // A null or empty body stores nothing and marks the end of the pages; for
                        // example, page 4 returning [] sets nextPage to false.
                        boolean insert = konsultasis != null && konsultasis.size() > 0;

                        if (insert) konsultasiRepo.inserts(konsultasis);
                        else nextPage.postValue(false);

                        networkStateMLD.postValue(NetworkState.LOADED);
                    } else {
                        // A non-2xx HTTP reply becomes a FAILED state, with text chosen by
                        // MyUtils.getErrString from the status code.
                        networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED, MyUtils.getErrString(response.code())));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Konsultasi>> call, @NonNull Throwable t) {
                    // Transport failures also end as FAILED, with the throwable's message as the
                    // toast text.
                    networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                }
            });
        }

    }

    /**
     * Supplies LayananVM's constructor arguments, taken from the application, which must be an
     * AppEx.
     */
    static class Factory extends ViewModelProvider.NewInstanceFactory{
        private final KonsultasiRepo konsultasiRepo;
        private final KonsultasiService konsultasiService;

        Factory(Application application) {
            konsultasiService = ((AppEx)application).getNetwork().konsultasiService();
            konsultasiRepo = ((AppEx)application).konsultasiRepo();
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) { return (T) new LayananVM(konsultasiRepo,konsultasiService); }
    }
}
