/*
 * Generic envelope that Gson fills from each server reply: a state string, a message and a payload
 * whose type depends on the call.
 */
package org.dalrerio.net.resp;

import com.google.gson.annotations.SerializedName;

public class BaseResp<T> {

    @SerializedName("state")
    public String state;

    @SerializedName("msg")
    public String msg;

    @SerializedName("info")
    public T info;
}
