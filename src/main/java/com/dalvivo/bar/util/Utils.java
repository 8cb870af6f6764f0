/*
 * Static helpers for the external storage root and for finding the Activity behind a view.
 */
package com.dalvivo.bar.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.view.View;

public class Utils {

    /**
     * 外部存储根目录
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * view 所在的 Activity
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers until an Activity appears; if none does, the cast below
        // throws ClassCastException.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
