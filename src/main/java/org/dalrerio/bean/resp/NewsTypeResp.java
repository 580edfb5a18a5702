/*
 * Gson fills the news category list from the response's "result" array.
 */
package org.dalrerio.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.dalrerio.bean.NewsType;

public class NewsTypeResp {

    @SerializedName("result")
    public List<NewsType> newsTypeList;
}
