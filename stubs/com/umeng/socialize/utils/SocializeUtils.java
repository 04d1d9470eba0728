// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): shows and closes the share
// progress dialog (which may not exist yet, e.g. before the first share).
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {

    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
