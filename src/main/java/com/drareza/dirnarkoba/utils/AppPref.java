package com.drareza.dirnarkoba.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small settings (login state, ids, session, picture, address, backend URL), kept in
 * SharedPreferences under the names of {@link Key}.
 */
public class AppPref {

    private static final String PREF_NAME = "dirnarkoba_pref";

    private static AppPref sInstance;

    public enum Key {
        IS_LOGIN,
        ID_INT,
        SESSION_STR,
        PP_STR,
        ADDR_STR,
        BASE_URL_STR
    }

    private final Context mAppContext;
    private final SharedPreferences mPref;

    private AppPref(Context appContext) {
        this.mAppContext = appContext;
        this.mPref = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context. A call with another application (a new process, or a
     * new test under Robolectric) makes a new instance for it.
     */
    public static AppPref getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (AppPref.class) {
            if (sInstance == null || sInstance.mAppContext != appContext) {
                sInstance = new AppPref(appContext);
            }
            return sInstance;
        }
    }

    /**
     * False when the key was never set.
     */
    public boolean getBoolean(Key key) {
        return mPref.getBoolean(key.name(), false);
    }

    /**
     * 0 when the key was never set.
     */
    public int getInt(Key key) {
        return mPref.getInt(key.name(), 0);
    }

    /**
     * Null when the key was never set.
     */
    public String getString(Key key) {
        return mPref.getString(key.name(), null);
    }

    public void put(Key key, boolean value) {
        mPref.edit().putBoolean(key.name(), value).apply();
    }

    public void put(Key key, int value) {
        mPref.edit().putInt(key.name(), value).apply();
    }

    public void put(Key key, String value) {
        mPref.edit().putString(key.name(), value).apply();
    }

    public void remove(Key... keys) {
        SharedPreferences.Editor editor = mPref.edit();
        for (Key key : keys) {
            editor.remove(key.name());
        }
        editor.apply();
    }
}
