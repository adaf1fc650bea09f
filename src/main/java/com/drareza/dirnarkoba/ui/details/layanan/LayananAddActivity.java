/*
 * Form screen for creating a consultation: a subject, a question text and a field chosen from a
 * spinner. On click the form is validated, copied into the konsultasi object together with the
 * stored session string, and passed to LayananAddVM.addKonsul. The activity then follows the
 * ViewModel's network state: while running it swaps the button for a progress bar, on failure it
 * toasts the message and leaves the form for a retry, and on success it sets RESULT_ADD_LAYANAN
 * and closes. The ViewModel also echoes the submitted object back, which refills the fields.
 */
package com.drareza.dirnarkoba.ui.details.layanan;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Konsultasi;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.utils.AppPref;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.Objects;

public class LayananAddActivity extends AppCompatActivity {

    /**
     * Searched by findID to turn a stored scope string back into a spinner position.
     */
    @BindArray(R.array.bidang_array)
    String[] spBidangData;
    @BindString(R.string.tak_boleh_kosong)
    String eEmptyField;
    @BindView(R.id.tiet_layadd_subject)
    TextInputEditText etSubject;
    @BindView(R.id.tiet_layadd_tanya)
    TextInputEditText etTanya;
    @BindView(R.id.btn_layadd)
    Button btnAdd;
    @BindView(R.id.pb_layadd)
    ProgressBar pbLoading;
    @BindView(R.id.sp_layadd_bidang)
    Spinner spBidang;

    /**
     * The same instance is filled by etToPojo and replaced by the object the ViewModel echoes
     * back.
     */
    private Konsultasi konsultasi = new Konsultasi();
    private AppPref appPref;
    /**
     * Result code set on success; the result intent carries no extras, so the code alone signals
     * that a consultation was added.
     */
    public final static int RESULT_ADD_LAYANAN = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layanan_add);
        ButterKnife.bind(this);
        appPref = ((AppEx) getApplication()).getAppPref();
        LayananAddVM.Factory factory = new LayananAddVM.Factory(getApplication());
        // ViewModelProviders hands back the existing ViewModel after a configuration change, so
        // state posted before it is redelivered.
        final LayananAddVM layananAddVM = ViewModelProviders.of(this, factory).get(LayananAddVM.class);
        subscribeToVM(layananAddVM);

        // Nothing is sent when validation fails; validateForm has already shown the error.
        btnAdd.setOnClickListener(view -> {
            if (validateForm()) {
                layananAddVM.addKonsul(konsultasi);
            }
        });
    }

    private void subscribeToVM(LayananAddVM layananAddVM) {
        // Refills the form from the last submitted object; on a fresh start nothing has been
        // posted, so the fields stay as typed.
        layananAddVM.konsulMLD.observe(this, konsultasiObs -> {
            if (konsultasiObs != null) {
                konsultasi = konsultasiObs;
                pojoToEt();
            }
        });

        layananAddVM.networkStateMLD.observe(this, networkState -> {
            if (networkState != null) {
                // Any status other than RUNNING ends loading; only FAILED counts as failure, and
                // every other final status, such as LOADED, is treated as success.
                if (networkState.getStatus() != NetworkState.Status.RUNNING) {
                    onLoaded();
                    if (networkState.getStatus() == NetworkState.Status.FAILED) {
                        Toast.makeText(LayananAddActivity.this, networkState.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LayananAddActivity.this, "Konsultasi Berhasil Ditambah", Toast.LENGTH_SHORT).show();
                        Intent resultIntent = new Intent();
                        setResult(RESULT_ADD_LAYANAN, resultIntent);
                        finish();
                    }
                } else {
                    onLoad();
                }
            }
        });

    }

    /**
     * Checks run in the order subject, question, field, and the && valid guards skip later checks
     * once one fails, so only the first problem gets the error and the focus. Example: with both
     * texts empty only the subject is marked. The form is copied into konsultasi only when all
     * checks pass.
     */
    private boolean validateForm() {
        boolean valid = true;
        if (MyUtils.getStrEt(etSubject).isEmpty()) {
            etSubject.setError(eEmptyField);
            etSubject.requestFocus();
            valid = false;
        }
        if (MyUtils.getStrEt(etTanya).isEmpty() && valid) {
            etTanya.setError(eEmptyField);
            etTanya.requestFocus();
            valid = false;
        }
        // An entry of "---" after trimming counts as no choice; the spinner must have a selected
        // item, or getSelectedItem returns null and toString throws.
        if (spBidang.getSelectedItem().toString().trim().equals("---") && valid) {
            Toast.makeText(this, "pilih bidang", Toast.LENGTH_SHORT).show();
            spBidang.requestFocus();
            valid = false;
        }
        if (valid)
            etToPojo();
        return valid;
    }

    private void onLoad() {
        btnAdd.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void onLoaded() {
        btnAdd.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
    }

    private void etToPojo() {
        konsultasi.setSubject(etSubject.getText().toString());
        konsultasi.setContent(etTanya.getText().toString());
        // Attaches the session string saved in AppPref to the request.
        konsultasi.setLoginSession(appPref.getString(AppPref.Key.SESSION_STR));
        konsultasi.setScope(spBidang.getSelectedItem().toString());
    }

    private void pojoToEt() {
        etSubject.setText(konsultasi.getSubject());
        etTanya.setText(konsultasi.getContent());
        spBidang.setSelection(findID(konsultasi.getScope()));
    }

    /**
     * Linear search returning the first matching index, or 0 when nothing matches. Example: for an
     * array {"---", "A", "B"}, "B" gives 2 and "C" gives 0. Objects.equals makes a null find match
     * only a null entry.
     */
    private int findID(String find) {
        int i = 0, found = 0;
        for (String bidang : spBidangData) {
            if (Objects.equals(bidang, find)) {
                found = i;
                break;
            }
            i++;
        }
        return found;
    }

}
