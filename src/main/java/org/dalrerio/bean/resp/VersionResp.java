/*
 * Gson reads a version check reply whose "result" array holds download address and upgrade state
 * entries.
 */
package org.dalrerio.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionResp {

    @SerializedName("result")
    public List<Result> results;

    public class Result {
        @SerializedName("download_url")
        public String downloadUrl;

        /**
         * The JSON key need_up_grade is stored in this int.
         */
        @SerializedName("need_up_grade")
        public int versionState;

    }
}
