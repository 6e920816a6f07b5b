package com.synevio.SaphireSogood.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user in SharedPreferences. Signing in is a service outside this app: it (or
 * its stand-in) calls storeUser before the screens open.
 */
public class PrefManager {

    private static final String PREF_NAME = "user";
    private static final String KEY_ID = "id", KEY_NAME = "name", KEY_LEVEL = "level", KEY_REGION = "region";

    private SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void storeUser(User user) {
        pref.edit()
                .putString(KEY_ID, user.getId())
                .putString(KEY_NAME, user.getName())
                .putString(KEY_LEVEL, user.getLevel())
                .putString(KEY_REGION, user.getRegion())
                .commit();
    }

    // The stored user; null when nobody has signed in.
    public User getUser() {
        if (pref.getString(KEY_ID, null) == null) {
            return null;
        }
        return new User(pref.getString(KEY_ID, null), pref.getString(KEY_NAME, null),
                pref.getString(KEY_LEVEL, null), pref.getString(KEY_REGION, null));
    }
}
