/*
 * Drives the consultation screens against the test backend: the list tab in MainActivity, the add
 * form LayananAddActivity and the thread in LayananDetailActivity. Consultations and officer
 * replies are created at the backend directly, through ask and server, so each test starts from
 * known data without going through the UI. The screens are then started and polled with waitUntil
 * until their adapters reach the expected counts. The helpers child, text and drawn read a row's
 * views by adapter position, and drawn turns a message row into a short string of its side and its
 * visible parts, so grouping rules become plain string comparisons.
 */
package com.drareza.dirnarkoba;

import static com.drareza.dirnarkoba.ArticleJobsTest.layout;
import static com.drareza.dirnarkoba.ArticleJobsTest.refreshListener;
import static com.drareza.dirnarkoba.ArticleJobsTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.drareza.dirnarkoba.models.KonsulUser;
import com.drareza.dirnarkoba.models.KonsultasiDetail;
import com.drareza.dirnarkoba.models.Konsultasi;
import com.drareza.dirnarkoba.ui.details.layanan.LayananAddActivity;
import com.drareza.dirnarkoba.ui.details.layanan.LayananDetailActivity;
import com.drareza.dirnarkoba.ui.details.layanan.LayananDetailListAdapter;
import com.drareza.dirnarkoba.ui.main.MainActivity;
import com.drareza.dirnarkoba.utils.AppPref;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Jobs 11 to 13: list my consultations, ask a new one, follow one. */
@RunWith(RobolectricTestRunner.class)
public class LayananJobsTest extends AppTestBase {

    /** A backend call as the app makes it; returns the envelope's data. */
    private static JsonObject post(String call, String json) throws Exception {
        // Callers here need only the envelope's data object, not its other members.
        return backend(call, json).getAsJsonObject("data");
    }

    /** A consultation of the logged-in user, asked outside the app; returns its id. */
    private int ask(String subject) throws Exception {
        // The JSON is built by joining strings, so a subject must not hold quotes or backslashes.
        // The session comes from the stored preferences, so logIn must run first. The content is
        // "Pertanyaan " plus the subject, which the thread test reads back as the first message.
        return post("Consultation/Create", "{\"subject\":\"" + subject + "\",\"content\":\"Pertanyaan " + subject
                + "\",\"scope\":\"Medis\",\"loginSession\":\"" + app.getAppPref().getString(AppPref.Key.SESSION_STR) + "\"}")
                .get("id").getAsInt();
    }

