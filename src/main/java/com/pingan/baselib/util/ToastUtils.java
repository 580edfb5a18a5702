/*
 * Shows short toasts through one static application context, cancelling any previous toast so a
 * new message appears at once; init must run before either toastMsg overload is called.
 */
package com.pingan.baselib.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * <p>Toast 工具类</p>
 * 用于全局Toast显示
 */
public class ToastUtils {

    private static Context appContext;

    public static void init(Context appContext) {
        ToastUtils.appContext = appContext;
    }

    private static Toast sToast;

    public static void toastMsg(String msg) {
        // Null or empty text shows nothing and leaves the current toast in place.
        if (!TextUtils.isEmpty(msg)) {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
            sToast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
            sToast.show();
        }
    }

    public static void toastMsg(int id) {
        toastMsg(appContext.getResources().getString(id));
    }
}
