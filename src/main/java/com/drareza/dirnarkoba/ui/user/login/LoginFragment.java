/*
 * Login page that checks that the username and password fields are filled, asks LoginViewModel to
 * log in, and reacts to the model's LiveData. userLD refills the fields and keeps the latest User.
 * networkStateMLD moves the page between progress and input states and shows failures in a
 * Snackbar. On success it returns the user to the activity with RESULT_LOGIN and finishes it.
 * Sign-up and forgot-password taps go to the host through OnFragmentInteractionListener, which
 * onAttach requires.
 */
package com.drareza.dirnarkoba.ui.user.login;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.ui.user.UserActivity;

public class LoginFragment extends Fragment {
    @BindView(R.id.tv_login_signup)
    TextView tvSignUp;
    @BindView(R.id.et_login_uname)
    TextInputEditText etUname;
    @BindView(R.id.et_login_pwd)
    TextInputEditText etPwd;
    @BindView(R.id.tv_login_fp)
    TextView tvForgot;
    @BindView(R.id.btn_login_send)
    Button btnSend;
    @BindView(R.id.pb_login_send)
    ProgressBar pbLogin;
    @BindView(R.id.sv_login)
    ScrollView svLogin;
    /**
     * Set in onAttach and cleared in onDetach; the sign-up click checks it for null before use.
     */
    private OnFragmentInteractionListener mListener;
    @BindString(R.string.tak_boleh_kosong)
    String eEmptyField;
    @BindString(R.string.error_need_activation)
    String eActivate;
    /**
     * Starts as an empty User and is replaced, possibly by null, every time userLD emits.
     */
    private User user = new User();
    LoginViewModel loginViewModel;


    public LoginFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);

        tvSignUp.setOnClickListener(tvSignUpClick);
        // With no activity, no view model is made and only the sign-up click is wired.
        if (getActivity() != null) {
            LoginViewModel.Factory factory = new LoginViewModel.Factory(getActivity().getApplication());
            // Scoped to this fragment, so a recreated view gets the same LoginViewModel and its
            // current LiveData values; the factory supplies its dependencies from the application.
            loginViewModel = ViewModelProviders.of(this, factory)
                    .get(LoginViewModel.class);
            SubscribeToViewModel(loginViewModel);

            tvForgot.setOnClickListener(v -> mListener.showForgotPassword());
            btnSend.setOnClickListener(view1 -> {
                if (validate())loginViewModel.login(etUname.getText().toString(), etPwd.getText().toString());
            });
            // Only the IME send action can start a login, but true is returned for every action,
            // so each editor action is consumed.
            etPwd.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (actionId== EditorInfo.IME_ACTION_SEND){
                    if (validate())
                    loginViewModel.login(etUname.getText().toString(), etPwd.getText().toString());
                }
                return true;
            });
        }
        return view;
    }
    /**
     * Both fields are checked without stopping at the first, so both errors can show at once.
     * Example: an empty username with password "x" marks only the username and returns false.
     */
    boolean validate(){
        boolean valid=true;
        if (etUname.getText().toString().isEmpty()){
            etUname.setError(eEmptyField);
            valid= false;
        }
        if (etPwd.getText().toString().isEmpty()){
            etPwd.setError(eEmptyField);
            valid = false;
        }
        return valid;
    }
    void SubscribeToViewModel(LoginViewModel loginViewModel){
        // Observers live as long as the view, so a view created again adds no second set.
        // The user field tracks the latest value of userLD, and that value is what goes into the
        // result intent.
        loginViewModel.userLD.observe(getViewLifecycleOwner(), userObserve -> {
            user = userObserve;
            if (userObserve!=null) {
                if (userObserve.getUsername() != null)
                    etUname.setText(userObserve.getUsername());
                if (userObserve.getEmail() != null)
                    etUname.setText(userObserve.getEmail());
                etPwd.setText(userObserve.getPassword());
            }
        });
        loginViewModel.networkStateMLD.observe(getViewLifecycleOwner(), networkState -> {
            assert networkState != null;
            // Any status other than RUNNING first leaves the progress state; RUNNING enters it
            // through onLoad.
            if (networkState.getStatus()!= NetworkState.Status.RUNNING){
                loaded();
                if (networkState.getStatus()== NetworkState.Status.FAILED){
                    // A message equal to "user_nonactive" is replaced by the eActivate string; any
                    // other message is shown as received.
                    showSnackBar(networkState.getMsg().equals("user_nonactive") ?
                            eActivate :
                            networkState.getMsg());
                }
                if (networkState.getStatus()== NetworkState.Status.SUCCESS){
                    Toast.makeText(getActivity(),networkState.getMsg(),Toast.LENGTH_SHORT).show();
                    assert getActivity() != null;
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(UserActivity.EXTRA_LOGIN_VALIDATE, user);
                    getActivity().setResult(UserActivity.RESULT_LOGIN,resultIntent);
                    getActivity().finish();

                }
            }else onLoad();
        });
    }
View.OnClickListener tvSignUpClick=view->{
    if (mListener != null) mListener.showSignUp();
};
    void showSnackBar(String msg) {
        // LENGTH_INDEFINITE keeps the Snackbar on screen until its X action dismisses it.
        Snackbar notif= Snackbar.make(svLogin, msg, Snackbar.LENGTH_INDEFINITE);
        // this will set the number of lines visible in the snackbar
        ((TextView)notif.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
        notif.setAction("X", v -> notif.dismiss());
        if (notif.isShown()) notif.dismiss();
        notif.show();

    }
    /**
     * Progress state, entered on RUNNING: it swaps the button for the spinner, locks both fields
     * and empties the password.
     */
    void onLoad(){
        pbLogin.setVisibility(View.VISIBLE);
        btnSend.setVisibility(View.GONE);
        etUname.setEnabled(false);
        etPwd.setEnabled(false);
        etPwd.setText("");
    }
    /**
     * Undoes onLoad except for the password text, which stays empty until it is typed or userLD
     * fills it.
     */
    void loaded(){
        pbLogin.setVisibility(View.GONE);
        btnSend.setVisibility(View.VISIBLE);
        etUname.setEnabled(true);
        etPwd.setEnabled(true);
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host to switch to the sign-up page or open the forgot-password dialog.
     */
    public interface OnFragmentInteractionListener {
        void showSignUp();
        void showForgotPassword();
    }
}
