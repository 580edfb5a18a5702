/*
 * Gson fills the news list from the JSON "result" array of a news response.
 */
package org.dalrerio.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.dalrerio.bean.News;

public class NewsListResp {

    @SerializedName("result")
    public List<News> newsList;
}
