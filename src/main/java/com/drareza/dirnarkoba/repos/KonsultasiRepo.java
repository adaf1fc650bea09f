/*
 * Stores the consultation list in the local database. The gets method returns the DAO's LiveData,
 * and inserts, single insert and destroy each run on the disk executor inside one transaction, so
 * none of them block the caller.
 */
package com.drareza.dirnarkoba.repos;

import android.arch.lifecycle.LiveData;

import com.drareza.dirnarkoba.AppExecutor;
import com.drareza.dirnarkoba.databases.DirnarkobaDB;
import com.drareza.dirnarkoba.models.Konsultasi;

import java.util.List;

public class KonsultasiRepo {

    private static KonsultasiRepo sInstance;
    private final DirnarkobaDB mDb;
    private final AppExecutor mExe;

    private KonsultasiRepo(DirnarkobaDB db, AppExecutor exe) {
        mDb = db;
        mExe = exe;
    }

    /**
     * The lock is UserRepo.class, the same one the other repositories use. Only the first call's
     * arguments are used.
     */
    public static KonsultasiRepo getsInstance(DirnarkobaDB mDatabase, AppExecutor executor) {
        if (sInstance == null) {
            synchronized (UserRepo.class) {
                if (sInstance == null) {
                    sInstance = new KonsultasiRepo(mDatabase, executor);
                }
            }
        }
        return sInstance;
    }

    public LiveData<List<Konsultasi>> gets() {
        return mDb.konsultasiDao().get();
    }

    public void inserts(List<Konsultasi> konsultasis) {
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> mDb.konsultasiDao().inserts(konsultasis)));
    }

    public void insert(Konsultasi konsultasi) {
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> mDb.konsultasiDao().insert(konsultasi)));
    }

    public void destroy() {
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> mDb.konsultasiDao().destroy()));
    }

}
