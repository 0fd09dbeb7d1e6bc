/*
 * Wraps the private 'hb_library' SharedPreferences file to store and read the reader id and
 * password, returning an empty string when a key is absent.
 */
package com.zalvafen.smartcity.third.hbl.d;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private SharedPreferences prefs;

    public Prefs(Context context) {
        prefs = context.getSharedPreferences("hb_library", Context.MODE_PRIVATE);
    }

    public String getRdid() {
        return prefs.getString("rdid", "");
    }


    public void setRdid(String rdid) {
        // commit writes synchronously, and its boolean result is not checked.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("rdid", rdid);
        editor.commit();
    }

    public String getRdPassword() {
        return prefs.getString("rdpassword", "");
    }

    public void setRdPassword(String password) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("rdpassword", password);
        editor.commit();
    }

}
