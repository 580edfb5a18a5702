/*
 * Banner record that Gson fills from the JSON keys id, img and url, and that Realm stores keyed by
 * the unique id.
 */
package org.dalrerio.bean;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class BannerEntity implements RealmModel{
    @PrimaryKey
    @SerializedName("id")
    public int id;
    @SerializedName("img")
    public String img;
    @SerializedName("url")
    public String url;
}
