/*
 * Shows the sign-up form, checks its fields and hands a filled User to SignUpViewModel, then
 * reacts to that view model's LiveData. onCreateView binds the views with ButterKnife and builds
 * the view model through its Factory. It wires the send button and the password field's send
 * action to the same validate-then-signUp path. Network states drive the form: RUNNING locks the
 * inputs, FAILED shows the message, and any other status clears the form and asks the host to show
 * login. The host activity must implement OnFragmentInteractionListener, which onAttach enforces.
 */
package com.drareza.dirnarkoba.ui.user.sign_up;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.networks.NetworkState;

public class SignUpFragment extends Fragment {

    @BindView(R.id.tv_signup_signin)
    TextView tvLogin;
    @BindView(R.id.et_signup_fname)
    TextInputEditText etFname;
    @BindView(R.id.et_signup_lname)
    TextInputEditText etLname;
    @BindView(R.id.et_signup_uname)
    TextInputEditText etUname;
    @BindView(R.id.et_signup_email)
    TextInputEditText etEmail;
    @BindView(R.id.et_signup_pwd)
    TextInputEditText etPwd;
    @BindView(R.id.et_signup_repwd)
    TextInputEditText etRePwd;
    @BindView(R.id.cb_signup_agreement)
    CheckBox cbAgree;
    @BindView(R.id.btn_signup_send)
    Button btnSend;
    @BindView(R.id.pb_signup)
    ProgressBar pbSend;

    @BindString(R.string.tak_boleh_kosong)
    String eEmptyField;
    @BindString(R.string.pwd_repwd_not_eq)
    String ePwdNE;


    private OnFragmentInteractionListener mListener;

    /**
     * One User object is reused for every attempt: etToPojo overwrites its fields in place, and
     * the userMLD observer may replace it with the instance the view model last received.
     */
    private User user = new User();


    public SignUpFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Asks the host to switch to login, and does nothing once the fragment is detached and
     * mListener has been cleared.
     */
    View.OnClickListener tvLoginClick = (View view) ->
    {
        if (mListener != null) {
            mListener.showLogin();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        ButterKnife.bind(this, view);

        tvLogin.setOnClickListener(tvLoginClick);

        // Without an activity no view model is built, so the send button and the keyboard action
        // get no listeners.
        if (getActivity() != null) {
            SignUpViewModel.Factory factory = new SignUpViewModel.Factory(getActivity().getApplication());

            // Scoped to this fragment, so a view recreated after rotation gets the same view model
            // along with its last LiveData values.
            SignUpViewModel signUpViewModel = ViewModelProviders.of(this, factory).get(SignUpViewModel.class);

            btnSend.setOnClickListener(sendView -> {
                if (validateForm()) {
                    signUpViewModel.signUp(user);
                }
            });

            // Returning true consumes every editor action, not only IME_ACTION_SEND; other actions
            // have no effect.
            etPwd.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (actionId == EditorInfo.IME_ACTION_SEND && validateForm()) {
                    signUpViewModel.signUp(user);
                }
                return true;
            });

            subscribeToViewModel(signUpViewModel);
        }

