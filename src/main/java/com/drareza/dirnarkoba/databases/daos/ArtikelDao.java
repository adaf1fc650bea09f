/*
 * Room data access for Artikel rows: inserts that replace on conflict, a delete of every row, and
 * two observable reads limited to rows whose Publish is '1', with the latest UpdatedAt first.
 */
package com.drareza.dirnarkoba.databases.daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.drareza.dirnarkoba.models.Artikel;

import java.util.List;

@Dao
public interface ArtikelDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Artikel Artikel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inserts(List<Artikel> list);

    @Query("DELETE FROM Artikel")
    void destroy();

    @Query("SELECT * FROM Artikel WHERE Publish=='1' ORDER BY UpdatedAt DESC")
    LiveData<List<Artikel>> gets();

    /**
     * Skips the given id and returns at most five rows; for example, idArtikel 7 yields up to five
     * other published articles.
     */
    @Query("SELECT * FROM Artikel WHERE Publish=='1' AND Id!=:idArtikel ORDER BY UpdatedAt DESC LIMIT 5")
    LiveData<List<Artikel>> getRelated(int idArtikel);

}
