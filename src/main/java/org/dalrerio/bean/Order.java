/*
 * Order record that Gson builds from JSON. Every field, including money and create_time, is held
 * as an unparsed string.
 */
package org.dalrerio.bean;

import com.google.gson.annotations.SerializedName;

public class Order {
    @SerializedName("id")
    public String id;
    @SerializedName("money")
    public String money;
    @SerializedName("flow")
    public String flow;
    @SerializedName("date")
    public String date;
    @SerializedName("channel")
    public String channel;
    @SerializedName("create_time")
    public String create_time;
}
