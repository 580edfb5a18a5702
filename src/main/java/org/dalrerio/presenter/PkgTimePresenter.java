/*
 * Loads the goods list as soon as the presenter is built and shows only the goods of the time fee
 * type. It calls the same endpoint as PkgFlowPresenter and differs only in the type it keeps.
 * Errors dismiss the spinner and then toast the message.
 */
package org.dalrerio.presenter;

import com.pingan.baselib.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.dalrerio.Constants;
import org.dalrerio.bean.Goods;
import org.dalrerio.bean.resp.GoodsResp;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.net.api.UserApi;
import org.dalrerio.net.resp.RespTransformer;

public class PkgTimePresenter {

    public interface IPkgView {

        void showLoading();

        void dismissLoading();

        void showGoodsList(List<Goods> list);

    }

    private IPkgView mPkgView;

    public PkgTimePresenter(IPkgView pkgView) {
        mPkgView = pkgView;

        // The request is started here, so the view must be able to handle showLoading during
        // construction.
        getPkgTimes();
    }

    public void getPkgTimes() {
        mPkgView.showLoading();
        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        userApi.getGoodsList()
                .compose(new RespTransformer<>())
                .map(new Function<GoodsResp, List<Goods>>() {
                    @Override
                    public List<Goods> apply(GoodsResp goodsResp) throws Exception {
                        List<Goods> list = new ArrayList<>();
                        for (Goods goods : goodsResp.goodsList) {
                            // Only goods whose goods_type equals FEE_TIME are kept. For example,
                            // FEE_FLOW, FEE_TIME, FEE_TIME give two items, in the order the server
                            // sent them.
                            if (goods.goods_type == Constants.FEE_TIME) {
                                list.add(goods);
                            }
                        }
                        return list;
                    }
                })
                .subscribe(new SingleObserver<List<Goods>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Goods> goodsList) {
                        mPkgView.showGoodsList(goodsList);
                        mPkgView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPkgView.dismissLoading();
                        ToastUtils.toastMsg(e.getMessage());
                    }
                });
    }
}
