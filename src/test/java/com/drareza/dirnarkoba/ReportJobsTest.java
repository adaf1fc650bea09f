/*
 * Checks the report tab and the report screen LaporanDetailActivity, which runs in two modes set
 * by the intent action. TAMBAH_LAPORAN shows the filing form; LIHAT_LAPORAN shows one report
 * read-only. Reports are created and read at the backend directly, with the app's stored session,
 * so a test can set up data or check what the app sent without the UI. completeStoredUser gives
 * the stored user the identity, phone and address the form copies, and fillReport fills the rest.
 * The failure test ends the session at the backend so that sending fails.
 */
package com.drareza.dirnarkoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.ui.details.laporan.LaporanDetailActivity;
import com.drareza.dirnarkoba.ui.main.MainActivity;
import com.drareza.dirnarkoba.utils.AppPref;
import com.drareza.dirnarkoba.utils.MyUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8 to 10: list my reports, file a report, see a report. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest extends AppTestBase {

    /** One backend call as JSON, the way a second device of the same user would make it. */
    private static JsonObject call(String call, JsonObject body) throws Exception {
        // Sends the body as JSON text and returns the whole envelope, not only its data.
        return backend(call, body.toString());
    }

    private String session() {
        // Read afresh on each call, so it follows the latest logIn.
        return app.getAppPref().getString(AppPref.Key.SESSION_STR);
    }

    private void createAtBackend(String location) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("loginSession", session());
        body.addProperty("location", location);
        // The description is "Transaksi di " plus the location, which the read-only view test
        // checks.
        body.addProperty("description", "Transaksi di " + location);
        body.addProperty("polres", "Polres Kudus");
        JsonObject user = new JsonObject();
        // Report/Create takes the identity number nested in a user object.
        user.addProperty("identityNumber", "3374010101010001");
        body.add("user", user);
        call("Report/Create", body);
    }

    private JsonArray reportsAtBackend() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("loginSession", session());
        // Only page 1 is read, which holds every report these tests create.
        body.addProperty("page", 1);
        return call("Report/Read", body).getAsJsonArray("data");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void setText(android.app.Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Gives the stored user the fields a report form takes from it. */
    private void completeStoredUser() {
        User user = storedUser();
        user.setIdentityNumber("3374010101010001");
        user.setPhoneNumber("081234567890");
        user.setAddress("Jl. Pemuda 1 Semarang");
        app.userRepo().insert(user);
        // Polls until the stored user reads back the new phone number, so any form opened next
        // copies the completed user.
        waitUntil("the stored user's details", () -> "081234567890".equals(storedUser().getPhoneNumber()));
    }

    private LaporanDetailActivity openForm() {
        // Opens the form straight from its action, without the FAB and the agreement dialog.
        return start(LaporanDetailActivity.class, new Intent(LaporanDetailActivity.TAMBAH_LAPORAN));
    }

    /** Fills the form's own fields (the user's come from the stored user) and picks a polres. */
    private static void fillReport(LaporanDetailActivity form) {
        setText(form, R.id.tiet_lapdet_loca, "Pasar Johar");
        setText(form, R.id.tiet_lapdet_detail, "Ada transaksi mencurigakan");
        ((Spinner) form.findViewById(R.id.sp_lapdet_polres)).setSelection(1);
    }

    @Test
    public void listMyReports_loggedInShowsPageOneFromReportRead() throws Exception {
        logIn();
        createAtBackend("Terminal Terboyo");
        createAtBackend("Simpang Lima");

        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv_laporan_list);
        waitUntil("the reports", () -> list.getAdapter().getItemCount() == 2);
        // both rows with location and status text (created in the same second: no fixed order)
        assertEquals(new HashSet<>(Arrays.asList("Simpang Lima", "Terminal Terboyo")), new HashSet<>(Arrays.asList(
                ArticleJobsTest.rowText(list, 0, R.id.tv_laplist_title), ArticleJobsTest.rowText(list, 1, R.id.tv_laplist_title))));
        // A new report shows the status text of laporanStatus(1).
        assertEquals(MyUtils.laporanStatus(1), ArticleJobsTest.rowText(list, 0, R.id.tv_laplist_status));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_laporan).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_empty_laporan).getVisibility());
    }

    @Test
    public void listMyReports_loggedOutSendsNoRequest_noneShowsEmptyView() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Every byte written to standard output also goes into log, so the printed request lines
        // can be searched. The PrintStream flushes at each line, and the finally block puts the
        // old stream back for later tests.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                log.write(b);
            }
        }, true));
        try {
            // logged out: the article tab loads, the report tab asks nothing
            MainActivity out = start(MainActivity.class, new Intent());
            RecyclerView articles = out.findViewById(R.id.rv_artikel_list);
            // The articles loading shows the screen has made its requests. The 300 ms sleep and
            // the idle leave time for a late Report/Read to be printed before the log is checked.
            waitUntil("the articles", () -> articles.getAdapter().getItemCount() > 0);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(log.toString("UTF-8").contains("POST /api/Report/Read"));
            assertEquals(View.VISIBLE, out.findViewById(R.id.ll_empty_laporan).getVisibility());

            // logged in with no reports: the request goes out and the empty view stays
            logIn();
            MainActivity in = start(MainActivity.class, new Intent());
            // Logged in, the request must appear in the log with "-> true", while the empty view
            // stays.
            waitUntil("Report/Read", () -> log.toString().contains("POST /api/Report/Read -> true"));
            waitUntil("the empty view", () -> in.findViewById(R.id.ll_empty_laporan).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, in.findViewById(R.id.cv_laporan).getVisibility());
        } finally {
            System.setOut(stdout);
        }
    }

    @Test
    public void fileAReport_agreedFormUpdatesUserAndSendsReportWithLocation() throws Exception {
        logIn();
        completeStoredUser();
        User user = storedUser();
        // Coarse location is granted and the network provider is given a last known position; the
        // sent report must carry it as latitude and longitude.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-6.9667);
        here.setLongitude(110.4167);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        MainActivity main = start(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(1).select();
        main.findViewById(R.id.fab_main).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LaporanDetailActivity.TAMBAH_LAPORAN, next.getAction());

        ActivityController<LaporanDetailActivity> controller =
                Robolectric.buildActivity(LaporanDetailActivity.class, next).setup();
        LaporanDetailActivity sending = controller.get();
        // Waits until the identity number has been copied from the stored user, then checks the
        // other copied fields.
        waitUntil("the form from the user", () -> text(sending, R.id.tiet_lapdet_id).equals(user.getIdentityNumber()));
        assertEquals(user.getEmail(), text(sending, R.id.tiet_lapdet_email));
        assertEquals(user.getPhoneNumber(), text(sending, R.id.tiet_lapdet_telp));
        assertEquals(user.getAddress(), text(sending, R.id.tiet_lapdet_addr));

        // Changed in the form only; the end of this test checks it reached the user at the backend
        // and in the app.
        setText(sending, R.id.tiet_lapdet_telp, "089876543210");
        fillReport(sending);
        sending.findViewById(R.id.btn_lapdet_lapor).performClick();
        // the screen turns while the report goes out; the new one shows the report that was sent
        LaporanDetailActivity form = controller.recreate().get();
        waitUntil("the screen to close", form::isFinishing);
        assertEquals("Pasar Johar", text(form, R.id.tiet_lapdet_loca));
        assertEquals(LaporanDetailActivity.RESPONSE_ADD_LAPORAN, shadowOf(form).getResultCode());

        JsonArray reports = reportsAtBackend();
        assertEquals(1, reports.size());
        JsonObject report = reports.get(0).getAsJsonObject();
        assertEquals("Pasar Johar", report.get("location").getAsString());
        assertEquals("Ada transaksi mencurigakan", report.get("description").getAsString());
        assertEquals("Polrestabes Semarang", report.get("polres").getAsString());
        // Coordinates are compared with a tolerance of 1e-9.
        assertEquals(-6.9667, report.get("latitude").getAsDouble(), 1e-9);
        assertEquals(110.4167, report.get("longitude").getAsDouble(), 1e-9);
        // the user was updated first, at the backend and in the stored user
        JsonObject check = new JsonObject();
        check.addProperty("splashscreen", "1");
        check.addProperty("loginSession", session());
        // A session login returns the user with the phone from the form.
        assertEquals("089876543210", call("User/Login", check).getAsJsonObject("user").get("phoneNumber").getAsString());
        waitUntil("the stored phone", () -> "089876543210".equals(storedUser().getPhoneNumber()));
    }

    @Test
    public void fileAReport_emptyFieldsAndNoPolresAreRefused() throws Exception {
        logIn();
        completeStoredUser();
        LaporanDetailActivity form = openForm();
        // Waits until the form has the stored user's identity number before changing fields.
        waitUntil("the form from the user", () -> !text(form, R.id.tiet_lapdet_id).isEmpty());
        fillReport(form);
        String empty = form.getString(R.string.tak_boleh_kosong);
        for (int id : new int[]{R.id.tiet_lapdet_id, R.id.tiet_lapdet_telp, R.id.tiet_lapdet_email,
                R.id.tiet_lapdet_addr, R.id.tiet_lapdet_loca, R.id.tiet_lapdet_detail}) {
            TextView field = form.findViewById(id);
            String value = field.getText().toString();
            field.setText("");
            form.findViewById(R.id.btn_lapdet_lapor).performClick();
            assertEquals(empty, String.valueOf(field.getError()));
            field.setText(value);
        }
        ((Spinner) form.findViewById(R.id.sp_lapdet_polres)).setSelection(0);
        form.findViewById(R.id.btn_lapdet_lapor).performClick();
        assertEquals("pilih lokasi polres", ShadowToast.getTextOfLatestToast());

        // Runs any posted work before checking that the form stayed open and that nothing reached
        // the backend.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        assertEquals(0, reportsAtBackend().size());
    }

    @Test
    public void fileAReport_failureShowsItsMessageAndTheFormStaysUsable() throws Exception {
        logIn();
        completeStoredUser();
        LaporanDetailActivity form = openForm();
        waitUntil("the form from the user", () -> !text(form, R.id.tiet_lapdet_id).isEmpty());
        fillReport(form);
        // the session ends elsewhere, so User/Profile fails and no report is sent
        JsonObject logout = new JsonObject();
        logout.addProperty("loginSession", session());
        // Ends the session at the backend.
        call("User/Logout", logout);

        form.findViewById(R.id.btn_lapdet_lapor).performClick();
        waitUntil("the failure", () -> "user_logout".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // After the failure the send button shows again and the progress bar hides.
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_lapdet_lapor).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.pb_lapdet).getVisibility());
    }

    @Test
    public void seeAReport_tapLoadsItByIdAndShowsItReadOnly() throws Exception {
        logIn();
        createAtBackend("Stasiun Tawang");
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv_laporan_list);
        waitUntil("the report", () -> list.getAdapter().getItemCount() == 1);
        ArticleJobsTest.layout(list);
        // Tapping the row starts the detail with the LIHAT_LAPORAN action.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LaporanDetailActivity.LIHAT_LAPORAN, next.getAction());

        // the detail must come from Report/ReadById, not from the rows the list stored
        app.reportRepo().destroy();
        // Waits until the local reports are gone, so the detail cannot read them.
        waitUntil("an empty list", () -> list.getAdapter().getItemCount() == 0);
        LaporanDetailActivity detail = start(LaporanDetailActivity.class, next);
        waitUntil("the report", () -> text(detail, R.id.tv_val_loca_lapdet).equals("Stasiun Tawang"));
        assertEquals("Transaksi di Stasiun Tawang", text(detail, R.id.tv_val_ket_lapdet));
        assertEquals("Polres Kudus", text(detail, R.id.tv_val_wil_lapdet));
        assertEquals("3374010101010001", text(detail, R.id.tv_val_id_lapdet));
        assertEquals(MyUtils.laporanStatus(1), text(detail, R.id.tv_val_stat_lapdet));
        // Read-only mode shows the display layout and hides the form layout and the send button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_tampil_lapdet).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_add_lapdet).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_lapdet_lapor).getVisibility());
    }
}
