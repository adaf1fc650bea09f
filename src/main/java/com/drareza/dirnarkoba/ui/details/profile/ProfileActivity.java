/*
 * Shows a user's profile taken from the launching intent, and lets the person edit it, change the
 * password in a dialog and replace the profile picture. Every request goes through ProfileVM; the
 * activity observes four of its LiveData fields, one user and three network states, and drives the
 * save button, the dialog and the image progress bar from them. The password dialog calls back
 * through onChangePassword. The picture is chosen with the cropper, whose result comes back in
 * onActivityResult and is uploaded as multipart form data together with the user's login session.
 * A published user replaces the local copy and refills the form.
 */
package com.drareza.dirnarkoba.ui.details.profile;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.utils.FileUtils;
import com.drareza.dirnarkoba.utils.MyUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileActivity extends AppCompatActivity implements ChangePasswordFragment.OnCPFInteraction{
    /**
     * Extra key shared by intentProfile and onCreate; the value is the parcelled User.
     */
    private static final String USER_EXTRAS = "user_extras";

    @BindView(R.id.et_pr_fname)
    TextInputEditText etFname;
    @BindView(R.id.et_pr_lname)
    TextInputEditText etLname;
    @BindView(R.id.et_pr_uname)
    TextInputEditText etUname;
    @BindView(R.id.et_pr_email)
    TextInputEditText etEmail;
    @BindView(R.id.et_pr_telp)
    TextInputEditText etTelp;
    @BindView(R.id.et_pr_ktp)
    TextInputEditText etKtp;
    @BindView(R.id.et_pr_addr)
    TextInputEditText etAddr;
    @BindView(R.id.btn_pr_save)
    Button btnSave;
    @BindView(R.id.pb_pr_save)
    ProgressBar pbSave;
    @BindView(R.id.civ_profile)
    CircleImageView civProfile;
    @BindView(R.id.pb_image)
    ProgressBar pbImage;
    @BindView(R.id.cv_pr_cp)
    CardView cvPwd;

    @BindString(R.string.tak_boleh_kosong)
    String eEmpty;

    ProfileVM profileVM;
    /**
     * The dialog currently shown, if any; replaced each time a dialog is shown and looked up again
     * after re-creation.
     */
    ChangePasswordFragment cpf;
    /**
     * Local copy that the form edits and that is replaced whenever the view model publishes a
     * user.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // Without extras the activity closes at once, and none of the views get listeners.
        if (getIntent().getExtras() != null) {
            user = getIntent().getExtras().getParcelable(USER_EXTRAS);
            setPojoToEt();
            //VM
            ProfileVM.Factory factory = new ProfileVM.Factory(getApplication());
            // The factory passes the application to the view model; ViewModelProviders returns the
            // same instance across rotations of this activity.
            profileVM = ViewModelProviders.of(this, factory)
                    .get(ProfileVM.class);
            //OnClick
            btnSave.setOnClickListener(v ->{
                // validate also copies the form into user, so the update sends the edited values.
                if (validate()) {
                    profileVM.update(user);
                }
            });
            profileVM.init(user.getIdUser());
            // After a rotation the open dialog is the one the fragment manager restored.
            cpf = (ChangePasswordFragment) getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.TAG);
            cvPwd.setOnClickListener(v -> showPwdDialog(user));
            civProfile.setOnClickListener(v ->{
                // The cropper is asked for an oval, fixed-aspect crop; its result arrives in
                // onActivityResult.
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setScaleType(CropImageView.ScaleType.CENTER_CROP)
                        .setFixAspectRatio(true)
                        .start(this);
            });
            subscribeToVM(profileVM);
        } else {
            finish();
        }
    }

    private void showPwdDialog(User user) {
        // A new dialog is built each time with the current user, and any dialog still under the
        // tag is removed in the same transaction so two never stack.
        cpf = ChangePasswordFragment.newInstance(user);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        cpf.show(ft, ChangePasswordFragment.TAG);
    }

    private void hideCpf() {
        // Null when no dialog was opened or found after re-creation.
        if (cpf != null) {
            cpf.dismiss();
        }
    }

    private boolean validate() {
        // Errors stop after the first empty field: with the first name filled and the last name
        // empty, only the last name is marked and false is returned. Username and email are not
        // checked.
        boolean validate = true;
        if (MyUtils.getStrEt(etFname).isEmpty()) {
            validate = false;
            setEmptyEt(etFname);
        }
        if (MyUtils.getStrEt(etLname).isEmpty() && validate) {
            validate = false;
            setEmptyEt(etLname);
        }
        if (MyUtils.getStrEt(etTelp).isEmpty() && validate) {
            validate = false;
            setEmptyEt(etTelp);
        }
        if (MyUtils.getStrEt(etKtp).isEmpty() && validate) {
            validate = false;
            setEmptyEt(etKtp);
        }
        if (MyUtils.getStrEt(etAddr).isEmpty() && validate) {
            validate = false;
            setEmptyEt(etAddr);
        }
        if (validate) {
            // The form is written into user only when every checked field has text.
            setEtToPojo();
        }
        return validate;
    }

    private void setEmptyEt(TextInputEditText tiet) {
        MyUtils.setEmptyEt(tiet, eEmpty);
    }

    private void subscribeToVM(ProfileVM profileVM) {
        // States are compared with the LOADING constant by identity; any other state restores the
        // button and shows either the failure message or a fixed success text.
        profileVM.networkStateMLD.observe(this, networkState -> {
            if (networkState != null) {
                if (networkState != NetworkState.LOADING) {
                    showButton();
                    if (networkState.getStatus() == NetworkState.Status.FAILED) {
                        Toast.makeText(this, networkState.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Update Data Berhasil", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideButton();
                }
            }
        });
        // Each published user overwrites the form fields and reloads the picture, discarding
        // unsaved edits.
        profileVM.userLD.observe(this, userObs -> {
            if (userObs != null) {
                Log.d(ProfileActivity.class.getSimpleName(), "subscribeToVM: something update");
                user = userObs;
                setPojoToEt();
                loadProfPic();
            }
        });
        profileVM.networkStateCPMLD.observe(this, networkState -> {
            if (networkState != null) {
                if (networkState != NetworkState.LOADING) {
                    // On failure the dialog stays open with its buttons back; on success it is
                    // closed. A state delivered again after a rotation may find no dialog.
                    if (cpf != null) cpf.showBtn();
                    if (networkState.getStatus() == NetworkState.Status.FAILED) {
                        Toast.makeText(this, networkState.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Ubah Password Berhasil", Toast.LENGTH_SHORT).show();
                        hideCpf();
                    }
                } else if (cpf != null) {
                    cpf.hideBtn();
                }
            }
        });
        // Upload state drives only the image progress bar; a success shows no message and keeps
        // the cropped preview.
        profileVM.networkStatePPMLD.observe(this, networkState -> {
            if (networkState != null) {
                if (networkState != NetworkState.LOADING) {
                    pbImage.setVisibility(View.GONE);
                    if (networkState.getStatus() == NetworkState.Status.FAILED) {
                        // The cropped preview gives way to the stored picture again.
                        loadProfPic();
                        Toast.makeText(this, networkState.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // While uploading, the cropped preview stays and the image progress bar is
                    // shown.
                    pbImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Ends a profile update: the save button returns and the editable fields are enabled again.
     */
    private void showButton() {
        btnSave.setVisibility(View.VISIBLE);
        pbSave.setVisibility(View.GONE);
        etTrigerd(true);
    }

    private void hideButton() {
        btnSave.setVisibility(View.GONE);
        pbSave.setVisibility(View.VISIBLE);
        etTrigerd(false);
    }

    /**
     * Username and email are never enabled or disabled here.
     */
    private void etTrigerd(boolean show) {
        etFname.setEnabled(show);
        etLname.setEnabled(show);
        etAddr.setEnabled(show);
        etTelp.setEnabled(show);
        etKtp.setEnabled(show);
    }

    /**
     * Callers start the activity with this intent so onCreate finds the user under USER_EXTRAS.
     */
    public static Intent intentProfile(Context sContext, User user) {
        Intent myIntent = new Intent(sContext, ProfileActivity.class);
        myIntent.putExtra(USER_EXTRAS, user);
        return myIntent;
    }

    private void setPojoToEt() {
        // A null user, e.g. extras without this key, closes the activity.
        if (user != null) {
            etFname.setText(user.getFirstName());
            etLname.setText(user.getLastName());
            etUname.setText(user.getUsername());
            etEmail.setText(user.getEmail());
            etTelp.setText(user.getPhoneNumber());
            etKtp.setText(user.getIdentityNumber());
            etAddr.setText(user.getAddress());
        } else {
            finish();
        }
    }

    private void setEtToPojo() {
        // Only the five validated fields are copied; username and email keep the values from the
        // last user.
        user.setFirstName(MyUtils.getStrEt(etFname));
        user.setLastName(MyUtils.getStrEt(etLname));
        user.setPhoneNumber(MyUtils.getStrEt(etTelp));
        user.setIdentityNumber(MyUtils.getStrEt(etKtp));
        user.setAddress(MyUtils.getStrEt(etAddr));
    }

    @Override
    public void onChangePassword(User user) {
        // profileVM is null only when onCreate finished early, so a callback then is ignored.
        if (profileVM != null) {
            profileVM.changePwd(user);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the cropper's results are handled. A failed crop shows its error, and any
        // other result code is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The cropped image shows at once, before the upload finishes.
                Uri resultUri = result.getUri();
                Log.d("ihiy", "onActivityResult: " + resultUri);
                civProfile.setImageURI(resultUri);
                if (profileVM != null) {
                    // The upload sends the login session as a form text part and the cropped file
                    // as a part named file.
                    profileVM.changeProfPic(
                            getRqBody(user.getLoginSession()),
                            getFile(resultUri)
                    );
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private MultipartBody.Part getFile(Uri uri) {
        File file = FileUtils.getFile(this, uri);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }

    private RequestBody getRqBody(String text) {
        // Plain text body typed with the multipart form media type.
        return RequestBody.create(
                MultipartBody.FORM, text);
    }

    private void loadProfPic() {
        // Loads the stored picture URL at 48 by 48 pixels without animation; a null URL uses the
        // fallback drawable and a failed load the error drawable, which are the same image.
        Glide.with(this)
                .load(user.getProfilePicture())
                .apply(new RequestOptions()
                        .placeholder(android.R.color.darker_gray)
                        .fallback(R.drawable.police_sikat_small)
                        .error(R.drawable.police_sikat_small)
                        .override(48,48)
                        .dontAnimate()
                )
                .into(civProfile);
    }
}
