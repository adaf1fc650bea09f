/*
 * Hosts the login and sign-up pages in a ViewPager and shows the forgot-password dialog over them.
 * The two pages call back into this activity to switch pages or open the dialog. The dialog calls
 * sendForgotPassword, which sends the request through the application's network service. The one
 * dialog instance fpf is shared by showing, progress updates and dismissal.
 */
package com.drareza.dirnarkoba.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.ui.user.login.ForgotPasswordFragment;
import com.drareza.dirnarkoba.ui.user.login.LoginFragment;
import com.drareza.dirnarkoba.ui.user.sign_up.SignUpFragment;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActivity extends AppCompatActivity implements LoginFragment.OnFragmentInteractionListener, SignUpFragment.OnFragmentInteractionListener, ForgotPasswordFragment.OnFPFComunicate {
    /**
     * Intent action checked in onCreate; when it matches, the pager opens at index 1, the sign-up
     * page.
     */
    public static final String SHOW_SIGN_UP = "show_sign_up";
    @BindView(R.id.vp_user)
    ViewPager vpUser;
    UserPagerAdapter userPagerAdapter;
    /**
     * Result code the login page passes to setResult on success, with the user under
     * EXTRA_LOGIN_VALIDATE.
     */
    public static final int RESULT_LOGIN = 200;
    public static final String EXTRA_LOGIN_VALIDATE = "extra_login_validate";
    /**
     * One dialog object per activity, reused on every show, so onLoad, onLoaded and dismiss from
     * the network callback reach the dialog on screen.
     */
    ForgotPasswordFragment fpf = ForgotPasswordFragment.newInstance();
    /**
     * Set when the password was sent while this screen was stopped: the dialog is dismissed
     * through the back stack, which a stopped screen cannot change, so it closes on return.
     */
    private boolean fpfSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        userPagerAdapter = new UserPagerAdapter(getSupportFragmentManager());
        vpUser.setAdapter(userPagerAdapter);
        // Objects.equals accepts a null action, which leaves the pager on page 0, login.
        if (Objects.equals(getIntent().getAction(), SHOW_SIGN_UP))vpUser.setCurrentItem(1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * A dialog still registered under the tag is removed in the same transaction, so repeated taps
     * leave a single dialog, and the back stack entry lets back close it.
     */
    private  void showFpDialog(){

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(ForgotPasswordFragment.TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.

        fpf.show(ft, ForgotPasswordFragment.TAG);
    }
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The flag is cleared before dismissing, so the held-back dismiss runs once, on the first
        // resume after the send.
        if (fpfSent) {
            fpfSent = false;
            fpf.dismiss();
        }
    }

    @Override
    public void showSignUp() {vpUser.setCurrentItem(1,true);}

    @Override
    public void showForgotPassword() {
        showFpDialog();
    }

    @Override
    public void showLogin() {vpUser.setCurrentItem(0,true);}

    @Override
    public void sendForgotPassword(User user) {
         // The dialog enters its progress state before the call, and both callbacks call onLoaded
         // to restore it, whatever the outcome.
         fpf.onLoad();
         ((AppEx)getApplication())
                .getNetwork()
                .userService()
                .doForgotPassword(user)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        fpf.onLoaded();
                        if (response.isSuccessful()){
                            Toast.makeText(UserActivity.this,"Password Terbaru Sudah di Kirim ke Email Anda",Toast.LENGTH_SHORT).show();
                            // After onSaveInstanceState, dismiss would commit a transaction and
                            // throw IllegalStateException.
                            if (getSupportFragmentManager().isStateSaved()) fpfSent = true;
                            else fpf.dismiss();
                        }else {
                            // On a non-2xx response the dialog stays open and MyUtils.getErrString
                            // turns the HTTP code into the message.
                            Toast.makeText(UserActivity.this, MyUtils.getErrString(response.code()),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        fpf.onLoaded();
                        Toast.makeText(UserActivity.this, t.getMessage(),Toast.LENGTH_SHORT).show();

                    }
                });
    }

}
