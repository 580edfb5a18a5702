/*
 * Gson maps the JSON "result" array onto this list of banner entities.
 */
package org.dalrerio.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.dalrerio.bean.BannerEntity;

public class BannerResp {
    @SerializedName("result")
    public List<BannerEntity> bannerEntities;
}
