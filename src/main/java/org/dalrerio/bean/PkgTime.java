/*
 * Package option with an id, time and price, all kept as JSON strings.
 */
package org.dalrerio.bean;

import com.google.gson.annotations.SerializedName;

public class PkgTime {
    @SerializedName("id")
    public String id;
    @SerializedName("time")
    public String time;
    @SerializedName("price")
    public String price;
}
