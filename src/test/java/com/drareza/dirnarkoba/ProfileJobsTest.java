/*
 * Covers editing the profile, changing the password and changing the profile picture, each reached
 * as a user would. openProfile logs in, opens the drawer of MainActivity, picks the profile item
 * and builds ProfileActivity through a controller kept in a field, so a test can recreate the
 * screen later. Outcomes are checked in three places: the toasts and field errors on screen, the
 * user stored by the app, and a fresh login made straight at the backend. NATIVE graphics mode
 * gives real bitmaps for the drawer drawing in slide and for the PNG that stands in for a gallery
 * pick.
 */
package com.drareza.dirnarkoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.ui.details.profile.ChangePasswordFragment;
import com.drareza.dirnarkoba.ui.details.profile.ProfileActivity;
import com.drareza.dirnarkoba.ui.main.MainActivity;
import com.drareza.dirnarkoba.utils.AppPref;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Jobs 14 to 16: edit my profile, change my password, change my profile picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest extends AppTestBase {

    /**
     * Set by openProfile: uname is the username logIn returned; main is kept so the picture test
     * can read the drawer header; profileController allows recreate.
     */
    private String uname;
    private MainActivity main;
    private ActivityController<ProfileActivity> profileController;

    /** A backend call straight over HTTP, as another device would make it; returns the envelope. */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static JsonObject loginAtBackend(String username, String password) throws Exception {
        // A login with username and password uses splashscreen "0". A login with a stored session
        // uses "1", as in the password test.
        return backend("User/Login", "{\"splashscreen\":\"0\",\"username\":\"" + username + "\",\"password\":\"" + password + "\"}");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** Lets the drawer slide: frames pass and the screen is drawn, which moves its animation on. */
    private static void slide(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The canvas matches the decor view's size, so drawing the whole screen on it is possible.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms move the clock 960 ms. Each step runs the due main-looper work and
        // draws the screen, which moves the drawer animation on.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** The model Glide was last asked to load into the view. */
    private static Object glideModel(ImageView view) {
        // The view's tag is read as Glide's request, and its model field is read by reflection. An
        // untagged view gives null, meaning nothing was loaded.
        Object request = view.getTag();
        if (request == null) return null;
        try {
            Field f = request.getClass().getDeclaredField("model");
            f.setAccessible(true);
            return f.get(request);
        } catch (ReflectiveOperationException e) {
            // A request class without a model field fails the test, not quietly returning null.
            throw new AssertionError(e);
        }
    }

    /** Logs in, then opens the profile from the drawer of MainActivity as a user does. */
    private ProfileActivity openProfile() throws Exception {
        uname = logIn();
        main = start(MainActivity.class, new Intent());
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Waits for the drawer header to show the stored user's name, so the user has loaded
        // before the drawer opens.
        waitUntil("the user in the drawer", () -> text(nav.getHeaderView(0), R.id.tv_main_name).equals("Budi Santoso"));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        slide(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(nav.getMenu().findItem(R.id.nav_profile).isVisible());
        // Runs the menu item's action as a tap on it would.
        nav.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        slide(main);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        // Built through buildActivity rather than start, so the controller stays available for
        // recreate.
        profileController = Robolectric.buildActivity(ProfileActivity.class, next).setup();
        ProfileActivity profile = profileController.get();
        // The form counts as filled once the username field shows the logged-in username.
        waitUntil("the filled form", () -> text(profile.getWindow().getDecorView(), R.id.et_pr_uname).equals(uname));
        return profile;
    }

    private static DialogFragment openPasswordDialog(ProfileActivity profile) {
        profile.findViewById(R.id.cv_pr_cp).performClick();
        // Waits for the fragment and for its view; getView stays null until the dialog's view
        // exists, and the tests read fields from it.
        waitUntil("the password dialog", () -> passwordDialog(profile) != null && passwordDialog(profile).getView() != null);
        return passwordDialog(profile);
    }

    private static DialogFragment passwordDialog(ProfileActivity profile) {
        // Looked up by tag every time; it is null once the dialog is dismissed, which the password
        // test waits for.
        return (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.TAG);
    }

    @Test
    public void editMyProfile_savesToBackendAndStoredUser() throws Exception {
        ProfileActivity profile = openProfile();
        View form = profile.getWindow().getDecorView();
        assertEquals("Budi", text(form, R.id.et_pr_fname));
        assertEquals("Santoso", text(form, R.id.et_pr_lname));
        // The account's email is the username plus "@mail.test".
        assertEquals(uname + "@mail.test", text(form, R.id.et_pr_email));

        type(form, R.id.et_pr_fname, "Bambang");
        type(form, R.id.et_pr_telp, "081234567");
        type(form, R.id.et_pr_ktp, "3374010101010001");
        type(form, R.id.et_pr_addr, "Jl. Pahlawan 1, Semarang");
        form.findViewById(R.id.btn_pr_save).performClick();
        // Waits on the phone number because it is a new value, so a match means the save reached
        // the stored user.
        waitUntil("the stored user", () -> "081234567".equals(storedUser().getPhoneNumber()));
        User stored = storedUser();
        assertEquals("Bambang", stored.getFirstName());
        assertEquals("3374010101010001", stored.getIdentityNumber());
        assertEquals("Jl. Pahlawan 1, Semarang", stored.getAddress());
        assertEquals("Update Data Berhasil", ShadowToast.getTextOfLatestToast());
        // The save button shows again after success.
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_pr_save).getVisibility());

        // A fresh login with the unchanged password proves the backend itself holds the new
        // values.
        JsonObject atBackend = loginAtBackend(uname, "rahasia1").getAsJsonObject("user");
        assertEquals("Bambang", atBackend.get("firstName").getAsString());
        assertEquals("081234567", atBackend.get("phoneNumber").getAsString());
        assertEquals("Jl. Pahlawan 1, Semarang", atBackend.get("address").getAsString());
    }

    @Test
    public void editMyProfile_refusesEachEmptyField() throws Exception {
        ProfileActivity profile = openProfile();
        View form = profile.getWindow().getDecorView();
        // Validation failures must add no toast, so the count is taken first and compared at the
        // end.
        int toasts = ShadowToast.shownToastCount();
        int[] fields = {R.id.et_pr_fname, R.id.et_pr_lname, R.id.et_pr_telp, R.id.et_pr_ktp, R.id.et_pr_addr};
        for (int empty : fields) {
            // Each round resets every field to a valid "x1" and clears its error, then blanks only
            // one field.
            for (int id : fields) {
                type(form, id, "x1");
                ((TextView) form.findViewById(id)).setError(null);
            }
            // a lone "0" counts as empty too
            type(form, empty, empty == R.id.et_pr_ktp ? "0" : "  ");
            form.findViewById(R.id.btn_pr_save).performClick();
            // Runs pending main-looper work so any posted step of the save has happened before
            // errors are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int id : fields) {
                CharSequence error = ((TextView) form.findViewById(id)).getError();
                // Exactly the blanked field carries the error; every other field must have none.
                if (id == empty) assertEquals(profile.getString(R.string.tak_boleh_kosong), String.valueOf(error));
                else assertNull(error);
            }
            // The progress bar never shows, since no request is sent.
            assertEquals(View.GONE, form.findViewById(R.id.pb_pr_save).getVisibility());
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
        JsonObject atBackend = loginAtBackend(uname, "rahasia1").getAsJsonObject("user");
        assertEquals("Budi", atBackend.get("firstName").getAsString());
        // The address is still null at the backend, so none of the refused saves reached it.
        assertTrue(atBackend.get("address").isJsonNull());
    }

    @Test
    public void changeMyPassword_storesNewSessionAndNewPasswordWorks() throws Exception {
        ProfileActivity profile = openProfile();
        // Kept to show that a successful change replaces the stored session.
        String oldSession = app.getAppPref().getString(AppPref.Key.SESSION_STR);
        View dialog = openPasswordDialog(profile).getView();
        type(dialog, R.id.et_cp_old_pwd, "rahasia1");
        type(dialog, R.id.et_cp_new_pwd, "baru12345");
        type(dialog, R.id.et_cp_re_new_pwd, "baru12345");
        dialog.findViewById(R.id.btn_cp_save).performClick();
        // Success dismisses the dialog, so its tag no longer finds a fragment.
        waitUntil("the dialog to close", () -> passwordDialog(profile) == null);
        assertEquals("Ubah Password Berhasil", ShadowToast.getTextOfLatestToast());

        String newSession = app.getAppPref().getString(AppPref.Key.SESSION_STR);
        assertNotEquals(oldSession, newSession);
        // The new session works for a session login, the new password works, and the old password
        // is refused.
        assertTrue(backend("User/Login", "{\"splashscreen\":\"1\",\"loginSession\":\"" + newSession + "\"}")
                .get("success").getAsBoolean());
        assertTrue(loginAtBackend(uname, "baru12345").get("success").getAsBoolean());
        assertFalse(loginAtBackend(uname, "rahasia1").get("success").getAsBoolean());

        // turning the screen brings the last state again, to a screen with no dialog open
        assertNull(passwordDialog(profileController.recreate().get()));
    }

    @Test
    public void changeMyPassword_refusesEmptyAndUnequalFields() throws Exception {
        ProfileActivity profile = openProfile();
        String session = app.getAppPref().getString(AppPref.Key.SESSION_STR);
        View dialog = openPasswordDialog(profile).getView();
        int toasts = ShadowToast.shownToastCount();
        int[] fields = {R.id.et_cp_old_pwd, R.id.et_cp_new_pwd, R.id.et_cp_re_new_pwd};
        // Each row of forms fills the three fields in the order of fields. Rows 0 to 2 each leave
        // one field empty; row 3 fills all three but the two new passwords differ.
        String[][] forms = {{"", "baru12345", "baru12345"}, {"rahasia1", "", "baru12345"},
                {"rahasia1", "baru12345", ""}, {"rahasia1", "baru12345", "baru54321"}};
        // The field expected to carry the error for each row of forms. A mismatch in row 3 marks
        // the new-password field.
        int[] marked = {R.id.et_cp_old_pwd, R.id.et_cp_new_pwd, R.id.et_cp_re_new_pwd, R.id.et_cp_new_pwd};
        for (int i = 0; i < forms.length; i++) {
            for (int f = 0; f < fields.length; f++) {
                type(dialog, fields[f], forms[i][f]);
                ((TextView) dialog.findViewById(fields[f])).setError(null);
            }
            dialog.findViewById(R.id.btn_cp_save).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Rows 0 to 2 expect tak_boleh_kosong; row 3 expects pwd_repwd_not_eq.
            String expected = profile.getString(i < 3 ? R.string.tak_boleh_kosong : R.string.pwd_repwd_not_eq);
            assertEquals(expected, String.valueOf(((TextView) dialog.findViewById(marked[i])).getError()));
            assertEquals(View.GONE, dialog.findViewById(R.id.pb_cp_save).getVisibility());
        }
        // After the mismatch round, both new-password fields show the same error text, so a
        // mismatch marks the repeat field too.
        assertEquals(String.valueOf(((TextView) dialog.findViewById(R.id.et_cp_new_pwd)).getError()),
                String.valueOf(((TextView) dialog.findViewById(R.id.et_cp_re_new_pwd)).getError()));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(session, app.getAppPref().getString(AppPref.Key.SESSION_STR));
        // Nothing changed: no toast, the same session, and the old password still logs in.
        assertTrue(loginAtBackend(uname, "rahasia1").get("success").getAsBoolean());
    }

    @Test
    public void changeMyPassword_wrongOldPasswordShowsBackendMessageAndDialogStaysUsable() throws Exception {
        ProfileActivity profile = openProfile();
        String session = app.getAppPref().getString(AppPref.Key.SESSION_STR);
        View dialog = openPasswordDialog(profile).getView();
        type(dialog, R.id.et_cp_old_pwd, "salah999");
        type(dialog, R.id.et_cp_new_pwd, "baru12345");
        type(dialog, R.id.et_cp_re_new_pwd, "baru12345");
        dialog.findViewById(R.id.btn_cp_save).performClick();
        waitUntil("the backend's message", () -> "Password lama salah".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the dialog stays added and usable: buttons shown, progress hidden,
        // fields enabled.
        assertTrue(passwordDialog(profile).isAdded());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_cp_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.pb_cp_save).getVisibility());
        assertTrue(dialog.findViewById(R.id.et_cp_old_pwd).isEnabled());
        assertEquals(session, app.getAppPref().getString(AppPref.Key.SESSION_STR));
    }

    @Test
    public void changeMyProfilePicture_uploadsCroppedPictureAndDrawerUsesIt() throws Exception {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.civ_profile).performClick();
        // Tapping the picture starts the cropper for a result; its intent is kept to hand the
        // result back.
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        CropImageActivity cropActivity = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The cropper in turn asks for a picture with ACTION_GET_CONTENT, as from a gallery.
        Intent picker = shadowOf(cropActivity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File png = new File(app.getCacheDir(), "gallery.png");
        // A 60 by 40 red PNG is written to the cache directory and passed back as the picked file.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 40, 40));
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        shadowOf(cropActivity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Given the pick, the cropper finishes at once with RESULT_OK.
        assertTrue(cropActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());

        // Handing the crop result to the profile screen starts the upload.
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());
        String uploads = server.baseUrl() + "uploads/";
        // Done once the stored user's picture URL points under the test server's uploads path.
        waitUntil("the stored picture", () -> storedUser().getProfilePicture().startsWith(uploads));
        String url = storedUser().getProfilePicture();
        assertEquals(url, app.getAppPref().getString(AppPref.Key.PP_STR));
        // the backend holds the cropped, square picture
        BufferedImage uploaded;
        try (InputStream in = new URL(url).openStream()) {
            uploaded = ImageIO.read(in);
        }
        // A square crop of a 60 by 40 picture is bounded by the shorter side, so the upload is 40
        // by 40.
        assertEquals(40, uploaded.getWidth());
        assertEquals(40, uploaded.getHeight());

        ImageView drawerPicture = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.iv_main_profile);
        // The drawer in MainActivity picks up the new URL and has Glide load it.
        waitUntil("the drawer picture", () -> url.equals(glideModel(drawerPicture)));
        waitUntil("the upload to end", () -> profile.findViewById(R.id.pb_image).getVisibility() == View.GONE);
    }
}
