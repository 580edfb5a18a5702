/*
 * Logs in automatically as soon as the presenter is built. It reads the saved phone, email and
 * password from shared preferences and sends them with a fixed device id through the user API. On
 * success, the returned user replaces every stored User in the per-user Realm database, the user
 * id is saved back to preferences, and the view is told. On failure, the error text is toasted and
 * the view gets loginFailed instead.
 */
package org.dalrerio.presenter;

import android.text.TextUtils;

import com.pingan.baselib.util.SpUtils;
import com.pingan.baselib.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import org.dalrerio.App;
import org.dalrerio.Constants;
import org.dalrerio.bean.User;
import org.dalrerio.bean.resp.LoginResp;
import org.dalrerio.manager.RealmManager;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.net.api.UserApi;
import org.dalrerio.net.resp.RespTransformer;

public class SplashPresenter {

    /**
     * Sent in place of the password when none has been saved, so a launch with no stored password
     * still attempts a login.
     */
    private static final String DEFAULT_PWD = "<default-password>";
    private ISplashView mSplashView;

    public SplashPresenter(ISplashView splashView){
        mSplashView = splashView;
        // Login starts inside the constructor, so the view must be ready to take a result callback
        // as soon as it builds this presenter.
        login();
    }


    public void login() {
        // Each lookup falls back to an empty string when the key is missing; only the password
        // gets a replacement value below.
        String phone = (String) SpUtils.getInstance().getParam(App.getInstance(), Constants.SP_PHONE,"");
        String email = (String) SpUtils.getInstance().getParam(App.getInstance(), Constants.SP_EMAIL,"");
        String pwd = (String) SpUtils.getInstance().getParam(App.getInstance(), Constants.SP_PWD,"");
        if(TextUtils.isEmpty(pwd)){
            pwd = DEFAULT_PWD;
        }

        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        userApi.login(phone,email,Constants.UUID,pwd).compose(new RespTransformer<LoginResp>())
                .subscribe(new SingleObserver<LoginResp>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(final LoginResp value) {
                        User user = value.user;
                        // The database is initialised for the returned user's id first, so the
                        // realm fetched next belongs to the logged-in account.
                        RealmManager.getInstance().init(user.id);
                        Realm realm = RealmManager.getInstance().getRealm();

                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Deleting every stored User before the copy means only the user
                                // just returned remains afterwards.
                                realm.where(User.class).findAll().deleteAllFromRealm();
                                realm.copyToRealmOrUpdate(value.user);
                            }
                        });
                        // Closed here because this instance was opened only for the transaction
                        // above.
                        realm.close();

                        // The id is saved only after the database write has completed, and before
                        // the view hears of success.
                        SpUtils.getInstance().setParam(App.getInstance(), Constants.SP_USERID, value.user.id);
                        mSplashView.loginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toastMsg(e.getMessage());
                        mSplashView.loginFailed();
                    }
                });

    }

    public interface ISplashView {
        void loginSuccess();

        void loginFailed();

        void showLoading();

        void dismissLoading();
    }
}
