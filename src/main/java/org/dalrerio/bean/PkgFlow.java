/*
 * Package option with an id, size and price, all kept as JSON strings.
 */
package org.dalrerio.bean;

import com.google.gson.annotations.SerializedName;

public class PkgFlow {
    @SerializedName("id")
    public String id;
    @SerializedName("size")
    public String size;
    @SerializedName("price")
    public String price;
}
