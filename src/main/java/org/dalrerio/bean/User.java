/*
 * Account record that Gson builds from JSON and Realm persists as a model class. Only id, sex,
 * is_sign and sign_last_time are numeric. Every other field is kept as a string, including the
 * balance, counts, flags and most timestamps, so callers must parse them before doing arithmetic
 * or comparisons.
 */
package org.dalrerio.bean;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class User implements RealmModel{
    /**
     * Primary key, so Realm keeps at most one stored User for each id.
     */
    @PrimaryKey
    @SerializedName("id")
    public int id;
    @SerializedName("user_money")
    public String user_money;
    @SerializedName("sex")
    public int sex;
    @SerializedName("status")
    public String status;
    @SerializedName("isuseinvitecode")
    public String isuseinvitecode;
    @SerializedName("isgetreggift")
    public String isgetreggift;
    @SerializedName("isgetfillalldategift")
    public String isgetfillalldategift;
    @SerializedName("invitate_id")
    public String invitate_id;
    @SerializedName("end_time")
    public String end_time;
    @SerializedName("last_login_time")
    public String last_login_time;
    @SerializedName("last_login_ip")
    public String last_login_ip;
    @SerializedName("login_num")
    public String login_num;
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("password")
    public String password;
    @SerializedName("invitecode")
    public String invitecode;
    @SerializedName("udid")
    public String udid;
    @SerializedName("create_time")
    public String create_time;
    @SerializedName("is_sign")
    public int is_sign;
    @SerializedName("sign_days")
    public String sign_days;
    /**
     * This is a long, while end_time, last_login_time and create_time are strings, so comparing
     * them needs conversion first.
     */
    @SerializedName("sign_last_time")
    public long sign_last_time;
    @SerializedName("qq")
    public String qq;
    /**
     * These two keys are camelCase, unlike the snake_case keys above, and the annotation names
     * must match the JSON keys exactly.
     */
    @SerializedName("remainingTraffic")
    public String remainingTraffic;
    @SerializedName("expirationTimestamp")
    public String expirationTimestamp;
}
