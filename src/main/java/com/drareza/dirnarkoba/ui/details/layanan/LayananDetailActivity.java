/*
 * Chat-like screen for one consultation passed in as a Parcelable extra: it lists the
 * consultation's messages in a RecyclerView and lets the user send replies. onCreate builds a
 * LayananDetailVM for the consultation id, starts loading the details, and wires both the keyboard
 * send action and the send button to addResponse, with the typed text placed in the konsultasi
 * content. Observers keep the list scrolled to the newest item, take back the ViewModel's copy of
 * the consultation, and clear the input after a successful send. Without the extra, or with a null
 * value, the screen closes with a toast.
 */
package com.drareza.dirnarkoba.ui.details.layanan;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Konsultasi;
import com.drareza.dirnarkoba.networks.NetworkState;

public class LayananDetailActivity extends AppCompatActivity {

    /**
     * Key under which callers must put a Parcelable Konsultasi.
     */
    public static final String EXTRA_KONSULTASI = "extra_kosultasi";
    @BindView(R.id.rv_ld_chat)
    RecyclerView rvChat;
    @BindView(R.id.et_ld_question)
    EditText etQuestion;
    @BindView(R.id.btn_ld_send)
    ImageButton btnSend;
    @BindView(R.id.pb_ld_chat)
    ProgressBar pbChat;
    @BindView(R.id.cv_ld_input)
    CardView cvInput;
    @BindString(R.string.tak_boleh_kosong)
    String eEmpty;

    private LayananDetailListAdapter LDLA;
    /**
     * Replaced by the extra in onCreate and later by each value from konsultasiMLD; the send
     * handlers change whichever instance is current.
     */
    private Konsultasi konsultasi = new Konsultasi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layanan_detail);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        LinearLayoutManager LLM = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short list pinned to the bottom, as in a chat.
        LLM.setStackFromEnd(true);

        LDLA = new LayananDetailListAdapter();
        rvChat.setLayoutManager(LLM);
        rvChat.setAdapter(LDLA);
        etQuestion.requestFocus();


        if (getIntent().getExtras() != null) {
            konsultasi = getIntent().getExtras().getParcelable(EXTRA_KONSULTASI);
            if (konsultasi != null) {
                // The id is passed to the factory; loadLayananDetail runs again on every onCreate,
                // including after rotation.
                LayananDetailVM.Factory factory = new LayananDetailVM.Factory(getApplication(), konsultasi.getId());
                final LayananDetailVM layananDetailVM = ViewModelProviders.of(this, factory).get(LayananDetailVM.class);
                layananDetailVM.loadLayananDetail(konsultasi);
                subscribeToVM(layananDetailVM);

                // A status id of "2" hides the input card; equals is called on the status, so it
                // must not be null.
                if (konsultasi.getConsultationStatusId().equals("2"))
                    cvInput.setVisibility(View.GONE);

                // jika user anonim, hilangkan input
                if (konsultasi.getUser() != null && konsultasi.getUser().getFirstName().equals("Anonim")) {
                    cvInput.setVisibility(View.GONE);
                }

                setTitle(konsultasi.getSubject());

                // Returns true for every editor action, so the keyboard's default handling is
                // consumed even for actions other than SEND.
                etQuestion.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEND && validate()) {
                        konsultasi.setContent(etQuestion.getText().toString());
                        layananDetailVM.addResponse(konsultasi);
                    }
                    return true;
                });

                // Same send path as the keyboard action above.
                btnSend.setOnClickListener(view -> {
                    if (validate()) {
                        konsultasi.setContent(etQuestion.getText().toString());
                        layananDetailVM.addResponse(konsultasi);
                    }
                });

            } else {
                unknownError();
            }
        } else {
            unknownError();
        }
    }

    /**
     * Only an exactly empty string fails; text made only of spaces passes.
     */
    private boolean validate() {
        boolean valid = true;
        if (etQuestion.getText().toString().isEmpty()) {
            etQuestion.setError(eEmpty);
            etQuestion.requestFocus();
            valid = false;
        }
        return valid;
    }

    private void subscribeToVM(LayananDetailVM layananDetailVM) {
        // A non-empty list is shown and scrolled to its last item; an empty list hides the
        // RecyclerView and shows the progress bar instead.
        layananDetailVM.konsulDetailLD.observe(this, konsultasiDetailList -> {
            LDLA.setKonsultasiDetails(konsultasiDetailList);
            if (LDLA.getItemCount() > 0) {
                showChat();
                rvChat.smoothScrollToPosition(LDLA.getItemCount() - 1);
            } else {
                hideChat();
            }
        });

        // Keeps the activity's konsultasi in step with the ViewModel's copy, which the send
        // handlers and the success check below then use.
        layananDetailVM.konsultasiMLD.observe(this, konsultasiObs -> konsultasi = konsultasiObs);

        layananDetailVM.networkStateMLD.observe(this, networkState -> {
            if (networkState != null) {
                if (networkState.getStatus() != NetworkState.Status.RUNNING) {
                    // On SUCCESS the typed text is cleared from both the object and the field, but
                    // only when content is non-empty. Any other final status shows its message as
                    // a toast.
                    if (networkState.getStatus() == NetworkState.Status.SUCCESS) {
                        if (konsultasi.getContent() != null && !konsultasi.getContent().isEmpty()) {
                            konsultasi.setContent("");
                            etQuestion.setText("");
                        }
                    } else {
                        Toast.makeText(this, networkState.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    // pbChat is shared with showChat and hideChat, so this observer and the list
                    // observer both set its visibility.
                    pbChat.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    btnSend.setVisibility(View.GONE);
                    pbChat.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void showChat() {
        pbChat.setVisibility(View.GONE);
        rvChat.setVisibility(View.VISIBLE);
    }

    private void hideChat() {
        pbChat.setVisibility(View.VISIBLE);
        rvChat.setVisibility(View.GONE);
    }

    /**
     * As a String overload of Activity.setTitle(CharSequence), the call in onCreate resolves here;
     * it sets the action bar title and does nothing when there is no action bar.
     */
    private void setTitle(String title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    private void unknownError() {
        // finish() does not return early, so the toast below still runs.
        finish();
        Toast.makeText(this, "Unknown Error", Toast.LENGTH_SHORT).show();
    }

}
