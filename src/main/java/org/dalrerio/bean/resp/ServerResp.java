/*
 * Gson fills the server list from the JSON "result" array of the response.
 */
package org.dalrerio.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.dalrerio.bean.Server;

public class ServerResp {

    @SerializedName("result")
    public List<Server> servers;

}
