/*
 * News item that Gson maps from JSON. addtime is a numeric long, while id and isjump are kept as
 * raw strings.
 */
package org.dalrerio.bean;

import com.google.gson.annotations.SerializedName;

public class News {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("addtime")
    public long addtime;
    @SerializedName("img")
    public String img;
    @SerializedName("isjump")
    public String isjump;
    @SerializedName("url")
    public String url;
    @SerializedName("summary")
    public String summary;
}
