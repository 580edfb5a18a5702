/*
 * Server entry that Gson fills from JSON. It is Serializable, so the whole object can be passed in
 * serialized form.
 */
package org.dalrerio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Server implements Serializable{
    @SerializedName("id")
    public int id;
    @SerializedName("servername")
    public String servername;
    @SerializedName("serverip")
    public String serverip;
    @SerializedName("password")
    public String password;
    @SerializedName("type")
    public String type;
    @SerializedName("country")
    public String country;
    @SerializedName("curuser")
    public String curuser;
    @SerializedName("maxuser")
    public String maxuser;
    @SerializedName("flag")
    public String flag;
    /**
     * With no annotation, Gson binds this to a JSON key named speed if one is present, and
     * otherwise it stays 0.
     */
    public int speed;
    @SerializedName("serverdesc")
    public String serverdesc;
}
