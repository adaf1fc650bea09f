/*
 * Holds the data for the article detail screen: a related-article list read from the repository
 * and the full article fetched through the network service. updateLiveData sends the request
 * asynchronously and posts the article and a NetworkState into MutableLiveData that the activity
 * observes. setRelatedArtikel must run before anyone reads relatedLD.
 */
package com.drareza.dirnarkoba.ui.details.artikel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.models.Artikel;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.networks.services.ArtikelService;
import com.drareza.dirnarkoba.repos.ArtikelRepo;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArtikelDetailVM extends ViewModel {

    /**
     * One Artikel object is reused as the request body; only its id is set, on each updateLiveData
     * call.
     */
    private Artikel artikel = new Artikel();

    private final ArtikelService artikelService;
    private final ArtikelRepo artikelRepo;

    /**
     * Null until setRelatedArtikel runs; each call replaces it with a new LiveData, so observers
     * attached to the old one no longer see updates.
     */
    LiveData<List<Artikel>> relatedLD;
    final MutableLiveData<Artikel> artikelMLD = new MutableLiveData<>();

    final MutableLiveData<NetworkState> networkStateMLD = new MutableLiveData<>();

    ArtikelDetailVM(ArtikelService artikelService, ArtikelRepo artikelRepo) {
        this.artikelService = artikelService;
        this.artikelRepo = artikelRepo;
    }

    void setRelatedArtikel(int idArtikel) {
        relatedLD = artikelRepo.getRelated(idArtikel);
    }

    void updateLiveData(int id) {
        artikel.setId(id);
        artikelService.getArtikelDetail(artikel).enqueue(new Callback<Artikel>() {
            @Override
            public void onResponse(@NonNull Call<Artikel> call, @NonNull Response<Artikel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // postValue hands the value to the main thread, so it works from whatever
                        // thread the callback runs on.
                        artikelMLD.postValue(response.body());
                    }
                    // LOADED is posted even when a 2xx reply has an empty body; artikelMLD then
                    // keeps its earlier value.
                    networkStateMLD.postValue(NetworkState.LOADED);
                } else {
                    // A non-2xx reply turns its status code into a message, for example a 404 goes
                    // through MyUtils.getErrString(404), and is posted as FAILED.
                    networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED, MyUtils.getErrString(response.code())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Artikel> call, @NonNull Throwable t) {
                networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
            }
        });
    }
}
