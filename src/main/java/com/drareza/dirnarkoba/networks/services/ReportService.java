/*
 * Report endpoints that post a Report as JSON. Once the envelope is unwrapped, they return a list
 * of reports, a single report, or the created report.
 */
package com.drareza.dirnarkoba.networks.services;

import com.drareza.dirnarkoba.models.Report;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportService {

    @POST("api/Report/Read")
    Call<List<Report>> getReports(@Body Report report);

    @POST("api/Report/ReadById")
    Call<Report> getReport(@Body Report report);

    @POST("api/Report/Create")
    Call<Report> createReport(@Body Report report);

}
