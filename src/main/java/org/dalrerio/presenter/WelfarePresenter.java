/*
 * Loads banner entries for the welfare screen and handles the sign-in claim. getBanner shows
 * whatever is cached in Realm straight away, then fetches the list over the network, writes it
 * into Realm and shows the cache again, so showBanner can be called twice per load. sign posts the
 * current user id and reports signing, then success or failure, to the view, with a toast for each
 * outcome.
 */
package org.dalrerio.presenter;

import com.pingan.baselib.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.dalrerio.bean.BannerEntity;
import org.dalrerio.bean.resp.BannerResp;
import org.dalrerio.manager.AccountManager;
import org.dalrerio.manager.RealmManager;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.net.api.UserApi;
import org.dalrerio.net.resp.RespTransformer;

public class WelfarePresenter {
    private IWelfareView mWelfareView;

    public WelfarePresenter(IWelfareView welfareView) {
        mWelfareView = welfareView;
    }

    public void getBanner() {
        // Reading the cache first gives the screen content while the request runs; with an empty
        // database the view receives an empty list.
        getBannerFromDb();
        getBannerFromHttp();

    }

    public void getBannerFromDb() {
        Realm realm = RealmManager.getInstance().getRealm();

        RealmResults<BannerEntity> bannerEntities = realm.where(BannerEntity.class).findAll();
        // Detached copies are needed because the realm is closed on the next line, and managed
        // results stop being usable once it is.
        List<BannerEntity> bannerEntityList = realm.copyFromRealm(bannerEntities);
        realm.close();
        mWelfareView.showBanner(bannerEntityList);
    }

    public void getBannerFromHttp() {
        UserApi userApi = ApiGenerator.createApi(UserApi.class);

        userApi.getBannerList().compose(new RespTransformer<BannerResp>())
                .subscribe(new SingleObserver<BannerResp>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(final BannerResp value) {

                        Realm realm = RealmManager.getInstance().getRealm();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Entries whose primary keys match are overwritten and new ones
                                // are added, but cached banners that the response omits are not
                                // removed.
                                realm.copyToRealmOrUpdate(value.bannerEntities);
                            }
                        });
                        realm.close();
                        // Re-reading from the database instead of showing value.bannerEntities
                        // means the view gets the merged cache, including older entries kept
                        // above.
                        getBannerFromDb();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view is not called, so the banners shown by the earlier
                        // cache read stay on screen.
                        ToastUtils.toastMsg(e.getMessage());
                    }
                });
    }

    public void sign() {
        // The view hears signing before the request, then exactly one of signSuccess or signFailed
        // once it completes.
        mWelfareView.signing();
        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        userApi.sign(AccountManager.getUserId())
                .compose(new RespTransformer<Void>())
                .subscribe(new SingleObserver<Void>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Void value) {
                        ToastUtils.toastMsg("领取成功");
                        mWelfareView.signSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toastMsg(e.getMessage());
                        mWelfareView.signFailed();

                    }
                });
    }

    public interface IWelfareView {
        void showBanner(List<BannerEntity> bannerEntities);
        void signSuccess();

        void signing();

        void signFailed();
        void showLoading();
        void dismissLoading();
    }
}
