/*
 * Dialog that takes a username or email, rejects empty input and hands a User to the host activity
 * through OnFPFComunicate. The host drives its progress state: onLoad hides the buttons, shows the
 * spinner and locks the field. onLoaded restores them and clears the field. The listener is set in
 * onAttach and cleared in onDetach, and onLoad and onLoaded do nothing while it is null, so calls
 * made while detached leave the views alone.
 */
package com.drareza.dirnarkoba.ui.user.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.utils.MyUtils;

public class ForgotPasswordFragment extends DialogFragment {
    @BindView(R.id.et_fp_umail)
    TextInputEditText etUmail;
    @BindView(R.id.btn_fp_save)
    Button btnSave;
    @BindView(R.id.btn_fp_cancel)
    Button btnCancel;
    @BindView(R.id.ll_fp_btn)
    LinearLayout btnLL;
    @BindView(R.id.pb_fp_save)
    ProgressBar pbSave;
    /**
     * Replaced by a new User on each valid send in setPojo.
     */
    private User user = new User();
    /**
     * Tag under which the host adds, finds and removes this dialog in the fragment manager.
     */
    public static final String TAG = ForgotPasswordFragment.class.getSimpleName();
    @BindString(R.string.tak_boleh_kosong)
    String eEmpty;
    private OnFPFComunicate mListener;
    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this, v);
        btnCancel.setOnClickListener(vC-> dismiss());
        btnSave.setOnClickListener(vS->validateSend());
        return v;
    }

    /**
     * Empty input marks the field with eEmpty, moves focus to it and sends nothing. Other input is
     * copied into user by setPojo and handed to the listener.
     */
    private void validateSend() {
        boolean validate = true;
        if (MyUtils.getStrEt(etUmail).isEmpty()){
            etUmail.setError(eEmpty);
            etUmail.requestFocus();
            validate= false;
        }
        if (validate){
            setPojo();
            mListener.sendForgotPassword(user);
        }
    }

    private void setPojo() {
        // Text that passes MyUtils.isEmail goes into email. Anything else is sent as the username.
        // A fresh user keeps an earlier try's value out of this request.
        user = new User();
        if (MyUtils.isEmail(MyUtils.getStrEt(etUmail))) user.setEmail(MyUtils.getStrEt(etUmail));
        else user.setUsername(MyUtils.getStrEt(etUmail));
    }

    public void onLoad(){
        if (mListener!=null){
            btnLL.setVisibility(View.GONE);
            pbSave.setVisibility(View.VISIBLE);
            etUmail.setEnabled(false);
        }

    }
    public void onLoaded(){
        if (mListener!=null){
            btnLL.setVisibility(View.VISIBLE);
            pbSave.setVisibility(View.GONE);
            // The typed text is cleared whenever onLoaded runs, on success or failure alike.
            etUmail.setText("");
            etUmail.setEnabled(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFPFComunicate; any other host fails at attach time
        // with a RuntimeException.
        if (context instanceof OnFPFComunicate) {
            mListener = (OnFPFComunicate) context;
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
     * Implemented by the host to run the forgot-password request for the User built from the
     * field.
     */
    public interface OnFPFComunicate {
       void sendForgotPassword(User user);
    }
}
