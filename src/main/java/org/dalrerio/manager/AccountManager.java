/*
 * Reads single fields of the locally stored account from the Realm database. Each getter opens a
 * Realm through RealmManager, takes the first User row and copies one value into a local before
 * closing the Realm, so callers get plain values that stay valid after close. When no user is
 * stored, most getters fall back to 0, an empty string or a status label. RealmManager.getRealm
 * throws when neither a configuration nor a positive last user id exists, so these calls need a
 * logged-in or initialised state.
 */
package org.dalrerio.manager;

import android.text.TextUtils;

import com.pingan.baselib.util.DateUtils;

import io.realm.Realm;

import org.dalrerio.bean.User;

public class AccountManager {

    /**
     * Returns the first User row, or null when none is stored. The result is a managed object, so
     * the Realm passed in must stay open while it is read.
     */
    public static User getUser(Realm realm) {
        return realm.where(User.class).findFirst();
    }

    /**
     * Gives 0 when no user row exists, the same value AppManager.clearUser writes for the last
     * user id.
     */
    public static int getUserId() {
        Realm realm = RealmManager.getInstance().getRealm();
        User user = getUser(realm);
        int id = 0;
        if (user != null) {
            id = user.id;
        }
        realm.close();
        return id;
    }

    /**
     * Signed means is_sign equals exactly 1; any other value, or no stored user, gives false.
     */
    public static boolean isSigned() {
        Realm realm = RealmManager.getInstance().getRealm();
        User user = getUser(realm);
        int isSigned = user != null ? user.is_sign : 0;
        realm.close();
        return isSigned == 1;
    }

    public static String getMobilePhone() {
        Realm realm = RealmManager.getInstance().getRealm();
        User user = getUser(realm);
        String mobilePhone = user != null ? user.phone : "";
        realm.close();
        return mobilePhone;
    }

    public static String getEmail() {
        Realm realm = RealmManager.getInstance().getRealm();
        User user = getUser(realm);
        String email = "";
        if (user != null){
            email = user.email;
        }
        realm.close();
        return email;
    }

    public static int getSex() {
        Realm realm = RealmManager.getInstance().getRealm();
        User user = getUser(realm);
        int sex = 0;
        if (user != null){
            sex = user.sex;
        }
        realm.close();
        return sex;
    }

    /**
     * An empty timestamp, or no stored user, shows the expired label. Otherwise the value must be
     * a numeric long, or parseLong throws.
     */
    public static String getExpireTime(){
        Realm realm = RealmManager.getInstance().getRealm();
        User user = getUser(realm);
        String expireTime = "";
        if (user == null || TextUtils.isEmpty(user.expirationTimestamp)){
            expireTime = "已过期";
        }else{
            expireTime = DateUtils.getFormatDate(Long.parseLong(user.expirationTimestamp));
        }
        realm.close();
        return expireTime;
    }

    /**
     * Appends the unit to the stored text, e.g. "512" becomes "512MB". An empty value, or no
     * stored user, shows the no-traffic label.
     */
    public static String getRemainFlow(){
        Realm realm = RealmManager.getInstance().getRealm();
        User user = getUser(realm);
        String flow = "";
        if (user == null || TextUtils.isEmpty(user.remainingTraffic)){
            flow = "无流量";
        }else{
            flow = user.remainingTraffic +"MB";
        }
        realm.close();
        return flow;
    }

    /**
     * Only whether the stored timestamp is empty decides the result; any non-empty value yields
     * false without comparing it with the current time.
     */
    public static boolean isExpire(){
        Realm realm = RealmManager.getInstance().getRealm();
        User user = getUser(realm);
        boolean result = false;
        if (TextUtils.isEmpty(user.expirationTimestamp)){
            result = true;
        }
        realm.close();
        return result;
    }

    /**
     * True only when the stored remaining traffic text is empty; its numeric value is not looked
     * at.
     */
    public static boolean isOverFlow(){
        Realm realm = RealmManager.getInstance().getRealm();
        User user = getUser(realm);
        boolean result = false;
        if (TextUtils.isEmpty(user.remainingTraffic)){
            result = true;
        }
        realm.close();
        return result;
    }
}