        return view;
    }

    private void subscribeToViewModel(SignUpViewModel signUpViewModel) {
        // Observers are tied to this fragment's view and stop when it is destroyed, so a view
        // created again adds no second set.
        signUpViewModel.networkStateMLD.observe(getViewLifecycleOwner(), networkState -> {
            assert networkState != null;

            // Any status other than RUNNING ends loading. Only FAILED is treated as an error, so
            // every other non-running status is handled as a successful sign-up.
            if (networkState.getStatus() != NetworkState.Status.RUNNING) {
                loaded();
                if (networkState.getStatus() == NetworkState.Status.FAILED) {
                    Toast.makeText(getActivity(), networkState.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Selamat anda telah terdafar jangan lupa untuk cek email anda", Toast.LENGTH_SHORT).show();
                    // On success the inputs and the agreement box are reset before the host
                    // switches to the login screen.
                    clearForm();
                    mListener.showLogin();
                }
            } else {
                onLoad();
            }
        });

        // signUp posts the submitted User here. Writing it back into the fields restores the typed
        // values when the view is recreated, because LiveData redelivers its last value to a new
        // observer.
        signUpViewModel.userMLD.observe(getViewLifecycleOwner(), userObs -> {
            user = userObs;
            pojoToEt();
        });
    }

    /**
     * Copies the fields into user first, then checks them in a fixed order. The && valid guards
     * mean only the first problem gets an error and focus. For example, with last name and email
     * both empty, only last name is flagged. The agreement box is checked after all empty fields
     * and password equality comes last, so a mismatch with the box unticked reports the box first.
     */
    private boolean validateForm() {
        boolean valid = true;

        boolean agree = cbAgree.isChecked();
        etToPojo();

        if (user.getFirstName().isEmpty()) {
            etFname.setError(eEmptyField);
            etFname.requestFocus();
            valid = false;
        }
        if (user.getLastName().isEmpty() && valid) {
            etLname.setError(eEmptyField);
            etLname.requestFocus();
            valid = false;
        }
        if (user.getUsername().isEmpty() && valid) {
            etUname.setError(eEmptyField);
            etUname.requestFocus();
            valid = false;
        }
        if (user.getEmail().isEmpty() && valid) {
            etEmail.setError(eEmptyField);
            etEmail.requestFocus();
            valid = false;
        }
        if (user.getPassword().isEmpty() && valid) {
            etPwd.setError(eEmptyField);
            etPwd.requestFocus();
            valid = false;
        }
        if (user.getRePassword().isEmpty() && valid) {
            etRePwd.setError(eEmptyField);
            etRePwd.requestFocus();
            valid = false;
        }
        if (!agree && valid) {
            Toast.makeText(getActivity(), "Anda Belum Menyetujui Persetujuan", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (!user.getPassword().equals(user.getRePassword()) && valid) {
            etPwd.setError(ePwdNE);
            etRePwd.setError(ePwdNE);
            etPwd.requestFocus();
            valid = false;
        }

        return valid;
    }

    /**
     * Shows the progress bar in place of the send button and disables every input while a request
     * runs; loaded reverses each step.
     */
    void onLoad() {
        pbSend.setVisibility(View.VISIBLE);
        btnSend.setVisibility(View.GONE);
        etUname.setEnabled(false);
        etFname.setEnabled(false);
        etLname.setEnabled(false);
        etEmail.setEnabled(false);
        etRePwd.setEnabled(false);
        etPwd.setEnabled(false);
        cbAgree.setEnabled(false);
    }

    void loaded() {
        pbSend.setVisibility(View.GONE);
        btnSend.setVisibility(View.VISIBLE);
        etUname.setEnabled(true);
        etFname.setEnabled(true);
        etLname.setEnabled(true);
        etEmail.setEnabled(true);
        etRePwd.setEnabled(true);
        etPwd.setEnabled(true);
        cbAgree.setEnabled(true);
    }

    void etToPojo() {
        user.setFirstName(etFname.getText().toString());
        user.setLastName(etLname.getText().toString());
        user.setUsername(etUname.getText().toString());
        user.setEmail(etEmail.getText().toString());
        user.setPassword(etPwd.getText().toString());
        user.setRePassword(etRePwd.getText().toString());
    }

    /**
     * Also unticks the agreement box, so the next attempt must tick it again.
     */
    void clearForm() {
        etFname.setText("");
        etLname.setText("");
        etUname.setText("");
        etEmail.setText("");
        etPwd.setText("");
        etRePwd.setText("");
        cbAgree.setChecked(false);
    }

    void pojoToEt() {
        etFname.setText(user.getFirstName());
        etLname.setText(user.getLastName());
        etUname.setText(user.getUsername());
        etEmail.setText(user.getEmail());
        etPwd.setText(user.getPassword());
        etRePwd.setText(user.getRePassword());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot handle showLogin, since the success path in the
        // observer calls mListener directly.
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
        // Cleared so the fragment keeps no reference to the old activity; tvLoginClick checks for
        // this null.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void showLogin();
    }
}
