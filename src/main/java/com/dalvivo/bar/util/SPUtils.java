/*
 * Reads and writes strings in the app's private preferences file "bar", looked up on each call
 * through the application context. A missing key reads as an empty string, and apply saves writes
 * in the background.
 */
package com.dalvivo.bar.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvivo.bar.WebApplication;

/**
 * SharedPreferences 工具
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return WebApplication.getContext().getSharedPreferences("bar", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
