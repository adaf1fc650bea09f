/*
 * Shows an existing report or lets a logged-in user fill in and submit a new one, with the mode
 * chosen by the launching intent's action. onCreate checks the stored login flag and then calls
 * setContent, which wires a LaporanDetailVM. In view mode it loads the report passed as a
 * parcelable extra and renders it into text views. In add mode it prefills the form from
 * preferences and view-model data, validates on button press, copies the fields into the shared
 * report and user objects and submits them. onStart reads the last known location in add mode
 * only, once coarse location permission is granted, and writes the coordinates into the same
 * report. Network-state LiveData drives the progress bar and button visibility.
 */
package com.drareza.dirnarkoba.ui.details.laporan;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.KonsulUser;
import com.drareza.dirnarkoba.models.Report;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.utils.AppPref;
import com.drareza.dirnarkoba.utils.MyUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.util.Objects;

public class LaporanDetailActivity extends AppCompatActivity {
    //keys
    public static final String EXTRA_LAPORAN = "extra_laporan";

    /**
     * Action values compared in setContent; only LIHAT_LAPORAN selects view mode, so any other
     * action, TAMBAH_LAPORAN included, opens the add form.
     */
    public static final String LIHAT_LAPORAN = "lihat_laporan";
    public static final String TAMBAH_LAPORAN = "tambah_laporan";
    /**
     * Result code set just before finishing after a submission reports SUCCESS.
     */
    public static final int RESPONSE_ADD_LAPORAN = 202;

    //permission
    public static final int RC_LOCATION = 34;
    private static final String TAG = LaporanDetailActivity.class.getSimpleName();

    //bind views
    @BindView(R.id.tiet_lapdet_id)
    TextInputEditText etId;
    @BindView(R.id.tiet_lapdet_email)
    TextInputEditText etEmail;
    @BindView(R.id.tiet_lapdet_telp)
    TextInputEditText etTelp;
    @BindView(R.id.tiet_lapdet_addr)
    TextInputEditText etAddr;
    @BindView(R.id.tiet_lapdet_loca)
    TextInputEditText etLoca;
    @BindView(R.id.tiet_lapdet_detail)
    TextInputEditText etDetail;
    @BindView(R.id.tiet_lapdet_response)
    TextInputEditText etResponse;

    @BindView(R.id.sp_lapdet_polres)
    Spinner spPolres;

    @BindView(R.id.ll_add_lapdet)
    LinearLayout llAdd;
    @BindView(R.id.ll_tampil_lapdet)
    LinearLayout llTampil;

    @BindView(R.id.tv_val_wil_lapdet)
    TextView tvWil;
    @BindView(R.id.tv_val_id_lapdet)
    TextView tvId;
    @BindView(R.id.tv_val_mail_lapdet)
    TextView tvMail;
    @BindView(R.id.tv_val_telp_lapdet)
    TextView tvPhone;
    @BindView(R.id.tv_val_addr_lapdet)
    TextView tvAddr;
    @BindView(R.id.tv_val_loca_lapdet)
    TextView tvLoca;
    @BindView(R.id.tv_val_ket_lapdet)
    TextView tvKet;
    @BindView(R.id.tv_val_res_lapdet)
    TextView tvRes;
    @BindView(R.id.tv_val_stat_lapdet)
    TextView tvStat;

    @BindView(R.id.btn_lapdet_lapor)
    Button btnLapor;

    @BindView(R.id.pb_lapdet)
    ProgressBar pbLapdet;

    /**
     * Error text put on the first empty form field found by validate.
     */
    @BindString(R.string.tak_boleh_kosong)
    String eEmpty;
    /**
     * Polres names backing the spinner; findID maps a stored name back to its position in this
     * array.
     */
    @BindArray(R.array.district_array)
    String[] spData;

