/*
 * Keeps at most one progress dialog on screen, through one shared instance.
 */
package com.dalvivo.bar.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度框 同一时间只显示一个
 */
public class ProgressDialogUtil {
    private static final ProgressDialogUtil INSTANCE = new ProgressDialogUtil();
    private ProgressDialog dialog;

    public static ProgressDialogUtil getInstance() {
        return INSTANCE;
    }

    public void showProgressDialog(Context context, String message) {
        // The previous dialog is closed first, so a second show never leaves the first one stuck
        // on screen.
        dismissProgressDialog();
        dialog = ProgressDialog.show(context, null, message);
    }

    public void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
