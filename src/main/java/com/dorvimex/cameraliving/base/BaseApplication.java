/*
 * Application base that installs MultiDex and caches version and device strings, reading them
 * lazily on first request. It also keeps a list of registered activities so they can be finished
 * together or by type.
 */
package com.dorvimex.cameraliving.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.dorvimex.cameraliving.ui.ManageLivingActivity;

import java.util.LinkedList;

@SuppressLint("InflateParams")
public class BaseApplication extends MultiDexApplication {

    protected String _unit_type = "";
    protected String _version_name = "";
    protected int _version_code = 0;
    private static String LAST_REFRESH_TIME = "last_refresh_time.pref";

    /**
     * True on API 9 (Gingerbread) and above, set once in the static block when the class loads.
     */
    private static boolean sIsAtLeastGB;


    /**
     * Activities register and unregister themselves through addActivity and removeActivity;
     * duplicates are not prevented.
     */
    private LinkedList<Activity> _activity = new LinkedList<Activity>();

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            sIsAtLeastGB = true;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    public BaseApplication() {
    }

    public String getVersion_name() {
        // An empty name means package info has not been loaded yet, so it is fetched on first use.
        if (TextUtils.isEmpty(_version_name)) {
            getPackageInfo(getApplicationContext());
        }
        return _version_name;
    }

    public int getVersion_code() {
        // 0 counts as "not loaded", so if loading fails, each call tries again.
        if (_version_code == 0) {
            getPackageInfo(getApplicationContext());
        }
        return _version_code;
    }

    private void getPackageInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo _pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            _version_name = _pi.versionName;
            _version_code = _pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // be loaded from then on.
        MultiDex.install(this);
    }

    public String getUnit_type() {
        if (TextUtils.isEmpty(_unit_type)) {
            // Built as manufacturer, a space, then product name, and cached after the first call.
            _unit_type = android.os.Build.MANUFACTURER + " " + android.os.Build.PRODUCT;
        }
        return _unit_type;
    }

    public void addActivity(Activity act) {

        _activity.add(act);
    }

    public void removeActivity(Activity act) {

        if (this._activity.contains(act)) {
            // Removes only the first matching entry.
            this._activity.remove(act);
        }
    }

    public void finishManageLivingActivity() {
        // Finishes only ManageLivingActivity instances not already finishing, and leaves their
        // entries in the list.
        for (Activity act : this._activity) {
            if (act instanceof ManageLivingActivity && !act.isFinishing()) {
                act.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity act : this._activity) {
            if (!act.isFinishing()) {
                act.finish();
            }
        }
        // The list is cleared right after the finish calls, whether or not the activities have
        // been destroyed yet.
        _activity.clear();
    }

}
