/*
 * Android application class that builds one AppExecutor when the process starts and hands out the
 * preference store, network service, Room database and repositories through static factory calls.
 * Each repository gets the same database, executor and, for some, preferences. The executor is set
 * only in onCreate, so the repository accessors must be called after it has run.
 */
package com.drareza.dirnarkoba;

import android.app.Application;

import com.drareza.dirnarkoba.databases.DirnarkobaDB;
import com.drareza.dirnarkoba.networks.NetworkService;
import com.drareza.dirnarkoba.repos.ArtikelRepo;
import com.drareza.dirnarkoba.repos.KonsultasiDetailRepo;
import com.drareza.dirnarkoba.repos.KonsultasiRepo;
import com.drareza.dirnarkoba.repos.ReportRepo;
import com.drareza.dirnarkoba.repos.UserRepo;
import com.drareza.dirnarkoba.utils.AppPref;

public class AppEx extends Application {

    /**
     * Shared by every repository handed out here; it stays null until onCreate assigns it.
     */
    private AppExecutor executor;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate so the executor exists before any component can ask for a
        // repository.
        executor = new AppExecutor();
    }

    public AppPref getAppPref() {
        return AppPref.getInstance(this);
    }

    public NetworkService getNetwork() {
        // The network service is built from the preference store, so it reads its settings through
        // AppPref.
        return NetworkService.getsInstance(getAppPref());
    }

    public DirnarkobaDB getDb() {
        return DirnarkobaDB.getInstance(this);
    }

    public UserRepo userRepo() {
        return UserRepo.getsInstance(getDb(), executor, getAppPref());
    }

    public ArtikelRepo artikelRepo() {
        return ArtikelRepo.getsInstance(getDb(), executor, getAppPref());
    }

    public KonsultasiRepo konsultasiRepo() {
        return KonsultasiRepo.getsInstance(getDb(), executor);
    }

    public KonsultasiDetailRepo konsultasiDetailRepo() {
        return KonsultasiDetailRepo.getsInstance(getDb(), executor);
    }

    public ReportRepo reportRepo() {
        return ReportRepo.getsInstance(getDb(), executor);
    }
}
