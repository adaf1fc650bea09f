/*
 * Declares how User rows are stored and read: single or batch inserts that replace a clashing row,
 * an update, a delete of every row, and LiveData queries for all users or for one by idUser.
 */
package com.drareza.dirnarkoba.databases.daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.drareza.dirnarkoba.models.User;

import java.util.List;

@Dao
public interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inserts(List<User> users);

    @Query("DELETE FROM user")
    void destroy();

    @Update()
    void update(User user);

    @Query("SELECT * FROM user")
    LiveData<List<User>> get();

    /**
     * Emits null when no user has the given idUser.
     */
    @Query("SELECT * FROM user WHERE idUser=:idUser LIMIT 1")
    LiveData<User> getById(int idUser);
}
