/*
 * Opens the splash screen with a stored session and checks that it moves on to MainActivity while
 * handling each kind of backend answer. A good session refreshes the stored user. An unknown or
 * logged-out session wipes the local user, the login flag and the session. Network or HTTP
 * failures leave all three as they were. openSplash and assertCleared hold the steps the tests
 * repeat, and useBackendAt redirects calls by changing the stored base URL and dropping the
 * NetworkService singleton.
 */
package com.drareza.dirnarkoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drareza.dirnarkoba.networks.NetworkService;
import com.drareza.dirnarkoba.ui.SplashScreenActivity;
import com.drareza.dirnarkoba.ui.main.MainActivity;
import com.drareza.dirnarkoba.utils.AppPref;
import com.drareza.dirnarkoba.utils.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;

/** Job 1, the splash screen's check of a stored session. */
@RunWith(RobolectricTestRunner.class)
public class SplashSessionTest extends AppTestBase {

    private void openSplash() {
        // Resetting the toasts means the latest toast read afterwards comes from this splash run
        // alone.
        ShadowToast.reset();
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The splash finishes itself after starting the next screen, and the started screen must
        // be MainActivity whatever the session check decided.
        waitUntil("the main screen", splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertCleared() {
        AppPref pref = app.getAppPref();
        // rows returns -1 while the LiveData has no value yet, so the wait only ends once an empty
        // list has really been delivered.
        waitUntil("the local data cleared", () -> UserJobsTest.rows(app.userRepo().getUser()) == 0);
        assertFalse(pref.getBoolean(AppPref.Key.IS_LOGIN));
        assertEquals(0, pref.getInt(AppPref.Key.ID_INT));
        assertNull(pref.getString(AppPref.Key.SESSION_STR));
    }

    /** Points the app's network at another address: the next getNetwork() builds it anew. */
    private void useBackendAt(String url) throws Exception {
        app.getAppPref().put(AppPref.Key.BASE_URL_STR, url);
        Field instance = NetworkService.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void goodSessionRefreshesTheStoredUser() throws Exception {
        logIn();
        String session = app.getAppPref().getString(AppPref.Key.SESSION_STR);
        // Changes the profile on the backend under the same session, so the splash check must
        // carry the new first name into the stored user.
        UserJobsTest.post("User/Profile", "{\"firstName\":\"Bambang\",\"loginSession\":\"" + session + "\"}");
        openSplash();
        waitUntil("the refreshed user", () -> "Bambang".equals(storedUser().getFirstName()));
        assertTrue(app.getAppPref().getBoolean(AppPref.Key.IS_LOGIN));
        // Refreshing the user keeps the stored session string unchanged.
        assertEquals(session, app.getAppPref().getString(AppPref.Key.SESSION_STR));
    }

    @Test
    public void unknownOrLoggedOutSessionClearsLocalData() throws Exception {
        logIn();
        // A session the backend does not know replaces the stored one; the splash must clear
        // everything and toast the backend's message.
        app.getAppPref().put(AppPref.Key.SESSION_STR, "sesi-tak-dikenal");
        openSplash();
        assertCleared();
        assertEquals("Invalid Login Session", ShadowToast.getTextOfLatestToast());

        logIn();
        String session = app.getAppPref().getString(AppPref.Key.SESSION_STR);
        // Ends the session on the backend directly, as another device would, so the next splash
        // check meets a logged-out session and also clears local data.
        UserJobsTest.post("User/Logout", "{\"loginSession\":\"" + session + "\"}");
        openSplash();
        assertCleared();
        assertEquals("user_logout", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherFailuresKeepTheSession() throws Exception {
        String uname = logIn();
        String session = app.getAppPref().getString(AppPref.Key.SESSION_STR);
        int deadPort;
        // Binding port 0 lets the system pick a free port; closing the socket leaves nothing
        // listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        try {
            useBackendAt("http://127.0.0.1:" + deadPort + "/");
            openSplash();
            // Only the presence of a toast is checked here; the text of a refused connection is
            // not asserted.
            assertNotNull(ShadowToast.getTextOfLatestToast());
            assertEquals(session, app.getAppPref().getString(AppPref.Key.SESSION_STR));

            // Calls under this base path are expected to answer 404, whose text comes from
            // MyUtils.getErrString.
            useBackendAt(server.baseUrl() + "tidak-ada/");
            openSplash();
            assertEquals(MyUtils.getErrString(404), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring the real address runs even when an assertion fails, so later tests still
            // reach the test server.
            useBackendAt(server.baseUrl());
        }
        // After both failures the login flag, the session and the stored username are all
        // unchanged.
        assertTrue(app.getAppPref().getBoolean(AppPref.Key.IS_LOGIN));
        assertEquals(session, app.getAppPref().getString(AppPref.Key.SESSION_STR));
        assertEquals(uname, storedUser().getUsername());
    }
}
