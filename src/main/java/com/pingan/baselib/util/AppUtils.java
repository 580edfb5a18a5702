package com.pingan.baselib.util;

import android.content.pm.PackageManager;

import org.dalrerio.App;

/**
 * <p>应用信息工具类</p>
 */
public class AppUtils {

    /**
     * The app's versionName, or an empty string when the package cannot be read.
     */
    public static String getVersionName() {
        try {
            App app = App.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
