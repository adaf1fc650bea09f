/*
 * Drives the user screens end to end under Robolectric against the test backend: sign-up, login
 * from the drawer and from the page, forgot password, and logout. Static helpers read field texts,
 * errors and snackbars, count LiveData rows, pick drawer items, and walk a login from MainActivity
 * through UserActivity and back; SplashSessionTest reuses post and rows. Backend answers arrive
 * asynchronously, so checks after a click that needs the backend wait through waitUntil or rows,
 * while validation errors are checked right after the click. Usernames carry a nanoTime suffix, so
 * each run registers accounts not seen before.
 */
package com.drareza.dirnarkoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.ui.main.MainActivity;
import com.drareza.dirnarkoba.ui.user.UserActivity;
import com.drareza.dirnarkoba.ui.user.login.ForgotPasswordFragment;
import com.drareza.dirnarkoba.utils.AppPref;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 4 to 7: sign up, log in, forgot password, log out. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest extends AppTestBase {

    /**
     * Sign-up fields in form order: first name, last name, username, email, password, repeated
     * password. fillSignUp and the tests index their value arrays by this order, so the two must
     * stay aligned.
     */
    private static final int[] SIGN_UP_FIELDS = {R.id.et_signup_fname, R.id.et_signup_lname, R.id.et_signup_uname,
            R.id.et_signup_email, R.id.et_signup_pwd, R.id.et_signup_repwd};

    /** A call straight to the backend, as another device or the officers' side would make it. */
    static String post(String call, String json) throws Exception {
        // Returns the backend's raw JSON answer as text; sessionOf reads the session out of such
        // an answer.
        return backend(call, json).toString();
    }

    static String sessionOf(String answer) {
        // An answer without loginSession, such as a failed login, makes get return null and this
        // line throw.
        return new JsonParser().parse(answer).getAsJsonObject().get("loginSession").getAsString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        // Gives null rather than a text when the field shows no error, so tests can compare
        // against null directly.
        return e == null ? null : e.toString();
    }

    static boolean snackbarShows(Activity a, String msg) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, msg, View.FIND_VIEWS_WITH_TEXT);
        // Only a match inside the snackbar's own text view counts, so the same text sitting in a
        // form field does not pass.
        for (View v : found) if (v.getId() == R.id.snackbar_text) return true;
        return false;
    }

    /**
     * Keeps the LiveData active with an empty observer and idles the main looper for up to 2000 ms
     * until a value arrives. It returns -1 when no value came and the list size otherwise, so 0
     * means an empty list was delivered.
     */
    static <T extends List<?>> int rows(LiveData<T> live) {
        Observer<T> observer = o -> { };
        live.observeForever(observer);
        long end = System.currentTimeMillis() + 2000;
        while (live.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Detaching here keeps repeated calls inside polling loops from leaving observers
        // attached.
        live.removeObserver(observer);
        return live.getValue() == null ? -1 : live.getValue().size();
    }

    /** Picks a drawer item; the activity acts on it once the drawer has closed. */
    static void drawerItem(MainActivity main, int id) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Opening without animation and idling lets the drawer settle before the selection, as
        // with a real tap.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        main.onNavigationItemSelected(nav.getMenu().findItem(id));
        drawer.closeDrawer(GravityCompat.START, false);
        // Idling after the close lets the action the activity deferred to the drawer closing run
        // before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in from the drawer of a running MainActivity: the main screen stops while the login
     * page is on top and gets the page's result as it comes back. Returns the result data.
     */
    static Intent logInFromDrawer(ActivityController<MainActivity> controller, String login) {
        MainActivity main = controller.get();
        drawerItem(main, R.id.nav_login);
        // The drawer item starts UserActivity for a result; Robolectric records that request
        // instead of launching the page.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserActivity.class.getName(), started.intent.getComponent().getClassName());
        // The main screen is paused and stopped while the login page is on top, as when a real
        // page covers it.
        controller.pause().stop();
        UserActivity page = start(UserActivity.class, started.intent);
        ((TextView) page.findViewById(R.id.et_login_uname)).setText(login);
        ((TextView) page.findViewById(R.id.et_login_pwd)).setText("rahasia1");
        page.findViewById(R.id.btn_login_send).performClick();
        waitUntil("the login", page::isFinishing);
        // A successful login finishes the page with RESULT_LOGIN, and its result data carries the
        // logged-in user.
        assertEquals(UserActivity.RESULT_LOGIN, shadowOf(page).getResultCode());
        Intent data = shadowOf(page).getResultIntent();
        // The result reaches main while it is stopped; main is then restarted and resumed, so the
        // result is already delivered when it resumes.
        shadowOf(main).receiveResult(started.intent, shadowOf(page).getResultCode(), data);
        controller.restart().resume();
        return data;
    }

    static void fillSignUp(Activity page, String... values) {
        for (int i = 0; i < SIGN_UP_FIELDS.length; i++) {
            TextView field = page.findViewById(SIGN_UP_FIELDS[i]);
            // Clearing the errors first means each check sees only errors set by the next click.
            // values must hold at least as many entries as SIGN_UP_FIELDS.
            field.setText(values[i]);
            field.setError(null);
        }
    }

    @Test
    public void signUp_goodFormRegistersAndShowsLoginPage() {
        UserActivity page = start(UserActivity.class, new Intent(UserActivity.SHOW_SIGN_UP));
        ViewPager pager = page.findViewById(R.id.vp_user);
        // The SHOW_SIGN_UP action opens the pager on page 1, the sign-up page; page 0 is the login
        // page.
        assertEquals(1, pager.getCurrentItem());
        // nanoTime modulo 100000 gives a suffix of at most five digits, for example 4821 appended
        // to the prefix.
        String uname = "daftar" + System.nanoTime() % 100000;
        fillSignUp(page, "Siti", "Aminah", uname, uname + "@mail.test", "rahasia1", "rahasia1");
        ((CheckBox) page.findViewById(R.id.cb_signup_agreement)).setChecked(true);
        page.findViewById(R.id.btn_signup_send).performClick();

        // A successful sign-up switches the pager back to the login page, empties every field and
        // unchecks the agreement box.
        waitUntil("the login page", () -> pager.getCurrentItem() == 0);
        for (int id : SIGN_UP_FIELDS) assertEquals("", text(page, id));
        assertFalse(((CheckBox) page.findViewById(R.id.cb_signup_agreement)).isChecked());
        // the account exists: its activation mail went out
        assertTrue(mailTo(uname + "@mail.test").contains("activate?token="));
    }

    @Test
    public void signUp_refusesIncompleteFormsAndShowsBackendFailure() throws Exception {
        UserActivity page = start(UserActivity.class, new Intent(UserActivity.SHOW_SIGN_UP));
        String empty = page.getString(R.string.tak_boleh_kosong);
        String notEqual = page.getString(R.string.pwd_repwd_not_eq);
        CheckBox agree = page.findViewById(R.id.cb_signup_agreement);
        String[] good = {"Siti", "Aminah", "siti" + System.nanoTime() % 100000, "siti@mail.test", "rahasia1", "rahasia1"};
        // The mail count taken here later proves that none of the refused attempts sent a mail.
        int mails = server.mails().size();

        agree.setChecked(true);
        // Blanks one field per round: only that field may show the empty-field error and every
        // other error must be null. For example, with index 2 blank, only the username field shows
        // it.
        for (int i = 0; i < SIGN_UP_FIELDS.length; i++) {
            String[] values = good.clone();
            values[i] = "";
            fillSignUp(page, values);
            page.findViewById(R.id.btn_signup_send).performClick();
            for (int j = 0; j < SIGN_UP_FIELDS.length; j++)
                assertEquals("field " + j + " with field " + i + " empty", j == i ? empty : null, error(page, SIGN_UP_FIELDS[j]));
        }
        fillSignUp(page, good);
        // Every field is filled but the agreement is unchecked, which is reported by a toast
        // rather than a field error.
        agree.setChecked(false);
        page.findViewById(R.id.btn_signup_send).performClick();
        assertEquals("Anda Belum Menyetujui Persetujuan", ShadowToast.getTextOfLatestToast());

        String[] unequal = good.clone();
        // Index 5 is the repeated password; a mismatch marks both password fields with the same
        // error.
        unequal[5] = "rahasia2";
        fillSignUp(page, unequal);
        agree.setChecked(true);
        page.findViewById(R.id.btn_signup_send).performClick();
        assertEquals(notEqual, error(page, R.id.et_signup_pwd));
        assertEquals(notEqual, error(page, R.id.et_signup_repwd));
        // Idling lets any queued work run before the mail count is compared, so a request sent by
        // mistake would show up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mails, server.mails().size());

        // a taken username: the backend's message shows and the form stays usable
        String[] taken = good.clone();
        // newActiveUser's username already exists on the backend, which makes the sign-up fail
        // there rather than in the form.
        taken[2] = newActiveUser();
        fillSignUp(page, taken);
        page.findViewById(R.id.btn_signup_send).performClick();
        waitUntil("the failure", () -> "Username sudah terdaftar".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the button is visible again, the username field is enabled and the
        // pager stays on the sign-up page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_signup_send).getVisibility());
        assertTrue(page.findViewById(R.id.et_signup_uname).isEnabled());
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp_user)).getCurrentItem());
    }

    @Test
    public void logIn_fromDrawerStoresSessionAndShowsTheUser() throws Exception {
        String uname = newActiveUser();
        // setup() creates, starts and resumes main; the controller is kept so logInFromDrawer can
        // stop and restart it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        Intent data = logInFromDrawer(controller, uname);

        // The result extra holds the user the backend returned for this login.
        assertEquals(uname, ((User) data.getParcelableExtra(UserActivity.EXTRA_LOGIN_VALIDATE)).getUsername());
        AppPref pref = app.getAppPref();
        assertTrue(pref.getBoolean(AppPref.Key.IS_LOGIN));
        User stored = storedUser();
        assertEquals(uname, stored.getUsername());
        // The stored user's session must equal the one saved in AppPref, and it must not be empty.
        assertEquals(pref.getString(AppPref.Key.SESSION_STR), stored.getLoginSession());
        assertTrue(stored.getLoginSession().length() > 0);

        NavigationView nav = main.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        // Once logged in, the drawer shows profile and logout and hides login.
        assertTrue(menu.findItem(R.id.nav_profile).isVisible());
        assertTrue(menu.findItem(R.id.nav_logout).isVisible());
        assertFalse(menu.findItem(R.id.nav_login).isVisible());
        TextView name = nav.getHeaderView(0).findViewById(R.id.tv_main_name);
        // The header name fills in after the login, so it is waited for instead of read at once.
        waitUntil("the user's name", () -> name.getText().toString().equals("Budi Santoso"));
        assertEquals(uname + "@mail.test", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_main_email)).getText().toString());
    }

    @Test
    public void logIn_refusesEmptyFieldsAndShowsFailures() throws Exception {
        String asleep = "tidur" + System.nanoTime() % 100000;
        // Registers straight on the backend without following the activation mail, so this account
        // exists but cannot log in yet.
        post("User/Register", "{\"firstName\":\"Tono\",\"lastName\":\"Tidur\",\"username\":\"" + asleep + "\",\"email\":\""
                + asleep + "@mail.test\",\"password\":\"rahasia1\",\"rePassword\":\"rahasia1\"}");
        String uname = newActiveUser();
        UserActivity page = start(UserActivity.class, new Intent());
        TextView login = page.findViewById(R.id.et_login_uname);
        TextView pwd = page.findViewById(R.id.et_login_pwd);
        String empty = page.getString(R.string.tak_boleh_kosong);

        // With both fields empty, both are marked and the button stays visible, so the form never
        // reached the backend.
        page.findViewById(R.id.btn_login_send).performClick();
        assertEquals(empty, error(page, R.id.et_login_uname));
        assertEquals(empty, error(page, R.id.et_login_pwd));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_login_send).getVisibility());

        // an account not activated yet
        login.setText(asleep);
        pwd.setText("rahasia1");
        page.findViewById(R.id.btn_login_send).performClick();
        String activation = page.getString(R.string.error_need_activation);
        // For an account not yet activated, the page shows its own activation string in a
        // snackbar.
        waitUntil("the activation message", () -> snackbarShows(page, activation));

        // a wrong password: the backend's message, and the form stays usable
        login.setText(uname);
        pwd.setText("salah");
        page.findViewById(R.id.btn_login_send).performClick();
        waitUntil("the failure", () -> snackbarShows(page, "Username/email atau password salah"));
        assertTrue(login.isEnabled());
        // A failed login leaves the app's login flag off.
        assertFalse(app.getAppPref().getBoolean(AppPref.Key.IS_LOGIN));

        // by email
        login.setText(uname + "@mail.test");
        pwd.setText("rahasia1");
        page.findViewById(R.id.btn_login_send).performClick();
        waitUntil("the login", page::isFinishing);
        // The stored user may be written after the page finishes, so it is waited for separately.
        waitUntil("the stored user", () -> storedUser() != null);
        assertEquals(uname, storedUser().getUsername());
    }

    @Test
    public void forgotPassword_mailsANewPasswordThatLogsIn() throws Exception {
        String uname = newActiveUser();
        // A controller is used so the page can be stopped and restarted while the request is still
        // running.
        ActivityController<UserActivity> controller = Robolectric.buildActivity(UserActivity.class, new Intent()).setup();
        UserActivity page = controller.get();
        page.findViewById(R.id.tv_login_fp).performClick();
        DialogFragment dialog = shownForgotDialog(page);
        ((TextView) dialog.getDialog().findViewById(R.id.et_fp_umail)).setText(uname + "@mail.test");
        dialog.getDialog().findViewById(R.id.btn_fp_save).performClick();
        // the user leaves the screen before the answer comes, and returns to it
        controller.pause().stop();
        // The answer arrives while the page is stopped, and its toast still shows.
        waitUntil("the answer", () -> "Password Terbaru Sudah di Kirim ke Email Anda".equals(ShadowToast.getTextOfLatestToast()));
        controller.restart().resume();

        // After the page resumes the dialog must be gone, even though the answer came while the
        // page was stopped.
        waitUntil("the dialog closes", () -> page.getSupportFragmentManager().findFragmentByTag(ForgotPasswordFragment.TAG) == null);
        String mail = mailTo(uname + "@mail.test");
        assertTrue(mail.contains("Password baru"));
        // The new password is taken as the text after the last ": " in the mail, trimmed.
        String newPassword = mail.substring(mail.lastIndexOf(": ") + 2).trim();
        ((TextView) page.findViewById(R.id.et_login_uname)).setText(uname);
        ((TextView) page.findViewById(R.id.et_login_pwd)).setText(newPassword);
        page.findViewById(R.id.btn_login_send).performClick();
        // The page finishing proves that the mailed password logs in.
        waitUntil("the login with the new password", page::isFinishing);
    }

    @Test
    public void forgotPassword_refusesEmptyAndKeepsDialogOnFailure() throws Exception {
        String uname = newActiveUser();
        UserActivity page = start(UserActivity.class, new Intent());
        page.findViewById(R.id.tv_login_fp).performClick();
        DialogFragment dialog = shownForgotDialog(page);
        TextView field = dialog.getDialog().findViewById(R.id.et_fp_umail);
        View save = dialog.getDialog().findViewById(R.id.btn_fp_save);
        int mails = server.mails().size();

        save.performClick();
        // Saving with the field empty marks it, without any backend call.
        assertEquals(page.getString(R.string.tak_boleh_kosong), field.getError().toString());

        field.setText("tidakada" + System.nanoTime() % 100000);
        save.performClick();
        // An unknown name leaves the dialog open with the field enabled, and no mail is sent.
        waitUntil("the failure", () -> "User tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(field.isEnabled());
        assertEquals(mails, server.mails().size());

        // by username
        field.setText(uname);
        save.performClick();
        waitUntil("the dialog closes", () -> page.getSupportFragmentManager().findFragmentByTag(ForgotPasswordFragment.TAG) == null);
        assertTrue(mailTo(uname + "@mail.test").contains("Password baru"));
    }

    static DialogFragment shownForgotDialog(UserActivity page) {
        // Idling lets the transaction that shows the dialog commit; before that, findFragmentByTag
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(ForgotPasswordFragment.TAG);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    @Test
    public void logOut_clearsLocalDataAndEndsTheSession() throws Exception {
        String uname = newActiveUser();
        // A second session opened straight on the backend ("0" with username and password) creates
        // one report and one consultation for the account before the app logs in.
        String other = sessionOf(post("User/Login", "{\"splashscreen\":\"0\",\"username\":\"" + uname + "\",\"password\":\"rahasia1\"}"));
        post("Report/Create", "{\"location\":\"Jl. Merdeka 1\",\"description\":\"Transaksi\",\"polres\":\"Polrestabes Semarang\",\"loginSession\":\"" + other + "\"}");
        post("Consultation/Create", "{\"subject\":\"Rehabilitasi\",\"content\":\"Bagaimana caranya?\",\"scope\":\"1\",\"loginSession\":\"" + other + "\"}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        logInFromDrawer(controller, uname);
        String session = app.getAppPref().getString(AppPref.Key.SESSION_STR);
        // After the app's own login, its local report and consultation tables each hold the one
        // row made above.
        waitUntil("the report and consultation", () -> rows(app.reportRepo().gets()) == 1 && rows(app.konsultasiRepo().gets()) == 1);

        drawerItem(main, R.id.nav_logout);
        // Logout first asks for confirmation, and the positive button confirms it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppPref pref = app.getAppPref();
        // Logout must clear the login flag, the stored user, the reports and the consultations;
        // each rows check waits for an empty list, not a missing value.
        waitUntil("the local data cleared", () -> !pref.getBoolean(AppPref.Key.IS_LOGIN) && rows(app.userRepo().getUser()) == 0
                && rows(app.reportRepo().gets()) == 0 && rows(app.konsultasiRepo().gets()) == 0);
        assertEquals(0, pref.getInt(AppPref.Key.ID_INT));
        assertNull(pref.getString(AppPref.Key.SESSION_STR));
        assertEquals("Logout Berhasil", ShadowToast.getTextOfLatestToast());
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The drawer menu returns to the logged-out state: login shown, logout and profile hidden.
        assertTrue(menu.findItem(R.id.nav_login).isVisible());
        assertFalse(menu.findItem(R.id.nav_logout).isVisible());
        assertFalse(menu.findItem(R.id.nav_profile).isVisible());
        // the backend ended the session
        assertTrue(post("User/Login", "{\"splashscreen\":\"1\",\"loginSession\":\"" + session + "\"}").contains("user_logout"));
    }
}
