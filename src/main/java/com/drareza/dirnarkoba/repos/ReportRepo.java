/*
 * Keeps reports in the local database, either all of them or one looked up by id, and returns them
 * as LiveData. Batch inserts and destroy are queued on the disk executor, each inside a
 * transaction.
 */
package com.drareza.dirnarkoba.repos;

import android.arch.lifecycle.LiveData;

import com.drareza.dirnarkoba.AppExecutor;
import com.drareza.dirnarkoba.databases.DirnarkobaDB;
import com.drareza.dirnarkoba.models.Report;

import java.util.List;

public class ReportRepo {

    private static ReportRepo sInstance;
    private final DirnarkobaDB mDb;
    private final AppExecutor mExe;

    private ReportRepo(DirnarkobaDB db, AppExecutor exe) {
        mDb = db;
        mExe = exe;
    }

    /**
     * The lock is UserRepo.class, shared with the other repositories. Later arguments are ignored
     * once the instance exists.
     */
    public static ReportRepo getsInstance(DirnarkobaDB mDatabase, AppExecutor executor) {
        if (sInstance == null) {
            synchronized (UserRepo.class) {
                if (sInstance == null) {
                    sInstance = new ReportRepo(mDatabase, executor);
                }
            }
        }
        return sInstance;
    }

    public LiveData<List<Report>> gets() {
        return mDb.reportDao().gets();
    }

    public LiveData<Report> get(int idReport) {
        return mDb.reportDao().get(idReport);
    }

    /**
     * The whole list goes to the DAO's insert in one call within one transaction, rather than one
     * row at a time.
     */
    public void inserts(List<Report> reports) {
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> mDb.reportDao().insert(reports)));
    }

    public void destroy() {
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> mDb.reportDao().destroy()));
    }

}
