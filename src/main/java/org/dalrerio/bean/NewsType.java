package org.dalrerio.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A news class; its id is the cid that the news list is asked for with.
 */
public class NewsType {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
