/*
 * Sends a new consultation through Retrofit and reports progress through two LiveData fields.
 * addKonsul posts LOADING and echoes the submitted object to konsulMLD, then enqueues the request.
 * A successful HTTP response yields LOADED; an error code or a transport failure yields a FAILED
 * state carrying a message. The Factory takes the consultation service from the application
 * object.
 */
package com.drareza.dirnarkoba.ui.details.layanan;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.models.Konsultasi;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.networks.services.KonsultasiService;
import com.drareza.dirnarkoba.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LayananAddVM extends ViewModel {

    /**
     * Holds the last submitted object, so the form can be refilled from it while the ViewModel
     * lives.
     */
    MutableLiveData<Konsultasi> konsulMLD = new MutableLiveData<>();
    MutableLiveData<NetworkState> networkStateMLD = new MutableLiveData<>();
    private final KonsultasiService konsultasiService;

    LayananAddVM(KonsultasiService konsultasiService) {
        this.konsultasiService = konsultasiService;
    }

    void addKonsul(final Konsultasi konsultasi) {
        networkStateMLD.postValue(NetworkState.LOADING);
        // Posted before the request runs, so the echo arrives whether or not the request succeeds.
        konsulMLD.postValue(konsultasi);
        konsultasiService.addKonsultasi(konsultasi).enqueue(new Callback<Konsultasi>() {
            @Override
            public void onResponse(@NonNull Call<Konsultasi> call, @NonNull Response<Konsultasi> response) {
                // The response body is ignored; only the success of the HTTP status matters.
                if (response.isSuccessful()) {
                    networkStateMLD.postValue(NetworkState.LOADED);
                } else {
                    // The message comes from MyUtils.getErrString for the HTTP status code.
                    networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED, MyUtils.getErrString(response.code())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Konsultasi> call, @NonNull Throwable t) {
                networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
            }
        });
    }

    static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final KonsultasiService konsultasiService;

        /**
         * Casts the Application to AppEx; any other type throws ClassCastException when the
         * factory is built.
         */
        Factory(Application application) {
            this.konsultasiService = ((AppEx) application).getNetwork().konsultasiService();
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new LayananAddVM(konsultasiService);
        }

    }

}
