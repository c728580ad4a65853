package com.bravalia.live.match.user_Chatting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in chat user's email and name, kept in the "app_Preference" preferences.
 */
public class app_Preference {

    private final SharedPreferences preferences;

    public app_Preference(Context context) {
        preferences = context.getSharedPreferences("app_Preference", Context.MODE_PRIVATE);
    }

    /** Empty when nobody is signed in. */
    public String getEmail() {
        return preferences.getString("email", "");
    }

    public void setEmail(String email) {
        preferences.edit().putString("email", email).apply();
    }

    public void setName(String name) {
        preferences.edit().putString("name", name).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
