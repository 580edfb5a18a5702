/*
 * Logs a user in with either an email or a phone number. On success it stores the returned user in
 * the user's Realm, replacing any earlier user, and saves the id, phone, email and the entered
 * password in preferences. The view is then told whether the login succeeded, and the spinner is
 * dismissed in both cases. The stored user id is what CommonParamsInterceptor later attaches to
 * requests, and the single stored User is what MePresenter reads.
 */
package org.dalrerio.presenter;

import com.pingan.baselib.util.FormatUtils;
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

public class LoginPresenter {

    private static final String DEFAULT_PWD = "YOUR_DEFAULT_PASSWORD";

    public interface ILoginView {

        void showLoading();

        void dismissLoading();

        void loginSuccess();

        void loginFailed();
    }

    private ILoginView mLoginView;

    public LoginPresenter(ILoginView loginView) {
        mLoginView = loginView;
    }

    public void login(String username, String password) {
        // No local validation happens: an empty or malformed username still goes to the server,
        // which rejects it through the error path.
        mLoginView.showLoading();

        boolean byEmail = FormatUtils.isEmail(username);
        String mobile = byEmail ? "" : username;
        String email = byEmail ? username : "";
        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        userApi.login(mobile, email, Constants.UUID, password)
                .compose(new RespTransformer<>())
                .subscribe(new SingleObserver<LoginResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        final User user = loginResp.user;
                        // RealmManager is initialised with this user's id before getRealm is
                        // called. That order lets the Realm that is fetched next belong to the
                        // user who just logged in.
                        RealmManager.getInstance().init(user.id);
                        Realm realm = RealmManager.getInstance().getRealm();

                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Every existing User row is deleted before the new one is
                                // written, so at most one user remains. MePresenter depends on
                                // this when it takes the first User it finds.
                                realm.where(User.class).findAll().deleteAllFromRealm();
                                realm.copyToRealmOrUpdate(user);
                            }
                        });

                        SpUtils.getInstance().setParam(App.getInstance(), Constants.SP_USERID, user.id);
                        SpUtils.getInstance().setParam(App.getInstance(), Constants.SP_PHONE, user.phone);
                        SpUtils.getInstance().setParam(App.getInstance(), Constants.SP_EMAIL, user.email);
                        // The password saved is the one the user typed. It is read from the
                        // enclosing method's parameter, not taken from the reply.
                        SpUtils.getInstance().setParam(App.getInstance(), Constants.SP_PWD, password);
                        // The Realm is closed only after the transaction and the preference writes
                        // have finished.
                        realm.close();

                        mLoginView.loginSuccess();
                        mLoginView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toastMsg(e.getMessage());
                        mLoginView.loginFailed();
                        mLoginView.dismissLoading();
                    }
                });
    }
}
