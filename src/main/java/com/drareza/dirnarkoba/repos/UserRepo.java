/*
 * Process-wide access point for stored users: reads return LiveData straight from the database's
 * user DAO, while each write is handed to the executor's disk-IO queue and run inside a database
 * transaction. The one instance is built on the first getsInstance call, and later calls return it
 * unchanged.
 */
package com.drareza.dirnarkoba.repos;

import android.arch.lifecycle.LiveData;
import android.util.Log;

import com.drareza.dirnarkoba.AppExecutor;
import com.drareza.dirnarkoba.databases.DirnarkobaDB;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.utils.AppPref;

import java.util.List;

import static android.content.ContentValues.TAG;

public class UserRepo {

    private static UserRepo sInstance;

    private final DirnarkobaDB mDb;
    private final AppExecutor mExe;
    private final AppPref mPref;

    private UserRepo(DirnarkobaDB mDatabase, AppExecutor executor, AppPref appPref) {
        this.mDb = mDatabase;
        this.mExe = executor;
        this.mPref = appPref;
    }

    /**
     * Double-checked locking builds the instance once; on every later call the database, executor
     * and preferences passed in are ignored and the first ones are kept.
     */
    public static UserRepo getsInstance(DirnarkobaDB mDatabase, AppExecutor executor, AppPref appPref) {
        if (sInstance == null) {
            synchronized (UserRepo.class) {
                if (sInstance == null) {
                    sInstance = new UserRepo(mDatabase, executor, appPref);
                }
            }
        }
        return sInstance;
    }

    public LiveData<User> getUserById(int idUser) {
        return mDb.userDao().getById(idUser);
    }

    public LiveData<List<User>> getUser(){
        return mDb.userDao().get();
    }

    public void update(final User user) {
        // Runs asynchronously, so the change shows up through the LiveData returned by getUser or
        // getUserById only after the queued task finishes.
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> {
            mDb.userDao().update(user);
        }));
    }

    public void insert(final User user) {
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> {
            mDb.userDao().insert(user);
        }));
    }

    public void inserts(final List<User> users) {
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> {
            mDb.userDao().inserts(users);
        }));
    }

    /**
     * Logs the stored user id, then clears users through the DAO's destroy(), which takes no id,
     * so the logged value does not pick which row goes.
     */
    public void deleteById() {
        Log.d(TAG, "deleteById: "+mPref.getInt(AppPref.Key.ID_INT));
        mExe.diskIO().execute(() -> mDb.runInTransaction(() -> {
            mDb.userDao().destroy();
        }));
    }
}
