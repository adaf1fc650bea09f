/*
 * Room data access for Konsultasi rows: inserts that replace on conflict, a delete of every row,
 * and one observable read of all rows.
 */
package com.drareza.dirnarkoba.databases.daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.drareza.dirnarkoba.models.Konsultasi;

import java.util.List;

@Dao
public interface KonsultasiDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Konsultasi Konsultasi);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inserts(List<Konsultasi> list);

    @Query("DELETE FROM Konsultasi")
    void destroy();

    /**
     * Newest UpdatedAt first, and rows with equal UpdatedAt are ordered by Subject from A to Z.
     */
    @Query("SELECT * FROM Konsultasi ORDER BY UpdatedAt DESC, Subject ASC")
    LiveData<List<Konsultasi>> get();

}
