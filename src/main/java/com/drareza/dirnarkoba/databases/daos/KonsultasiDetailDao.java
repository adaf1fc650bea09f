/*
 * Declares Room queries on konsultasi_detail: read all details, or one consultation's details, as
 * LiveData ordered oldest CreatedAt first; insert one or many rows, replacing on conflict; and
 * delete every row.
 */
package com.drareza.dirnarkoba.databases.daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.drareza.dirnarkoba.models.KonsultasiDetail;

import java.util.List;

@Dao
public interface KonsultasiDetailDao {

    @Query("SELECT * FROM konsultasi_detail ORDER BY CreatedAt ASC")
    LiveData<List<KonsultasiDetail>> gets();

    @Query("SELECT * FROM konsultasi_detail WHERE ConsultationId = :cons_id ORDER BY CreatedAt ASC")
    LiveData<List<KonsultasiDetail>> get(int cons_id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inserts(List<KonsultasiDetail> details);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(KonsultasiDetail detail);

    @Query("DELETE FROM konsultasi_detail")
    void destroy();
}
