/*
 * Shared keys for stored user settings, the two fee-mode values, the Realm schema version and the
 * device's Android ID.
 */
package org.dalrerio;

import android.provider.Settings;

/**
 * <p>该项目的核心常量接口
 */
public interface Constants {

    // 配置信息
    String SP_USERNAME = "username";
    String SP_PWD = "pwd";
    String SP_USERID = "userId";
    String SP_PHONE = "phone";
    String SP_EMAIL = "email";
    String SP_FEE_MODE = "feeMode";
    int FEE_FLOW = 1;
    int FEE_TIME = 2;

    // 手机设备ID
    String UUID = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

    // 是否是第一次登录
    String IS_FIRST_LOGIN = "isFirstLogin";
    long REALM_VERSION = 1;


}
