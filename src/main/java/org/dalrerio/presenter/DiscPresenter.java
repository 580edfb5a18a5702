/*
 * Loads the list of news categories as soon as the presenter is built and hands it to the view.
 * The reply is unwrapped by RespTransformer, so the callbacks run on the main thread. A failure
 * toasts the error message and clears the spinner without showing any list.
 */
package org.dalrerio.presenter;

import com.pingan.baselib.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.dalrerio.bean.NewsType;
import org.dalrerio.bean.resp.NewsTypeResp;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.net.api.UserApi;
import org.dalrerio.net.resp.RespTransformer;

public class DiscPresenter {

    public interface IDiscView {

        void showLoading();

        void showNewsType(List<NewsType> list);

        void dismissLoading();
    }

    private IDiscView mDiscView;

    /**
     * The fetch starts inside the constructor. The view must therefore accept showLoading and the
     * later callbacks before the caller has even stored the presenter reference.
     */
    public DiscPresenter(IDiscView discView) {
        mDiscView = discView;
        getNewsTypeList();
    }

    /**
     * This can be called again to reload. Each call shows the spinner and makes a new request.
     */
    public void getNewsTypeList() {
        mDiscView.showLoading();
        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        userApi.getNewsTypeList()
                .compose(new RespTransformer<>())
                .subscribe(new SingleObserver<NewsTypeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(NewsTypeResp newsTypeResp) {
                        // The payload's newsTypeList is passed to the view as is, with no
                        // filtering or empty check.
                        mDiscView.showNewsType(newsTypeResp.newsTypeList);
                        mDiscView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toastMsg(e.getMessage());
                        mDiscView.dismissLoading();
                    }
                });

    }
}
