/*
 * Launch screen that waits 1.5 seconds and then, if preferences mark a user as logged in, checks
 * the saved session with the server before opening the main screen. A successful reply stores the
 * returned user locally. A failure whose message is one of two session-ending texts wipes the
 * local user, consultation, report and consultation-detail data and the login keys in preferences.
 * Every branch ends in onLoaded, so the main screen opens whether the check passes, fails or is
 * skipped.
 */
package com.drareza.dirnarkoba.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.networks.services.UserService;
import com.drareza.dirnarkoba.repos.KonsultasiDetailRepo;
import com.drareza.dirnarkoba.repos.KonsultasiRepo;
import com.drareza.dirnarkoba.repos.ReportRepo;
import com.drareza.dirnarkoba.repos.UserRepo;
import com.drareza.dirnarkoba.ui.main.MainActivity;
import com.drareza.dirnarkoba.utils.AppPref;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        AppPref appPref = ((AppEx) getApplication()).getAppPref();
        UserService userService = ((AppEx) getApplication()).getNetwork().userService();
        UserRepo userRepo = ((AppEx) getApplication()).userRepo();
        KonsultasiRepo konsultasiRepo = ((AppEx) getApplication()).konsultasiRepo();
        ReportRepo reportRepo = ((AppEx) getApplication()).reportRepo();
        KonsultasiDetailRepo konsultasiDetailRepo = ((AppEx) getApplication()).konsultasiDetailRepo();

        // The timer's task runs on the timer's own thread after 1500 ms; onDestroy cancels it so a
        // splash that is destroyed early does not go on to log in or navigate.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (appPref.getBoolean(AppPref.Key.IS_LOGIN)) {
                    User user = new User();
                    // Marks the login request as coming from the splash screen and sends the
                    // stored session string instead of credentials.
                    user.setSplashscreen("1");
                    user.setLoginSession(appPref.getString(AppPref.Key.SESSION_STR));
                    userService.doLogin(user).enqueue(new Callback<User>() {
                        @Override
                        public void onResponse(@NonNull Call<User> call,@NonNull Response<User> response) {
                            // A non-2xx reply only shows a toast built from the status code and
                            // keeps local data, so the user stays logged in on the device.
                            if (!response.isSuccessful()) {
                                Toast.makeText(SplashScreenActivity.this, MyUtils.getErrString(response.code()), Toast.LENGTH_SHORT).show();
                            } else {
                                userRepo.insert(response.body());
                            }
                            onLoaded();
                        }

                        @Override
                        public void onFailure(@NonNull Call<User> call,@NonNull Throwable t) {
                            Toast.makeText(SplashScreenActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                            // Only these two exact messages count as a session that ended; any
                            // other failure, such as a network error, leaves stored data and login
                            // flags in place.
                            if (Objects.equals(t.getMessage(), "user_logout") || Objects.equals(t.getMessage(), "Invalid Login Session")){
                                userRepo.deleteById();
                                konsultasiRepo.destroy();
                                reportRepo.destroy();
                                konsultasiDetailRepo.destroy();
                                // Removes the id, login flag and session together, so on the next
                                // launch IS_LOGIN reads false and the server check is skipped.
                                appPref.remove(AppPref.Key.ID_INT,AppPref.Key.IS_LOGIN,AppPref.Key.SESSION_STR);
                            }
                            onLoaded();
                        }
                    });
                } else {
                    onLoaded();
                }
            }
        }, 1500);
    }

    /**
     * Ends the timer's thread, and a wait that has not run out, such as one before a rotation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * CLEAR_TOP together with finish() leaves the splash screen off the back stack, so pressing
     * back from the main screen does not return here.
     */
    private void onLoaded() {
        Intent iNext = new Intent(getApplication(), MainActivity.class);
        iNext.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(iNext);
        finish();
    }
}
