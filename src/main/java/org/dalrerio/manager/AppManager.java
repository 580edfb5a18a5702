/*
 * Wraps a key-value preference store, reached through SpUtils and the application context, that
 * holds the last logged-in user id and name and a first-install flag. Each setter writes one key
 * and each getter reads it back with a default, so a read before any write gives 0, false or an
 * empty string.
 */
package org.dalrerio.manager;

import com.pingan.baselib.util.SpUtils;

import org.dalrerio.App;
import org.dalrerio.Constants;

public class AppManager {

    /**
     * Shares its key with Constants.SP_USERID, so code reading that key sees the same id.
     */
    public static final String LAST_LOGIN_USERID = Constants.SP_USERID;
    public static final String LAST_LOGIN_USER_NAME = "lastUserName";
    public static final String IS_FIRST_INSTALL = "isFirstInstall";

    /**
     * Writes 0 instead of removing the key; RealmManager.getRealm treats an id that is not above 0
     * as no user.
     */
    public static void clearUser() {
        SpUtils.getInstance().setParam(App.getInstance(), LAST_LOGIN_USERID, 0);
    }

    public static void setLastLoginUserId(int userId) {
        SpUtils.getInstance().setParam(App.getInstance(), LAST_LOGIN_USERID, userId);
    }

    public static int getLastLoginUserId() {
        // The cast expects an int to be stored, which both setLastLoginUserId and clearUser write.
        return (int) SpUtils.getInstance().getParam(App.getInstance(), LAST_LOGIN_USERID, 0);
    }

    public static void setIsFirstInstall(boolean isFirstInstall){
        SpUtils.getInstance().setParam(App.getInstance(), IS_FIRST_INSTALL, isFirstInstall);
    }

    public static boolean isFirstInstall(){
        return (boolean) SpUtils.getInstance().getParam(App.getInstance(), IS_FIRST_INSTALL, false);
    }

    public static void setLastLoginUserName(String userPhoneNumber) {
        SpUtils.getInstance().setParam(App.getInstance(), LAST_LOGIN_USER_NAME, userPhoneNumber);
    }

    public static String getLastLoginUserName() {
        return (String) SpUtils.getInstance().getParam(App.getInstance(), LAST_LOGIN_USER_NAME, "");
    }

}
