/*
 * Holds the report list state for LaporanFragment: page and next-page values, a network state, and
 * a LiveData list read from ReportRepo. loadLaporan posts LOADING and sends the page and session
 * through ReportService on Retrofit's asynchronous queue. It stores non-empty results in the
 * repository and then posts LOADED, or posts FAILED on an error. Stored rows reach observers
 * through laporanListLD rather than from the response. Factory builds the model from the AppEx
 * application's network service and repository.
 */
package com.drareza.dirnarkoba.ui.main.laporan;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.models.Report;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.networks.services.ReportService;
import com.drareza.dirnarkoba.repos.ReportRepo;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LaporanVM extends ViewModel {
    // untuk pagination
    final MutableLiveData<Integer> pageMLD = new MutableLiveData<>();
    // untuk menunjukkan status next page
    final MutableLiveData<Boolean> nextPage = new MutableLiveData<>();
    // untuk status jaringan
    final MutableLiveData<NetworkState> networkStateMLD = new MutableLiveData<>();
    // data laporan dari database
    final LiveData<List<Report>> laporanListLD;
    // parameter request laporan
    private Report report = new Report();
    // repo dan webservice laporan
    private final ReportRepo reportRepo;
    private final ReportService reportService;

    /**
     * Seeds page 1 and nextPage true with postValue, so observers receive them asynchronously on
     * the main thread.
     */
    LaporanVM(ReportRepo reportRepo, ReportService reportService) {
        this.reportRepo = reportRepo; // inisialisasi repo
        this.laporanListLD = reportRepo.gets(); // inisialisasi data dari database
        this.reportService = reportService; // inisialisasi network
        pageMLD.postValue(1);
        nextPage.postValue(true);
    }

    /**
     * The single report object is reused as the request body, and each call overwrites its page
     * and session.
     */
    void loadLaporan(int page, String session) {
        report.setPage(page);
        report.setLoginSession(session);

        // Page 1 is never posted here, so a refresh to page 1 leaves pageMLD at whatever it last
        // held.
        if (page > 1) pageMLD.postValue(page);
        // Without a session no request is made, and a SUCCESS state carrying a not-logged-in
        // message is posted instead.
        if (session == null) {
            networkStateMLD.postValue(new NetworkState(NetworkState
                    .Status.SUCCESS, "Anda Belum Melakukan Login"));
        } else {
            networkStateMLD.postValue(NetworkState.LOADING);

            reportService.getReports(report).enqueue(new Callback<List<Report>>() {
                @Override
                public void onResponse(@NonNull Call<List<Report>> call, @NonNull Response<List<Report>> response) {
                    if (response.isSuccessful()) {
                        List<Report> reports = response.body();
                        // An empty or null body counts as the end of data: if page 3 returns an
                        // empty list, nextPage is posted false and nothing is stored, yet LOADED
                        // is still posted.
                        boolean insert = reports != null && reports.size() > 0;
                        if (insert) {
                            reportRepo.inserts(reports); // menyimpan data laporan
                        } else {
                            nextPage.postValue(false);
                        }

                        networkStateMLD.postValue(NetworkState.LOADED);
                    } else {
                        // Non-2xx replies post FAILED with the text MyUtils.getErrString gives for
                        // the status code.
                        networkStateMLD.postValue(new NetworkState(NetworkState
                                .Status.FAILED, MyUtils.getErrString(response.code())));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Report>> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    networkStateMLD.postValue(new NetworkState(NetworkState
                            .Status.FAILED, t.getMessage()));
                }
            });
        }
    }

    static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final ReportService reportService;
        private final ReportRepo reportRepo;

        /**
         * Assumes the Application is AppEx; any other class makes this cast throw.
         */
        Factory(Application application) {
            reportService = ((AppEx) application).getNetwork().reportService();
            reportRepo = ((AppEx) application).reportRepo();
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored, so every request to this factory yields a LaporanVM.
            return (T) new LaporanVM(reportRepo, reportService);
        }
    }
}
