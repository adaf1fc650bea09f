/*
 * Backs the profile screen: it exposes one stored user as LiveData and runs three server calls
 * through the injected user service, for a profile update, a password change and a picture upload.
 * Each call first posts LOADING to its own state holder. It then posts LOADED on an HTTP success,
 * or an error state built from the status code or the failure message, so the screen can follow
 * each operation separately. Successful update and picture responses are written back through the
 * user repository, and the new session or picture string is saved in the app preferences. The
 * nested factory takes the service, repository and preferences from the application object.
 */
package com.drareza.dirnarkoba.ui.details.profile;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;
import android.util.Log;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.networks.services.UserService;
import com.drareza.dirnarkoba.repos.UserRepo;
import com.drareza.dirnarkoba.utils.AppPref;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

class ProfileVM extends ViewModel {

    /**
     * Null until init is called, so the screen must call init before observing it; the LiveData
     * then follows the repository's copy of that user.
     */
    LiveData<User> userLD;
    /**
     * State of the update call; the two holders below serve changePwd and changeProfPic in the
     * same way, so a spinner or error for one operation does not touch the others.
     */
    MutableLiveData<NetworkState> networkStateMLD = new MutableLiveData<>();
    MutableLiveData<NetworkState> networkStateCPMLD = new MutableLiveData<>();
    MutableLiveData<NetworkState> networkStatePPMLD = new MutableLiveData<>();
    private final UserService userService;
    private final UserRepo userRepo;
    private final AppPref appPref;

    ProfileVM(UserService userService, UserRepo userRepo, AppPref appPref) {
        this.userService = userService;
        this.userRepo = userRepo;
        this.appPref = appPref;
    }

    void init(int idUser){
        userLD = userRepo.getUserById(idUser);
    }

    void update(User user){
        networkStateMLD.postValue(NetworkState.LOADING);
        userService.doUpdate(user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.isSuccessful()){
                    User userResponse = response.body();
                    if (userResponse != null) {
                        // Only a non-null body is stored; a successful response with an empty body
                        // still ends in LOADED.
                        userRepo.update(userResponse);
                        Log.d(TAG, "onResponse: "+userResponse.getFirstName()+" "+userResponse.getLastName());
                    }
                    networkStateMLD.postValue(NetworkState.LOADED);
                } else networkStateMLD.postValue(NetworkState.Error(response.code()));
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                networkStateMLD.postValue(NetworkState.Error(t.getMessage()));
            }
        });
    }

    void changePwd(User user){
        networkStateCPMLD.postValue(NetworkState.LOADING);
        userService.doChangePassword(user).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()){
                    // The returned string becomes the new session both on the passed user and in
                    // preferences, so later requests that read SESSION_STR send it.
                    user.setLoginSession(response.body());
                    appPref.put(AppPref.Key.SESSION_STR, response.body());
                    Log.d(TAG, "onResponse: session updated");
                    networkStateCPMLD.postValue(NetworkState.LOADED);
                } else networkStateCPMLD.postValue(NetworkState.Error(response.code()));
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                networkStateCPMLD.postValue(NetworkState.Error(t.getMessage()));
            }
        });
    }

    void changeProfPic(RequestBody loginSes, MultipartBody.Part image){
        networkStatePPMLD.postValue(NetworkState.LOADING);
        userService.doUpdateImage(loginSes, image).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.isSuccessful()){
                    User user = response.body();
                    if (user != null){
                        userRepo.update(user);
                        // Saving the picture string under PP_STR lets other screens that read it
                        // show the new picture.
                        appPref.put(AppPref.Key.PP_STR, user.getProfilePicture());
                    }
                    networkStatePPMLD.postValue(NetworkState.LOADED);
                } else networkStatePPMLD.postValue(NetworkState.Error(response.code()));
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                networkStatePPMLD.postValue(NetworkState.Error(t.getMessage()));
            }
        });
    }

    static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final UserService userService;
        private final UserRepo userRepo;
        private final AppPref appPref;

        /**
         * The application must be an AppEx; any other type makes these casts throw
         * ClassCastException.
         */
        Factory(Application application){
            userService = ((AppEx)application).getNetwork().userService();
            userRepo = ((AppEx)application).userRepo();
            appPref = ((AppEx)application).getAppPref();
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Whatever class is requested, a ProfileVM is returned, so this factory serves only
            // ProfileVM.
            return (T) new ProfileVM(userService, userRepo, appPref);
        }
    }
}
