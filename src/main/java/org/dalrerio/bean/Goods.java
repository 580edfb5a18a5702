/*
 * Product entry that Gson reads from JSON, with each field bound to the key named in its
 * annotation. Quantity is a double, while price and originalprice arrive as strings, so arithmetic
 * on them needs parsing.
 */
package org.dalrerio.bean;

import com.google.gson.annotations.SerializedName;

public class Goods {
    @SerializedName("name")
    public String name;
    @SerializedName("superscript")
    public String superscript;
    @SerializedName("goods_desc")
    public String goods_desc;
    @SerializedName("id")
    public int id;
    @SerializedName("num")
    public double num;
    @SerializedName("price")
    public String price;
    @SerializedName("gift")
    public String gift;
    @SerializedName("originalprice")
    public String originalprice;
    @SerializedName("goods_type")
    public int goods_type;

}
