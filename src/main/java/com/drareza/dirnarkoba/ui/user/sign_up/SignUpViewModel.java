/*
 * Runs the sign-up request for SignUpFragment and reports progress through two LiveData fields.
 * signUp records the submitted User in userMLD, posts LOADING, then enqueues the network call. Its
 * callback posts LOADED on a successful response, or FAILED with a message otherwise. The Factory
 * supplies the NetworkService taken from the application object.
 */
package com.drareza.dirnarkoba.ui.user.sign_up;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.networks.NetworkService;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignUpViewModel extends ViewModel {
    private final NetworkService networkService;

    /**
     * Read by the fragment's observer; FAILED states carry the text it shows in a toast.
     */
    MutableLiveData<NetworkState> networkStateMLD = new MutableLiveData<>();
    MutableLiveData<User> userMLD = new MutableLiveData<>();


    SignUpViewModel(NetworkService networkService) {
        this.networkService = networkService;
    }

    void signUp(User user) {
        // The same User instance the fragment keeps editing is posted; no copy is made here.
        userMLD.postValue(user);

        // postValue delivers later on the main thread, and values posted before delivery collapse
        // to the last one. A very quick response can therefore reach observers without LOADING
        // first.
        networkStateMLD.postValue(NetworkState.LOADING);
        networkService.userService().doSignUp(user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.isSuccessful()) {
                    networkStateMLD.postValue(NetworkState.LOADED);
                }
                else {
                    // A non-success HTTP code, for example 404, is turned into display text by
                    // MyUtils.getErrString.
                    networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED, MyUtils.getErrString(response.code())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                // Covers failures with no HTTP response, using the throwable's message as the
                // shown text.
                networkStateMLD.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
            }
        });
    }

    static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private NetworkService networkService;
        Factory(@NonNull Application application) {
            // Requires the Application to be an AppEx; any other class throws ClassCastException
            // here.
            networkService = ((AppEx)application).getNetwork();
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always builds a SignUpViewModel, whatever class is requested.
            return (T) new SignUpViewModel(networkService);
        }
    }
}
