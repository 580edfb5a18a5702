/*
 * Runs content presenters against the API test server from ApiTestSupport. Each presenter is built
 * on a view from view(), and idle() lets its request finish. The test then reads what the view
 * received through argOf, the ordered names in calls and the raw arguments in args. The last test
 * calls UserApi directly to check how RespTransformer turns a failed response into an ApiError.
 */
package org.dalrerio.presenter;

import java.util.List;

import org.dalrerio.ApiTestSupport;
import org.dalrerio.bean.BannerEntity;
import org.dalrerio.bean.Goods;
import org.dalrerio.bean.News;
import org.dalrerio.bean.NewsType;
import org.dalrerio.bean.Server;
import org.dalrerio.net.ApiError;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.net.api.UserApi;
import org.dalrerio.net.resp.RespTransformer;
import org.junit.Test;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ContentJobsTest extends ApiTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    public void newsClassesThenTheNewsOfOne() {
        // The constructor starts the news-class request itself, so nothing else is called on the
        // presenter.
        new DiscPresenter(view(DiscPresenter.IDiscView.class));
        idle();
        List<NewsType> types = (List<NewsType>) argOf("showNewsType");
        assertEquals(3, types.size());
        // Asks for the news of the second class, which the test server answers with two items.
        new NewsPresenter(view(NewsPresenter.INewsView.class)).getNewsList(types.get(1).id);
        idle();
        List<News> news = (List<News>) argOf("showNews");
        assertEquals(2, news.size());
        assertEquals("高血压防治指南更新要点", news.get(0).title);
        // calls spans both presenters in order, and each request is framed by showLoading and
        // dismissLoading.
        assertEquals("[showLoading, showNewsType, dismissLoading, showLoading, showNews, dismissLoading]", calls.toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void flowAndTimePackagesAreTheGoodsOfTheirType() {
        // Each package presenter loads on construction. argOf is read right after each idle, so
        // the second read gives the time list: goods_type 1 for flow and 2 for time.
        new PkgFlowPresenter(view(PkgFlowPresenter.IPkgView.class));
        idle();
        List<Goods> flow = (List<Goods>) argOf("showGoodsList");
        new PkgTimePresenter(view(PkgTimePresenter.IPkgView.class));
        idle();
        List<Goods> time = (List<Goods>) argOf("showGoodsList");
        assertEquals(2, flow.size());
        assertEquals(2, time.size());
        assertTrue(flow.get(0).goods_type == 1 && flow.get(1).goods_type == 1);
        assertTrue(time.get(0).goods_type == 2 && time.get(1).goods_type == 2);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void serversCarryThePingStatusAsSpeed() {
        // speed is the ping status the server reports: 0 for the first server, 2 for the other
        // two.
        new ServerListPresenter(view(ServerListPresenter.IServerView.class));
        idle();
        List<Server> servers = (List<Server>) argOf("showServers");
        assertEquals("127.0.0.1", servers.get(0).serverip);
        assertEquals(0, servers.get(0).speed);
        assertEquals(2, servers.get(1).speed);
        assertEquals(2, servers.get(2).speed);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bannersComeFromRealmFirstThenFromTheServer() {
        // A logged-in member is needed so that a Realm exists to cache banners in. forget() leaves
        // only the banner calls to assert.
        register("13800138000", "secret1");
        login("13800138000", "secret1");
        forget();
        new WelfarePresenter(view(WelfarePresenter.IWelfareView.class)).getBanner();
        idle();
        // getBanner shows twice: first what Realm holds, which is empty on first use, then the
        // three banners from the server.
        assertEquals("[showBanner, showBanner]", calls.toString());
        assertTrue(((List<BannerEntity>) args.get(0)[0]).isEmpty());
        assertEquals(3, ((List<BannerEntity>) args.get(1)[0]).size());
        // With the server stopped, the banners shown can only come from what the first fetch
        // stored.
        server.stop();
        new WelfarePresenter(view(WelfarePresenter.IWelfareView.class)).getBanner();
        idle();
        List<BannerEntity> stored = (List<BannerEntity>) argOf("showBanner");
        assertEquals("http://www.medportal.example/img/banner2.png", stored.get(1).img);
    }

    @Test
    public void aStateOtherThanTrueEndsInApiError() {
        // sign(42) is answered with a state other than true, so the observer must end in an
        // ApiError with the server's code and message instead of a value.
        TestObserver<Void> observer = ApiGenerator.createApi(UserApi.class)
                .sign(42).compose(new RespTransformer<Void>()).test();
        idle();
        observer.assertError(e -> e instanceof ApiError && "BIZ_ERROR_018".equals(((ApiError) e).getCode())
                && "帐号不存在".equals(((ApiError) e).getMsg()));
    }
}
