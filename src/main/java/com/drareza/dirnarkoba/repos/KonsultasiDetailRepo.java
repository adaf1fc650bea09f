/*
 * Caches consultation detail rows in the local database. Reads return the DAO's LiveData, which
 * can be for all rows or for the rows tied to one consultation id. Inserts and destroy are posted
 * to the disk executor and wrapped in a transaction, so they complete some time after the call
 * returns.
 */
package com.drareza.dirnarkoba.repos;

import android.arch.lifecycle.LiveData;

import com.drareza.dirnarkoba.AppExecutor;
import com.drareza.dirnarkoba.databases.DirnarkobaDB;
import com.drareza.dirnarkoba.models.KonsultasiDetail;

import java.util.List;

public class KonsultasiDetailRepo {

    private static KonsultasiDetailRepo sInstance;
    private final DirnarkobaDB mDb;
    private final AppExecutor mExe;

    private KonsultasiDetailRepo(DirnarkobaDB db, AppExecutor exe) {
        mDb = db;
        mExe = exe;
    }

    /**
     * The lock is UserRepo.class, shared with the other repositories. The first caller's database
     * and executor are kept, and the arguments of any later call are ignored.
     */
    public static KonsultasiDetailRepo getsInstance(DirnarkobaDB mDatabase, AppExecutor executor) {
        if (sInstance == null) {
            synchronized (UserRepo.class) {
                if (sInstance == null) {
                    sInstance = new KonsultasiDetailRepo(mDatabase, executor);
                }
            }
        }
        return sInstance;
    }

    public LiveData<List<KonsultasiDetail>> gets() {
        return mDb.konsultasiDetailDao().gets();
    }

    /**
     * konsId is passed unchanged to the DAO query, which returns LiveData for that id.
     */
    public LiveData<List<KonsultasiDetail>> get(int konsId) {
        return mDb.konsultasiDetailDao().get(konsId);
    }

    public void inserts(List<KonsultasiDetail> konsultasiDetailList) {
        mExe.diskIO().execute(() -> mDb.runInTransaction(()->mDb.konsultasiDetailDao().inserts(konsultasiDetailList)));
    }

    public void insert(KonsultasiDetail konsultasiDetail) {
        mExe.diskIO().execute(() -> mDb.runInTransaction(()->mDb.konsultasiDetailDao().insert(konsultasiDetail)));
    }

    public void destroy() {
        mExe.diskIO().execute(() -> mDb.runInTransaction(()->mDb.konsultasiDetailDao().destroy()));
    }

}
