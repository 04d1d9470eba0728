// Stand-in for the Pgyer update SDK (com.pgyersdk, not served): there is no update server here,
// so the check always answers "no update" through the listener.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

    public static void register(Activity activity, UpdateManagerListener listener) {
        listener.onNoUpdateAvailable();
    }
}
