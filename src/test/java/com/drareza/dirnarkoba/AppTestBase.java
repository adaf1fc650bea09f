package com.drareza.dirnarkoba;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.drareza.dirnarkoba.databases.DirnarkobaDB;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.repos.ArtikelRepo;
import com.drareza.dirnarkoba.repos.KonsultasiDetailRepo;
import com.drareza.dirnarkoba.repos.KonsultasiRepo;
import com.drareza.dirnarkoba.repos.ReportRepo;
import com.drareza.dirnarkoba.repos.UserRepo;
import com.drareza.dirnarkoba.ui.user.UserActivity;
import com.drareza.dirnarkoba.utils.AppPref;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Joins each test to one backend replacement on this machine and to a fresh app: Robolectric keeps
 * static fields between tests, so the database and repo singletons are dropped before each one.
 */
public abstract class AppTestBase {
    protected static BackendServer server;
    private static int userCount;
    protected AppEx app;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) server = BackendServer.start(0);
        for (Class<?> c : new Class<?>[]{DirnarkobaDB.class, UserRepo.class, ArtikelRepo.class,
                KonsultasiRepo.class, KonsultasiDetailRepo.class, ReportRepo.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        app = (AppEx) RuntimeEnvironment.getApplication();
        app.getAppPref().put(AppPref.Key.BASE_URL_STR, server.baseUrl());
    }

    /** Runs the main looper until the condition holds, while the app's threads do their work. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends AppCompatActivity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The backend's latest mail to the address: how a user reads an activation link. */
    protected static String mailTo(String email) {
        List<String> mails = server.mails();
        for (int i = mails.size() - 1; i >= 0; i--) {
            if (mails.get(i).startsWith("To: " + email)) return mails.get(i);
        }
        throw new AssertionError("no mail to " + email);
    }

    protected static void openLink(String mail) throws Exception {
        try (InputStream in = new URL(mail.substring(mail.indexOf("http")).trim()).openStream()) {
            while (in.read() != -1) ;
        }
    }

    /** Calls the backend directly, as a client other than the app would; returns its envelope. */
    protected static JsonObject backend(String call, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + call).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    /** A new, activated account; returns its username (password "rahasia1"). */
    protected static String newActiveUser() throws Exception {
        String uname = "warga" + (++userCount) + System.nanoTime() % 100000;
        backend("User/Register", "{\"firstName\":\"Budi\",\"lastName\":\"Santoso\",\"username\":\"" + uname
                + "\",\"email\":\"" + uname + "@mail.test\",\"password\":\"rahasia1\",\"rePassword\":\"rahasia1\"}");
        openLink(mailTo(uname + "@mail.test"));
        return uname;
    }

    /** Logs a new, activated account in through the login form; returns its username. */
    protected String logIn() throws Exception {
        String uname = newActiveUser();
        UserActivity login = start(UserActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.et_login_uname)).setText(uname);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText("rahasia1");
        login.findViewById(R.id.btn_login_send).performClick();
        waitUntil("the login", login::isFinishing);
        waitUntil("the stored user", () -> storedUser() != null);
        return uname;
    }

    /** The user row stored under the logged-in id, read through the app's repo. */
    protected User storedUser() {
        LiveData<User> live = app.userRepo().getUserById(app.getAppPref().getInt(AppPref.Key.ID_INT));
        Observer<User> observer = u -> { };
        live.observeForever(observer);
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 2000;
        while (live.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        live.removeObserver(observer);
        return live.getValue();
    }
}