    private static View child(RecyclerView list, int position, int id) {
        // Lays the list out before each lookup, so rows the adapter gained since the last pass
        // have view holders to find.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Which side a message row shows and which of its name, avatar and date show. */
    private static String drawn(RecyclerView chat, int position) {
        boolean me = child(chat, position, R.id.from_me).getVisibility() == View.VISIBLE;
        // The two halves of a row must exclude each other: from_me visible requires from_other
        // GONE, and from_me hidden requires from_other shown. A row that shows both or neither
        // fails here.
        assertEquals(me, child(chat, position, R.id.from_other).getVisibility() == View.GONE);
        // Own messages use the ldr ids, other messages the ldl ids. The three ids line up with the
        // three words in names.
        int[] ids = me ? new int[]{R.id.tv_ldr_fullname, R.id.civ_ldr_avatars, R.id.tv_ldr_date}
                : new int[]{R.id.tv_ldl_fullname, R.id.civ_ldl_avatars, R.id.tv_ldl_date};
        StringBuilder s = new StringBuilder(me ? "me" : "other");
        String[] names = {" name", " avatar", " date"};
        // Adds one word for each visible part, always in the order name, avatar, date. For
        // example, an own row showing only its name and date gives "me name date".
        for (int i = 0; i < 3; i++) if (child(chat, position, ids[i]).getVisibility() == View.VISIBLE) s.append(names[i]);
        return s.toString();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) child(list, position, id)).getText().toString();
    }

    private LayananDetailActivity openDetail(Konsultasi konsultasi) {
        // Starts the detail from a Konsultasi built in the test, not from a list tap, so status,
        // owner and session can be set freely.
        return start(LayananDetailActivity.class, new Intent(app, LayananDetailActivity.class)
                .putExtra(LayananDetailActivity.EXTRA_KONSULTASI, konsultasi));
    }

    @Test
    public void listMyConsultations_noneShowsEmptyView_thenPage1Shows() throws Exception {
        logIn();
        // Started before any consultation exists, so the empty view is expected.
        MainActivity empty = start(MainActivity.class, new Intent());
        SwipeRefreshLayout emptyRefresh = empty.findViewById(R.id.srl_layanan);
        // Waits for the spinner to stop and for the empty view to show; checking only one of them
        // could pass before the first load has answered.
        waitUntil("the first load", () -> !emptyRefresh.isRefreshing()
                && empty.findViewById(R.id.ll_empty_layanan).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.cv_layanan).getVisibility());

        ask("Efek samping obat");
        ask("Bantuan hukum");
        // A fresh MainActivity is needed because the first one has already finished its load.
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv_layanan_list);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_layanan).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_empty_layanan).getVisibility());
        // The test does not fix the order of the two rows, so both subjects are joined and
        // searched. The title and status read from row 0 hold for either row, since both have
        // scope Medis and are new.
        String subjects = text(list, 0, R.id.tv_ll_question) + "|" + text(list, 1, R.id.tv_ll_question);
        assertTrue(subjects, subjects.contains("Efek samping obat") && subjects.contains("Bantuan hukum"));
        assertEquals("Medis", rowText(list, 0, R.id.tv_ll_title));
        assertEquals("Open", rowText(list, 0, R.id.tv_ll_status));
    }

    @Test
    public void listMyConsultations_loggedOutAsksNothing() {
        MainActivity main = start(MainActivity.class, new Intent());
        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_layanan);
        waitUntil("the empty view", () -> main.findViewById(R.id.ll_empty_layanan).getVisibility() == View.VISIBLE);
        // Calls the pull-to-refresh listener directly, as a swipe would.
        refreshListener(refresh).onRefresh();
        waitUntil("the spinner to stop", () -> !refresh.isRefreshing());
        // a request without a session would come back "Invalid Login Session" as a toast
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_layanan_list)).getAdapter().getItemCount());
    }

    @Test
    public void askNewConsultation_fabOpensForm_sentClosesAndListReloads() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv_layanan_list);
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(2).select();
        main.findViewById(R.id.fab_main).performClick();
        // The form is started for a result, and its intent is kept to hand that result back later.
        Intent form = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LayananAddActivity.class.getName(), form.getComponent().getClassName());

        LayananAddActivity add = start(LayananAddActivity.class, form);
        ((TextView) add.findViewById(R.id.tiet_layadd_subject)).setText("Rehabilitasi anak");
        ((TextView) add.findViewById(R.id.tiet_layadd_tanya)).setText("Ke mana harus mendaftar?");
        ((Spinner) add.findViewById(R.id.sp_layadd_bidang)).setSelection(3);
        add.findViewById(R.id.btn_layadd).performClick();
        waitUntil("the form to close", add::isFinishing);
        assertEquals(LayananAddActivity.RESULT_ADD_LAYANAN, shadowOf(add).getResultCode());

        // Robolectric does not pass results between activities by itself, so the form's result is
        // handed to MainActivity here; this result is what makes the list reload.
        shadowOf(main).receiveResult(form, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil("the list to reload", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Rehabilitasi anak", rowText(list, 0, R.id.tv_ll_question));
        assertEquals("Psikologi", rowText(list, 0, R.id.tv_ll_title));
    }

    @Test
    public void askNewConsultation_refusesEmptyFieldsAndScope_failureKeepsForm() throws Exception {
        logIn();
        LayananAddActivity add = start(LayananAddActivity.class, new Intent());
        EditText subject = add.findViewById(R.id.tiet_layadd_subject);
        EditText question = add.findViewById(R.id.tiet_layadd_tanya);
        View send = add.findViewById(R.id.btn_layadd);
        String empty = add.getString(R.string.tak_boleh_kosong);

        // Validation stops at the first failing check: with both fields empty, only the subject is
        // marked and the question has no error.
        send.performClick();
        assertEquals(empty, String.valueOf(subject.getError()));
        assertNull(question.getError());
        subject.setText("Konseling");
        send.performClick();
        assertEquals(empty, String.valueOf(question.getError()));
        question.setText("Apakah ada konseling gratis?");
        send.performClick();
        // With both texts filled and the spinner still at position 0, no scope is chosen, so a
        // toast shows and nothing is sent.
        assertEquals("pilih bidang", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // a session the backend no longer knows: its message shows and the form stays
        app.getAppPref().put(AppPref.Key.SESSION_STR, "sesi-kedaluwarsa");
        ((Spinner) add.findViewById(R.id.sp_layadd_bidang)).setSelection(1);
        send.performClick();
        waitUntil("the failure", () -> "Invalid Login Session".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The send button shows again after the failure, so the user can retry.
        assertEquals(View.VISIBLE, send.getVisibility());
    }

    @Test
    public void followConsultation_threadGroupedBySide_newMessageReloadsThread() throws Exception {
        logIn();
        // One question plus two officer replies give a thread of three messages, in that order.
        int id = ask("Sulit tidur");
        server.officerResponse(id, "1", "Sejak kapan?");
        server.officerResponse(id, "2", "Apakah minum obat?");
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv_layanan_list);
        waitUntil("the list", () -> list.getAdapter().getItemCount() == 1);
        layout(list);
        // Tapping a row starts the detail as a plain activity, not for a result.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LayananDetailActivity.class.getName(), next.getComponent().getClassName());

        LayananDetailActivity detail = start(LayananDetailActivity.class, next);
        RecyclerView chat = detail.findViewById(R.id.rv_ld_chat);
        waitUntil("the thread", () -> chat.getAdapter().getItemCount() == 3);
        // The input shows because the consultation is open and belongs to the logged-in user.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cv_ld_input).getVisibility());
        // Row 0 is a run of one, so it shows all three parts. Rows 1 and 2 form one officer run:
        // the name sits on top and the avatar and date at the bottom.
        assertEquals("me name avatar date", drawn(chat, 0));
        assertEquals("Budi", text(chat, 0, R.id.tv_ldr_fullname));
        assertEquals("Pertanyaan Sulit tidur", text(chat, 0, R.id.tv_ldr_msg));
        assertEquals("other name", drawn(chat, 1));
        assertEquals("Petugas Dirnarkoba Satu", text(chat, 1, R.id.tv_ldl_fullname));
        assertEquals("other avatar date", drawn(chat, 2));
        assertEquals("Apakah minum obat?", text(chat, 2, R.id.tv_ldl_msg));

        EditText input = detail.findViewById(R.id.et_ld_question);
        input.setText("Sejak seminggu");
        detail.findViewById(R.id.btn_ld_send).performClick();
        // Sending reloads the whole thread from the backend, growing it from 3 rows to 4.
        waitUntil("the reloaded thread", () -> chat.getAdapter().getItemCount() == 4);
        assertEquals("me name avatar date", drawn(chat, 3));
        assertEquals("Sejak seminggu", text(chat, 3, R.id.tv_ldr_msg));
        waitUntil("the input to clear", () -> input.getText().length() == 0);

        // a second one in a row: the one above it becomes the top of the run
        input.setText("Tiap malam");
        detail.findViewById(R.id.btn_ld_send).performClick();
        waitUntil("the second reload", () -> chat.getAdapter().getItemCount() == 5);
        // After the fifth message, rows 3 and 4 form one run, so row 3 gives up its avatar and
        // date to row 4 and keeps only the name.
        assertEquals("me name", drawn(chat, 3));
        assertEquals("me avatar date", drawn(chat, 4));
    }

    @Test
    public void followConsultation_closedOrAnonymousHidesInput_failureShown() throws Exception {
        logIn();
        Konsultasi closed = new Konsultasi();
        closed.setId(ask("Sudah selesai"));
        // Status id "2" marks the consultation closed; the real session lets the thread still load
        // its single message.
        closed.setConsultationStatusId("2");
        closed.setLoginSession(app.getAppPref().getString(AppPref.Key.SESSION_STR));
        LayananDetailActivity closedDetail = openDetail(closed);
        waitUntil("the thread", () -> ((RecyclerView) closedDetail.findViewById(R.id.rv_ld_chat)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, closedDetail.findViewById(R.id.cv_ld_input).getVisibility());

        Konsultasi anonymous = new Konsultasi();
        anonymous.setId(closed.getId());
        // Open, but the user's first name is "Anonim" and no session is set, so the input is
        // expected to stay hidden.
        anonymous.setConsultationStatusId("1");
        anonymous.setUser(new KonsulUser());
        anonymous.getUser().setFirstName("Anonim");
        assertEquals(View.GONE, openDetail(anonymous).findViewById(R.id.cv_ld_input).getVisibility());

        // one that is not the user's: the backend's message shows, the screen stays
        Konsultasi other = new Konsultasi();
        // No such consultation exists for this user, and the backend answers with its message as a
        // toast.
        other.setId(999999);
        other.setConsultationStatusId("1");
        other.setLoginSession(closed.getLoginSession());
        LayananDetailActivity failed = openDetail(other);
        waitUntil("the failure", () -> "Konsultasi tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failed.isFinishing());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_ld_send).getVisibility());
    }

    @Test
    public void threadGrouping_runsOfOneSideShareNameOnTopAndAvatarDateAtBottom() throws Exception {
        // Tests the adapter on its own, with no backend and no activity.
        LayananDetailListAdapter adapter = new LayananDetailListAdapter();
        RecyclerView chat = new RecyclerView(app);
        chat.setLayoutManager(new LinearLayoutManager(app));
        chat.setAdapter(adapter);
        // Log type 1 is shown as "me"; types 2 and 3 are both shown as "other" and join one run,
        // as the expected strings show.
        int[] sides = {1, 1, 1, 2, 3, 2, 1, 2, 1};
        List<KonsultasiDetail> thread = new ArrayList<>();
        for (int i = 0; i < sides.length; i++) {
            KonsultasiDetail message = new KonsultasiDetail();
            message.setId(i + 1);
            message.setLogtypeId(sides[i]);
            message.setContent("pesan " + i);
            // Timestamps are one minute apart, so the thread keeps the list order.
            message.setCreatedAt(new Date(1546300800000L + i * 60000L));
            thread.add(message);
        }
        // Reached by reflection with setAccessible, so the call works whatever the method's
        // access.
        Method set = LayananDetailListAdapter.class.getDeclaredMethod("setKonsultasiDetails", List.class);
        set.setAccessible(true);
        set.invoke(adapter, thread);
        // Traced from sides: positions 0 to 2 are one "me" run (name, nothing, avatar and date).
        // Positions 3 to 5 are one "other" run. Positions 6, 7 and 8 alternate sides, so each is a
        // run of one and shows all three parts.
        String[] expected = {"me name", "me", "me avatar date", "other name", "other", "other avatar date",
                "me name avatar date", "other name avatar date", "me name avatar date"};
        for (int i = 0; i < sides.length; i++) assertEquals("message " + i, expected[i], drawn(chat, i));
    }
}
