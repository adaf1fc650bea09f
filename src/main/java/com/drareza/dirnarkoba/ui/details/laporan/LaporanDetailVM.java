/*
 * Holds the state for a report detail screen: two LiveData sources read from local repositories,
 * plus mutable LiveData for a just-created report and for network progress. Creating a report is a
 * chain: createReportUser sends the user update through Retrofit, stores the user locally on
 * success, and only then calls createReport. loadReport fetches one report and writes it into the
 * report repository. Each network method posts LOADING first and later LOADED or an Error built
 * from the HTTP code or the exception message, all on one shared stream. The nested Factory pulls
 * services and repositories from the application object.
 */
package com.drareza.dirnarkoba.ui.details.laporan;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.models.Report;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.networks.services.ReportService;
import com.drareza.dirnarkoba.networks.services.UserService;
import com.drareza.dirnarkoba.repos.ReportRepo;
import com.drareza.dirnarkoba.repos.UserRepo;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LaporanDetailVM extends ViewModel {

    /**
     * Stays null until initTampil sets it from the report repository.
     */
    LiveData<Report> reportLD;
    /**
     * Stays null until initTambah sets it from the user repository.
     */
    LiveData<User> userLD;
    /**
     * Set only when the server accepts a new report; the value is the Report object that was sent,
     * not the response body.
     */
    final MutableLiveData<Report> reportMLD = new MutableLiveData<>();
    /**
     * Progress stream shared by all three network methods; postValue can be called from any thread
     * and delivers on the main thread.
     */
    final MutableLiveData<NetworkState> networkStateMLD = new MutableLiveData<>();

    private final ReportService reportService;
    private final UserService userService;
    private final UserRepo userRepo;
    private final ReportRepo reportRepo;

    LaporanDetailVM(ReportService reportService, UserService userService, UserRepo userRepo, ReportRepo reportRepo) {
        this.reportService = reportService;
        this.userService = userService;
        this.userRepo = userRepo;
        this.reportRepo = reportRepo;
    }

    /**
     * Queries the repository only on the first call; later calls, for example after the ViewModel
     * outlives a rotation, keep the existing LiveData even if idUser differs.
     */
    void initTambah(int idUser) {
        if (userLD == null)
            userLD = userRepo.getUserById(idUser);
    }

    /**
     * Same first-call-only rule as initTambah, keyed by the report id.
     */
    void initTampil(int idReport) {
        if (reportLD == null)
            reportLD = reportRepo.get(idReport);
    }

    /**
     * The report request starts only after the user update succeeds, and the local user row is
     * written before it. If the update fails, no report request is sent and the Error state ends
     * the flow.
     */
    void createReportUser(final Report report, final User user) {
        networkStateMLD.postValue(NetworkState.LOADING);
        userService.doUpdate(user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.isSuccessful()) {
                    userRepo.insert(user);
                    createReport(report);
                } else {
                    networkStateMLD.postValue(NetworkState.Error(MyUtils.getErrString(response.code())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                networkStateMLD.postValue(NetworkState.Error(t.getMessage()));
            }
        });
    }

    private void createReport(final Report report) {
        // When reached from createReportUser, observers see LOADING a second time before the final
        // state.
        networkStateMLD.postValue(NetworkState.LOADING);
        reportService.createReport(report).enqueue(new Callback<Report>() {
            @Override
            public void onResponse(@NonNull Call<Report> call, @NonNull Response<Report> response) {
                if (response.isSuccessful()) {
                    reportMLD.postValue(report);
                    networkStateMLD.postValue(NetworkState.LOADED);
                } else {
                    networkStateMLD.postValue(NetworkState.Error(MyUtils.getErrString(response.code())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Report> call, @NonNull Throwable t) {
                networkStateMLD.postValue(NetworkState.Error(t.getMessage()));
            }
        });
    }

    /**
     * The given report is handed to the service as the request; nothing is posted to reportMLD
     * here.
     */
    void loadReport(Report report) {
        networkStateMLD.postValue(NetworkState.LOADING);
        reportService.getReport(report).enqueue(new Callback<Report>() {
            @Override
            public void onResponse(@NonNull Call<Report> call, @NonNull Response<Report> response) {
                if (response.isSuccessful()) {
                    // The body is wrapped in a one-element list because the repository's inserts
                    // takes a List.
                    List<Report> reports = new ArrayList<>();
                    reports.add(response.body());
                    reportRepo.inserts(reports);
                    networkStateMLD.postValue(NetworkState.LOADED);
                } else {
                    networkStateMLD.postValue(NetworkState.Error(MyUtils.getErrString(response.code())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Report> call, @NonNull Throwable t) {
                networkStateMLD.postValue(NetworkState.Error(t.getMessage()));
            }
        });
    }

    /**
     * Resolves all four dependencies once, when the factory is built, by casting the Application
     * to AppEx; any other Application type throws ClassCastException here.
     */
    static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final ReportService reportService;
        private final UserService userService;
        private final UserRepo userRepo;
        private final ReportRepo reportRepo;

        Factory(Application application) {
            this.userService = ((AppEx) application).getNetwork().userService();
            this.userRepo = ((AppEx) application).userRepo();
            this.reportService = ((AppEx) application).getNetwork().reportService();
            this.reportRepo = ((AppEx) application).reportRepo();
        }

        /**
         * Ignores modelClass and always builds a LaporanDetailVM, so the unchecked cast only holds
         * when that class is requested.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new LaporanDetailVM(reportService, userService, userRepo, reportRepo);
        }

    }

}
