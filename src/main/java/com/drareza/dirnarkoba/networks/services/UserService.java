/*
 * Account endpoints. Most post a User as JSON and get a User back, while forgot-password and
 * change-password expect a String payload instead. The profile image upload is the only multipart
 * call: it sends the login session as a text part alongside the image file part.
 */
package com.drareza.dirnarkoba.networks.services;

import com.drareza.dirnarkoba.models.User;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserService {

    @POST("api/User/Login")
    Call<User> doLogin(@Body User body);

    @POST("api/User/Logout")
    Call<User> doLogout(@Body User body);

    @POST("api/User/Register")
    Call<User> doSignUp(@Body User body);

    @POST("api/User/Profile")
    Call<User> doUpdate(@Body User body);

    @Multipart
    @POST("api/User/profileImage")
    Call<User> doUpdateImage(@Part("loginSession") RequestBody loginSession, @Part MultipartBody.Part imgfile);

    @POST("api/User/Forget")
    Call<String> doForgotPassword(@Body User body);

    @POST("api/User/Password")
    Call<String> doChangePassword(@Body User body);

}
