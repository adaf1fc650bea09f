/*
 * Holds the state of a consultation detail screen. The message list comes from the repository's
 * LiveData for the id given at construction. loadLayananDetail fetches messages from the service
 * and stores them in the repository, which then updates that list. networkStateMLD reports
 * LOADING, then either LOADED or an Error message, for each call. addResponse sends a reply and,
 * on success, chains into loadLayananDetail. Factory builds the model from the repository and
 * service held by the application.
 */
package com.drareza.dirnarkoba.ui.details.layanan;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.models.Konsultasi;
import com.drareza.dirnarkoba.models.KonsultasiDetail;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.networks.services.KonsultasiService;
import com.drareza.dirnarkoba.repos.KonsultasiDetailRepo;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LayananDetailVM extends ViewModel {
    final MutableLiveData<NetworkState> networkStateMLD = new MutableLiveData<>();
    final LiveData<List<KonsultasiDetail>> konsulDetailLD;
    final MutableLiveData<Konsultasi> konsultasiMLD = new MutableLiveData<>();

    private final KonsultasiDetailRepo konsultasiDetailRepo;
    private final KonsultasiService konsultasiService;

    LayananDetailVM(KonsultasiDetailRepo konsultasiDetailRepo, KonsultasiService konsultasiService, int konsulId) {
        this.konsultasiDetailRepo = konsultasiDetailRepo;
        this.konsultasiService = konsultasiService;

        // Read once here. Later fetches change what it emits through the repository; the field
        // itself is never replaced.
        this.konsulDetailLD = konsultasiDetailRepo.get(konsulId);
    }

    void loadLayananDetail(Konsultasi konsultasi){
        // postValue may be called from any thread; the value is delivered to observers on the main
        // thread.
        networkStateMLD.postValue(NetworkState.LOADING);
        // Remembers which consultation is shown, so observers can read it back.
        konsultasiMLD.postValue(konsultasi);
        konsultasiService.getKonsulDetail(konsultasi).enqueue(new Callback<List<KonsultasiDetail>>() {
            @Override
            public void onResponse(@NonNull Call<List<KonsultasiDetail>> call, @NonNull Response<List<KonsultasiDetail>> response) {
                if (response.isSuccessful()){
                    networkStateMLD.postValue(NetworkState.LOADED);
                    // The body goes to the repository, not to a LiveData here. The screen's list
                    // updates only through konsulDetailLD.
                    konsultasiDetailRepo.inserts(response.body());
                }else networkStateMLD.postValue(NetworkState.Error(MyUtils.getErrString(response.code())));
            }

            @Override
            public void onFailure(@NonNull Call<List<KonsultasiDetail>> call, @NonNull Throwable t) {
                // Transport failures report the throwable's own message.
                networkStateMLD.postValue(NetworkState.Error(t.getMessage()));
            }
        });
    }

    void addResponse(Konsultasi konsultasi){
        networkStateMLD.postValue(NetworkState.LOADING);
        konsultasiService.addKonsulRespon(konsultasi).enqueue(new Callback<KonsultasiDetail>() {
            @Override
            public void onResponse(@NonNull Call<KonsultasiDetail> call, @NonNull Response<KonsultasiDetail> response) {
                // The new reply is not inserted directly. The whole consultation is fetched again,
                // so the reply reaches the list through the repository, and the state moves on
                // from LOADING only when that second call completes.
                if (response.isSuccessful()) loadLayananDetail(konsultasi);
                else networkStateMLD.postValue(NetworkState.Error(MyUtils.getErrString(response.code())));
            }

            @Override
            public void onFailure(@NonNull Call<KonsultasiDetail> call, @NonNull Throwable t) {
                networkStateMLD.postValue(NetworkState.Error(t.getMessage()));
            }
        });
    }

    /**
     * The application must be an AppEx instance; any other type fails with a cast error when the
     * factory is built.
     */
    static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final KonsultasiDetailRepo konsultasiDetailRepo;
        private final KonsultasiService konsultasiService;
        private final int konsulId;

        Factory(@NonNull Application application, int konsulId) {
            this.konsultasiDetailRepo = ((AppEx)application).konsultasiDetailRepo();
            this.konsultasiService = ((AppEx)application).getNetwork().konsultasiService();

            this.konsulId = konsulId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new LayananDetailVM(konsultasiDetailRepo, konsultasiService, konsulId);
        }
    }

}
