/*
 * Dialog that collects the old password and the new one typed twice, and hands the user object,
 * with the three values filled in, to its host activity. The host must implement OnCPFInteraction,
 * or attaching throws. Save runs validateSend, which chains isEmpty and isEqual through the shared
 * validate flag so only the first failing field gets an error, then fills the user through
 * etToPojo and calls the host. The host calls hideBtn while the request runs and showBtn when it
 * ends, which swaps the button row and the progress bar and locks or unlocks the fields.
 */
package com.drareza.dirnarkoba.ui.details.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class ChangePasswordFragment extends DialogFragment {
    @BindString(R.string.tak_boleh_kosong)
    String eEmpty;
    @BindString(R.string.pwd_repwd_not_eq)
    String eNotEqual;
    @BindView(R.id.et_cp_old_pwd)
    TextInputEditText etOldPwd;
    @BindView(R.id.et_cp_new_pwd)
    TextInputEditText etNewPwd;
    @BindView(R.id.et_cp_re_new_pwd)
    TextInputEditText etReNewPwd;
    @BindView(R.id.btn_cp_save)
    Button btnSave;
    @BindView(R.id.btn_cp_cancel)
    Button btnCancel;
    @BindView(R.id.pb_cp_save)
    ProgressBar pbSave;
    @BindView(R.id.ll_cp_btn)
    LinearLayout llBtn;

    /**
     * Shared by validateSend and its checks: once a check sets it false, later checks return false
     * without marking their own field.
     */
    boolean validate = true;

    /**
     * Fragment tag the host uses to find, replace or reach this dialog.
     */
    public static final String TAG = "pwdDialog";

    /**
     * Kept public and empty so the framework can re-create the fragment; the user arrives through
     * the arguments instead.
     */
    public ChangePasswordFragment() {
    }

    private static final String ARG_USER = "user";
    private User user;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param user the user whose password is changed.
     * @return A new instance of fragment ChangePasswordFragment.
     */
    public static ChangePasswordFragment newInstance(User user) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        // The user travels in the arguments bundle, so it is restored when the fragment is
        // re-created.
        args.putParcelable(ARG_USER, user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments user stays null, and etToPojo then does nothing.
            user = getArguments().getParcelable(ARG_USER);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, v);
        btnSave.setOnClickListener(v1 -> validateSend());
        btnCancel.setOnClickListener(v12 -> this.dismiss());
        return v;
    }

    private void validateSend() {
        // Trace: with the old password empty, isEmpty sets the error there and yields false, and
        // the next three calls just return false, so the new-password fields get no error this
        // round.
        validate = true;
        validate = isEmpty(etOldPwd);
        validate = isEmpty(etNewPwd);
        validate = isEmpty(etReNewPwd);
        validate = isEqual(etNewPwd,etReNewPwd);
        if (validate) {
            etToPojo();
            mListener.onChangePassword(user);
            // The fields are cleared right after the host is called, so after a failed request the
            // passwords must be typed again.
            etNewPwd.setText("");
            etOldPwd.setText("");
            etReNewPwd.setText("");
            etToPojo();
        }
    }

    private boolean isEmpty(TextInputEditText tiet) {
        // The error is set only while no earlier check has failed; otherwise the earlier result is
        // passed on.
        if (MyUtils.getStrEt(tiet).isEmpty() && validate) {
            tiet.setError(eEmpty);
            return false;
        }
        return validate;
    }

    private boolean isEqual(TextInputEditText tietNew, TextInputEditText tietReNew) {
        // Both new-password fields get the error when they differ, e.g. "abc" and "abd"; an
        // earlier failure skips the error.
        if (!MyUtils.getStrEt(tietNew).equals(MyUtils.getStrEt(tietReNew))
                && validate) {
            tietNew.setError(eNotEqual);
            tietReNew.setError(eNotEqual);
            return false;
        }
        return validate;
    }

    private void etToPojo() {
        if (user != null) {
            user.setOldPassword(MyUtils.getStrEt(etOldPwd));
            user.setNewPassword(MyUtils.getStrEt(etNewPwd));
            user.setNewPassword2(MyUtils.getStrEt(etReNewPwd));
        }
    }

    public void showBtn() {
        // The bound views are null before onCreateView, so a call from the host then does nothing.
        if (llBtn != null && pbSave != null) {
            llBtn.setVisibility(View.VISIBLE);
            pbSave.setVisibility(View.GONE);
            etTrigered(true);
        }
    }

    public void hideBtn() {
        if (llBtn != null && pbSave != null) {
            llBtn.setVisibility(View.GONE);
            pbSave.setVisibility(View.VISIBLE);
            etTrigered(false);
        }
    }

    /**
     * Only the three text fields are toggled; the buttons are hidden rather than disabled.
     */
    private void etTrigered(boolean ena) {
        etOldPwd.setEnabled(ena);
        etNewPwd.setEnabled(ena);
        etReNewPwd.setEnabled(ena);
    }

    private OnCPFInteraction mListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCPFInteraction) {
            mListener = (OnCPFInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to a detached activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to receive the password change request.
     */
    public interface OnCPFInteraction{
        /**
         * Receives the same user object this dialog was given, with the old and new passwords set.
         */
        void onChangePassword(User user);
    }
}
