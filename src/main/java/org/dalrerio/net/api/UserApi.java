package org.dalrerio.net.api;

import io.reactivex.Single;

import org.dalrerio.bean.resp.BannerResp;
import org.dalrerio.bean.resp.GoodsResp;
import org.dalrerio.bean.resp.LoginResp;
import org.dalrerio.bean.resp.NewsListResp;
import org.dalrerio.bean.resp.NewsTypeResp;
import org.dalrerio.bean.resp.ServerResp;
import org.dalrerio.net.ApiPath;
import org.dalrerio.net.resp.BaseResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    /**
     * 用户登录
     *
     * @param mobile   手机号
     * @param email    邮箱
     * @param udid     设备ID
     * @param password 密码
     */
    @FormUrlEncoded
    @POST(ApiPath.LOGIN)
    Single<BaseResp<LoginResp>> login(
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("udid") String udid,
            @Field("password") String password
    );

    /**
     * 注册
     *
     * @param mobile     手机号
     * @param email      邮箱
     * @param password   密码
     * @param udid       设备ID
     * @param code       验证码
     * @param recomCode  推荐码
     */
    @FormUrlEncoded
    @POST(ApiPath.REGISTER)
    Single<BaseResp<Void>> register(
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("password") String password,
            @Field("udid") String udid,
            @Field("code") String code,
            @Field("use_recommend_code") String recomCode
    );

    /**
     * 发送验证码
     *
     * @param sendtype  发送验证码方式 1=短信验证码 2=email验证码
     * @param checktype 验证方式
     * @param email     邮箱
     * @param mobile    手机号
     */
    @FormUrlEncoded
    @POST(ApiPath.SEND_VERIFY_CODE)
    Single<BaseResp<Void>> sendVerifyCode(
            @Field("sendtype") int sendtype,
            @Field("checktype") int checktype,
            @Field("email") String email,
            @Field("mobile") String mobile
    );

    /**
     * 修改密码
     *
     * @param uid      用户ID
     * @param password 密码
     */
    @FormUrlEncoded
    @POST(ApiPath.UPDATE_PWD)
    Single<BaseResp<Void>> updatePwd(
            @Field("uid") int uid,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST(ApiPath.BIND)
    Single<BaseResp<Void>> bindAccount(
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("uid") int uid,
            @Field("code") String code
    );

    /**
     * 获取新闻分类列表
     */
    @POST(ApiPath.GET_SERVER_NEWS_CLASS)
    Single<BaseResp<NewsTypeResp>> getNewsTypeList();

    /**
     * 获取新闻列表
     */
    @FormUrlEncoded
    @POST(ApiPath.GET_SERVER_NEWS_LIST)
    Single<BaseResp<NewsListResp>> getNewsList(
            @Field("cid") int cid,
            @Field("page") int page
    );

    /**
     * 获取banner列表
     */
    @POST(ApiPath.GET_SERVER_BANNER_IMAGE)
    Single<BaseResp<BannerResp>> getBannerList();

    /**
     * 获取服务器列表
     */
    @POST(ApiPath.GET_SERVER_INFO)
    Single<BaseResp<ServerResp>> getServerList();

    /**
     * 获取套餐列表
     */
    @POST(ApiPath.GET_SERVER_GOODS)
    Single<BaseResp<GoodsResp>> getGoodsList();

    @FormUrlEncoded
    @POST(ApiPath.SIGNIN)
    Single<BaseResp<Void>> sign(
            @Field("uid") int uid
    );

    /**
     * 检测更新
     *
     * @param un 用户名
     * @param pw 密码
     */
    @FormUrlEncoded
    @POST(ApiPath.CHECK_VERSION)
    Single<String> checkVersion(
            @Field("un") String un,
            @Field("pw") String pw);
}
