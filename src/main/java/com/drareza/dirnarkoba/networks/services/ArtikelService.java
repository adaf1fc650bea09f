/*
 * Article endpoints, each posting an Artikel as the JSON body. The response is unwrapped from the
 * envelope into either a list of articles or a single article.
 */
package com.drareza.dirnarkoba.networks.services;

import com.drareza.dirnarkoba.models.Artikel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ArtikelService {

    @POST("api/Article/Read")
    Call<List<Artikel>> getArtikel(@Body Artikel artikel);

    @POST("api/Article/ReadById")
    Call<Artikel> getArtikelDetail(@Body Artikel artikel);

}
