/*
 * Gson reads the logged-in user object from the response's "result" field.
 */
package org.dalrerio.bean.resp;

import com.google.gson.annotations.SerializedName;

import org.dalrerio.bean.User;

public class LoginResp {

    @SerializedName("result")
    public User user;
}
