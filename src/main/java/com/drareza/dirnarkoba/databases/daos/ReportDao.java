/*
 * Room data access for the Report table: a bulk insert that replaces conflicting rows, observable
 * reads of all reports (newest UpdatedAt first) or of one by Id, and a delete of every row.
 */
package com.drareza.dirnarkoba.databases.daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.drareza.dirnarkoba.models.Report;

import java.util.List;

@Dao
public interface ReportDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Report> reports);

    @Query("select * from Report ORDER BY UpdatedAt DESC")
    LiveData<List<Report>> gets();

    @Query("select * from Report where Id = :idReport limit 1")
    LiveData<Report> get(int idReport);

    @Query("delete from Report")
    void destroy();
}