    /**
     * Last fix from getLastLocation; its longitude and latitude are copied into report.
     */
    protected Location mLastLocation;
    /**
     * Created only in the add branch of setContent, so onStart can use null to skip all location
     * work in view mode.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Shared report; replaced by the parcelable extra or view-model emissions, and mutated by
     * etToPojo and the location callback before submission.
     */
    private Report report = new Report();
    /**
     * Shared user; replaced when userLD emits, then overwritten from the form by setUserPojo
     * before submission.
     */
    private User user = new User();
    private AppPref mAppPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laporan_detail);
        ButterKnife.bind(this);

        mAppPref = ((AppEx) getApplication()).getAppPref();

        // Without the login flag the screen toasts and closes, and setContent never runs, so no
        // observers or location client are set up.
        if (!mAppPref.getBoolean(AppPref.Key.IS_LOGIN)){
            Toast.makeText(this, "Silahkan Login Terlebih Dahulu", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            setContent(getIntent().getAction());
        }
    }


    /**
     * Linear scan that returns the index of the first entry equal to find; Objects.equals
     * tolerates a null find. If find equals spData[3] the result is 3, but no match or null yields
     * 0, the first entry.
     */
    private int findID(String find){
        int found = 0, i = 0;
        for (String polres : spData){
            if (Objects.equals(polres, find)) {
                found = i;
                break;
            }
            i++;
        }
        return found;
    }

    private void setContent(String action) {
        LaporanDetailVM.Factory factory = new LaporanDetailVM.Factory(getApplication());
        // The ViewModel is scoped to this activity and built through the factory with the
        // Application, so it survives configuration changes.
        final LaporanDetailVM laporanDetailVM = ViewModelProviders.of(this, factory).get(LaporanDetailVM.class);

        //controller
        switch (action) {
            case LIHAT_LAPORAN:
                // Hides the add form and button and shows the read-only layout before any data
                // arrives.
                view(false);

                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    report = extras.getParcelable(EXTRA_LAPORAN);
                } else {
                    Toast.makeText(this, "tidak bisa mengambil data extras", Toast.LENGTH_SHORT).show();
                    finish();
                }

                if (report == null) {
                    Toast.makeText(this, "tidak bisa mengambil data laporan", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The view model is initialised with the report id before its LiveData is
                    // observed.
                    laporanDetailVM.initTampil(report.getId());

                    // Each non-null emission replaces report and re-renders every text view.
                    laporanDetailVM.reportLD.observe(this, reportObs -> {
                        if (reportObs != null){
                            report = reportObs;
                            pojoToTv();
                        }
                    });

                    // RUNNING shows the progress bar; any other status hides it, and FAILED also
                    // toasts the state's message.
                    laporanDetailVM.networkStateMLD.observe(this, networkState -> {
                        if (networkState != null){
                            if (networkState.getStatus() != NetworkState.Status.RUNNING){
                                pbLapdet.setVisibility(View.GONE);
                                if (networkState.getStatus() == NetworkState.Status.FAILED){
                                    Toast.makeText(this, networkState.getMsg(), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                pbLapdet.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Starts the load once both observers are attached, so the first state and
                    // data changes are rendered.
                    laporanDetailVM.loadReport(report);
                }
                break;
            default:
                view(true);

                //get lokasi
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                // Prefills the address from preferences; it is overwritten when userLD emits a
                // user.
                etAddr.setText(mAppPref.getString(AppPref.Key.ADDR_STR));

                // Initialises the view model with the stored user id.
                laporanDetailVM.initTambah(mAppPref.getInt(AppPref.Key.ID_INT));

                laporanDetailVM.userLD.observe(this, userObs -> {
                    if (userObs != null) {
                        user = userObs;
                        etId.setText(user.getIdentityNumber());
                        etEmail.setText(user.getEmail());
                        etTelp.setText(user.getPhoneNumber());
                        etAddr.setText(user.getAddress());
                    }

                });
                // A non-null report emission replaces report and fills the form, including the
                // spinner position through findID.
                laporanDetailVM.reportMLD.observe(this, report1 ->{
                    if (report1 != null) {
                        report = report1;
                        pojoToEt();
                    }
                });

                // While RUNNING the button is hidden so it can't be tapped again; on SUCCESS the
                // result code is set and the screen closes; on any other status a toast shows and
                // the button returns for another try.
                laporanDetailVM.networkStateMLD.observe(this, networkState -> {
                    if (networkState != null) {
                        if (networkState.getStatus() != NetworkState.Status.RUNNING) {
                            pbLapdet.setVisibility(View.GONE);
                            btnLapor.setVisibility(View.VISIBLE);
                            if (networkState.getStatus() == NetworkState.Status.SUCCESS) {
                                user.setIdUser(mAppPref.getInt(AppPref.Key.ID_INT));
                                user.setIdentityNumber(etId.getText().toString());
                                user.setPhoneNumber(etTelp.getText().toString());
                                setResult(RESPONSE_ADD_LAPORAN);
                                finish();
                            } else {
                                Toast.makeText(this, networkState.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            pbLapdet.setVisibility(View.VISIBLE);
                            btnLapor.setVisibility(View.GONE);
                        }
                    }
                });

                // validate also copies the form into report through etToPojo; setUserPojo then
                // fills user, and both go to createReportUser.
                btnLapor.setOnClickListener(view -> {
                    if (validate()) {
                        setUserPojo();
                        laporanDetailVM.createReportUser(report, user);
                    }
                });
        }
    }


    /**
     * Only the first empty field gets an error and focus, because each later check also needs
     * validate still true. Example: with id and phone both empty, only the id field is flagged.
     * The order is id, phone, email, address, location, detail, then the spinner.
     */
    private boolean validate() {
        boolean validate = true;

        if (etId.getText().toString().isEmpty()) {
            etId.setError(eEmpty);
            etId.requestFocus();
            validate = false;
        }

        if (etTelp.getText().toString().isEmpty() && validate) {
            etTelp.setError(eEmpty);
            etTelp.requestFocus();
            validate = false;
        }

        if (etEmail.getText().toString().isEmpty() && validate) {
            etEmail.setError(eEmpty);
            etEmail.requestFocus();
            validate = false;
        }

        if (etAddr.getText().toString().isEmpty() && validate) {
            etAddr.setError(eEmpty);
            etAddr.requestFocus();
            validate = false;
        }

        if (etLoca.getText().toString().isEmpty() && validate) {
            etLoca.setError(eEmpty);
            etLoca.requestFocus();
            validate = false;
        }

        if (etDetail.getText().toString().isEmpty() && validate) {
            etDetail.setError(eEmpty);
            etDetail.requestFocus();
            validate = false;
        }

        // A trimmed selection of "---" counts as no polres chosen and is reported with a toast
        // instead of a field error.
        if (spPolres.getSelectedItem().toString().trim().equals("---") && validate) {
            Toast.makeText(this, "pilih lokasi polres", Toast.LENGTH_SHORT).show();
            spPolres.requestFocus();
            validate = false;
        }

        // Side effect: report is only filled from the form when every check passed.
        if (validate) etToPojo();

        return validate;
    }


    //set report
    private void etToPojo(){
        // Fills report from the session string and the form; the nested KonsulUser carries only
        // the identity number and phone, and the polres is the spinner's selected text.
        report.setLoginSession(mAppPref.getString(AppPref.Key.SESSION_STR));

        KonsulUser konsulUser = new KonsulUser();
        konsulUser.setIdentityNumber(etId.getText().toString());
        konsulUser.setPhoneNumber(etTelp.getText().toString());

        report.setUser(konsulUser);

        report.setLocation(etLoca.getText().toString());
        report.setDescription(etDetail.getText().toString());
        report.setPolres(spPolres.getSelectedItem().toString());
    }

    //set edittext with report
    private void pojoToEt(){
        // Identity and phone are only set when the report has a nested user; the other fields are
        // set even if null.
        if (report.getUser() != null) {
            etId.setText(report.getUser().getIdentityNumber());
            etTelp.setText(report.getUser().getPhoneNumber());
        }
        etLoca.setText(report.getLocation());
        etDetail.setText(report.getDescription());
        etResponse.setText(report.getResponse());
        // A polres missing from spData selects index 0.
        spPolres.setSelection(findID(report.getPolres()));
    }

    //set pojo to textview
    private void pojoToTv(){
        // User-derived rows are left unchanged when the report has no nested user.
        if (report.getUser() != null){
            tvId.setText(report.getUser().getIdentityNumber());
            tvPhone.setText(report.getUser().getPhoneNumber());
            tvMail.setText(report.getUser().getEmail());
            tvAddr.setText(report.getUser().getAddress());
        }
        tvLoca.setText(report.getLocation());
        tvKet.setText(report.getDescription());
        tvRes.setText(report.getResponse());
        tvWil.setText(report.getPolres());
        // The numeric status id is turned into display text by MyUtils.laporanStatus.
        tvStat.setText(MyUtils.laporanStatus(report.getReportStatusId()));
    }

    //set pojo
    private void setUserPojo(){
        // Copies the four contact fields into the shared user that createReportUser receives
        // together with report.
        user.setIdentityNumber(MyUtils.getStrEt(etId));
        user.setEmail(MyUtils.getStrEt(etEmail));
        user.setPhoneNumber(MyUtils.getStrEt(etTelp));
        user.setAddress(MyUtils.getStrEt(etAddr));
    }


    //controller
    private void view(boolean tambah){
        // true shows the add form and submit button and hides the response field and read-only
        // layout; false is the reverse.
        if (tambah){
            btnLapor.setVisibility(View.VISIBLE);
            etResponse.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);

            llTampil.setVisibility(View.GONE);
        } else {
            btnLapor.setVisibility(View.GONE);
            etResponse.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);

            llTampil.setVisibility(View.VISIBLE);
        }
    }

    //get last location
    private void getLastLocation() {
        // The result can be null when no fix is cached; a failure or null logs a warning and opens
        // the GPS dialog, while success writes the coordinates into report for the next
        // submission.
        mFusedLocationClient.getLastLocation()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        mLastLocation = task.getResult();

                        //kirim ke report
                        report.setLongitude(mLastLocation.getLongitude());
                        report.setLatitude(mLastLocation.getLatitude());
                    } else {
                        Log.w(TAG, "getLastLocation:exception", task.getException());
                        buildAlertMessageNoGps();
                    }
                });
    }

    /**
     * Not cancelable, so the user must choose: Yes opens the system location settings, No closes
     * this screen.
     */
    private void buildAlertMessageNoGps() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("No", (dialog, id) -> {
                    finish();
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    private void showSnackbar(final String text) {
        // Does nothing if the cl_lapdet container is not in the layout.
        View container = findViewById(R.id.cl_lapdet);
        if (container != null) {
            Snackbar.make(container, text, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Indefinite snackbar on the content root that stays until its action is tapped or it is
     * replaced.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(
                findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }

    /**
     * Only coarse location is checked, matching what startLocationPermissionRequest asks for.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void startLocationPermissionRequest() {
        // The answer arrives in onRequestPermissionsResult under RC_LOCATION.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                RC_LOCATION);
    }
    private void requestPermissions() {
        // When a rationale is due, the request waits until the user taps OK on the snackbar;
        // otherwise it is made at once.
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale, android.R.string.ok, view -> startLocationPermissionRequest());
        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the permission
            // previously and checked "Never ask again".
            startLocationPermissionRequest();
        }
    }

    //controller
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the settings screens retries the permission
        // check and location read; in view mode the client is null and nothing happens.
        if (mFusedLocationClient != null) {
            if (!checkPermissions()) {
                requestPermissions();
            } else {
                getLastLocation();
            }
        }
    }

    //permission
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Other request codes are ignored.
        if (requestCode == RC_LOCATION) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation();
            } else {
                // Permission denied.
                Log.i(TAG, "onRequestPermissionsResult: dont ask");
                // On denial, the snackbar action opens this app's details settings page, addressed
                // by package name, in a new task so permission can be granted there.
                showSnackbar(R.string.permission_denied_explanation, R.string.settings, v -> {
                    // Build intent that displays the App settings screen.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package",
                            "com.drareza.dirnarkoba", null);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
            }
        }
    }


}
