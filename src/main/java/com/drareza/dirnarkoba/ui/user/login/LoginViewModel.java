/*
 * Runs the login request and publishes its progress and user data as LiveData for the login page.
 * login posts LOADING and the User it built, then sends that User with Retrofit. The callback
 * posts SUCCESS or FAILED, and on success saves session data to AppPref and the user to UserRepo.
 * Factory takes the network service, preferences and repository from the application and passes
 * them to the constructor.
 */
package com.drareza.dirnarkoba.ui.user.login;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.networks.NetworkService;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.repos.UserRepo;
import com.drareza.dirnarkoba.utils.AppPref;
import com.drareza.dirnarkoba.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginViewModel extends ViewModel {
    private final NetworkService networkService;
    private final UserRepo userRepo;
    private final AppPref appPref;
    /**
     * On a successful login it is posted twice: first the request User, then the server's User.
     */
    MutableLiveData<User> userLD =new MutableLiveData<>();
    /**
     * Moves from LOADING to SUCCESS or FAILED; a successful response with no body leaves it at
     * LOADING.
     */
    MutableLiveData<NetworkState> networkStateMLD = new MutableLiveData<>();
    LoginViewModel(NetworkService networkService, UserRepo userRepo, AppPref appPref) {
        this.networkService = networkService;
        this.userRepo = userRepo;
        this.appPref = appPref;
    }
    void login(String uname, String pwd){
        networkStateMLD.postValue(NetworkState.LOADING);
        User user = new User();
        // Input that MyUtils.isEmail accepts becomes the email, and other input the username; the
        // unused field is set to null.
        if (MyUtils.isEmail(uname)){
            user.setEmail(uname);
            user.setUsername(null);
        }else{
            user.setUsername(uname);
            user.setEmail(null);
        }
        user.setPassword(pwd);
        user.setSplashscreen("0");
        userLD.postValue(user);
        networkService.userService().doLogin(user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.isSuccessful()){
                    User userRes = response.body();
                    if (userRes != null) {
                        networkStateMLD.postValue(new NetworkState(NetworkState.Status.SUCCESS, "Selamat Datang " + userRes.getFirstName() + " " + userRes.getLastName()));
                        // The login flag, user id, session and profile picture are stored before
                        // the user goes to the repo and to userLD.
                        appPref.put(AppPref.Key.IS_LOGIN, true);
                        appPref.put(AppPref.Key.ID_INT, userRes.getIdUser());
                        appPref.put(AppPref.Key.SESSION_STR, userRes.getLoginSession());
                        appPref.put(AppPref.Key.PP_STR, userRes.getProfilePicture());
                        userRepo.insert(userRes);
                        userLD.postValue(userRes);
                    }
                }
                else networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED, MyUtils.getErrString(response.code())));
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                // A transport failure posts FAILED with the Throwable's message.
                networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
            }
        });
    }
    static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final NetworkService networkService;
        private final UserRepo userRepo;
        private final AppPref appPref;
        /**
         * The application must be AppEx, or these casts throw ClassCastException.
         */
        Factory(Application application) {
            networkService = ((AppEx)application).getNetwork();
            appPref = ((AppEx)application).getAppPref();
            userRepo = ((AppEx)application).userRepo();
        }

        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new LoginViewModel(networkService, userRepo,appPref);
        }
    }

}
