/*
 * Fetches the news list for one category and shows it. Unlike the other list presenters, it loads
 * nothing on construction and waits for getNewsList to be called.
 */
package org.dalrerio.presenter;

import com.pingan.baselib.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.dalrerio.bean.News;
import org.dalrerio.bean.resp.NewsListResp;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.net.api.UserApi;
import org.dalrerio.net.resp.RespTransformer;

public class NewsPresenter {

    public interface INewsView {

        void showLoading();

        void dismissLoading();

        void showNews(List<News> newsList);

    }

    private INewsView mNewsView;

    public NewsPresenter(INewsView newsView) {
        mNewsView = newsView;
    }

    /**
     * id is sent as the category id ("cid"). The page is fixed at 1, so only the first page is
     * ever requested and every call reloads that same page.
     */
    public void getNewsList(int id) {
        mNewsView.showLoading();
        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        userApi.getNewsList(id, 1).compose(new RespTransformer<>())
                .subscribe(new SingleObserver<NewsListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(NewsListResp newsListResp) {
                        // The payload's newsList is passed to the view unchanged. An error toasts
                        // the message and shows no list.
                        mNewsView.showNews(newsListResp.newsList);
                        mNewsView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toastMsg(e.getMessage());
                        mNewsView.dismissLoading();
                    }
                });
    }
}
