package com.umeng.socialize;

import android.content.Context;

/**
 * Stand-in for the Umeng social share SDK (not served): its entry point, one instance per process.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }
}
