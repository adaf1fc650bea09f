/*
 * Gives the screens the articles stored in the local database and writes to that store away from
 * the calling thread. Reads return the DAO's LiveData directly. Each write is queued on the disk
 * executor and run inside a database transaction, so the method returns before the change is
 * stored.
 */
package com.drareza.dirnarkoba.repos;

import android.arch.lifecycle.LiveData;

import com.drareza.dirnarkoba.AppExecutor;
import com.drareza.dirnarkoba.databases.DirnarkobaDB;
import com.drareza.dirnarkoba.models.Artikel;
import com.drareza.dirnarkoba.utils.AppPref;

import java.util.List;

public class ArtikelRepo {

    private static ArtikelRepo sInstance;
    private final DirnarkobaDB mDb;
    private final AppExecutor mExe;
    private final AppPref mPref;

    private ArtikelRepo(DirnarkobaDB db, AppExecutor exe, AppPref pref) {
        mDb = db;
        mExe = exe;
        mPref = pref;
    }

    /**
     * The lock is UserRepo.class, the same object the other repositories in this package lock on.
     * Once the instance exists, the arguments of later calls are ignored.
     */
    public static ArtikelRepo getsInstance(DirnarkobaDB mDatabase, AppExecutor executor, AppPref pref) {
        if (sInstance == null) {
            synchronized (UserRepo.class) {
                if (sInstance == null) {
                    sInstance = new ArtikelRepo(mDatabase, executor, pref);
                }
            }
        }
        return sInstance;
    }

    public LiveData<List<Artikel>> gets() {
        return mDb.artikelDao().gets();
    }

    public LiveData<List<Artikel>> getRelated(int id) {
        return mDb.artikelDao().getRelated(id);
    }

    public void insert(Artikel artikel) {
        // Both the single and list inserts go through the same executor and transaction wrapper as
        // destroy.
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> mDb.artikelDao().insert(artikel)));
    }

    public void inserts(List<Artikel> artikels) {
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> mDb.artikelDao().inserts(artikels)));
    }

    public void destroy() {
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> mDb.artikelDao().destroy()));
    }

}
