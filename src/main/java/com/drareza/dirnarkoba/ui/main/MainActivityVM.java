/*
 * Exposes the user list from the repository as LiveData for the main screen. The Factory takes the
 * UserRepo from the AppEx application and hands it to the constructor, which fetches the LiveData
 * once.
 */
package com.drareza.dirnarkoba.ui.main;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.repos.UserRepo;

import java.util.List;

class MainActivityVM extends ViewModel {
    final LiveData<List<User>> userLiveData;

    MainActivityVM(UserRepo userRepo) {
        this.userLiveData = userRepo.getUser();
    }

    static class Factory extends ViewModelProvider.NewInstanceFactory {
        private UserRepo userRepo;

        Factory(Application application) {
            this.userRepo = ((AppEx) application).userRepo();
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not checked, so every request gets a MainActivityVM.
            return (T) new MainActivityVM(userRepo);
        }
    }
}
