/*
 * Gson fills the goods list from the "result" array of the goods response.
 */
package org.dalrerio.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.dalrerio.bean.Goods;

public class GoodsResp {
    @SerializedName("result")
    public List<Goods> goodsList;
}
