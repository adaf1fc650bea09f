/*
 * Consultation endpoints, each posting a Konsultasi as the JSON body. The reads return the list of
 * consultations or the detail rows of one consultation. Create and response return the single
 * record the server sends back, unwrapped from the envelope.
 */
package com.drareza.dirnarkoba.networks.services;

import com.drareza.dirnarkoba.models.Konsultasi;
import com.drareza.dirnarkoba.models.KonsultasiDetail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface KonsultasiService {

    @POST("api/Consultation/Read")
    Call<List<Konsultasi>> getKonsultasi(@Body Konsultasi konsultasi);

    @POST("api/Consultation/ReadById")
    Call<List<KonsultasiDetail>> getKonsulDetail(@Body Konsultasi konsultasi);

    @POST("api/Consultation/Create")
    Call<Konsultasi> addKonsultasi(@Body Konsultasi konsultasi);

    @POST("api/Consultation/Response")
    Call<KonsultasiDetail> addKonsulRespon(@Body Konsultasi konsultasi);


}
