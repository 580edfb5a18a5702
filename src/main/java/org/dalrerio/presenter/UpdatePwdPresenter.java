/*
 * Sends a new password for the current account through the user API and drives the view's loading
 * indicator around the request. showLoading comes first, and dismissLoading follows on both
 * outcomes: after updateSuccess on success, or after a toast of the error message on failure.
 */
package org.dalrerio.presenter;

import com.pingan.baselib.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.dalrerio.manager.AccountManager;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.net.api.UserApi;
import org.dalrerio.net.resp.RespTransformer;

public class UpdatePwdPresenter {
    private IUpdatePwdView mUpdatePwdView;

    public UpdatePwdPresenter(IUpdatePwdView updatePwdView) {
        mUpdatePwdView = updatePwdView;

    }

    public void updatePwd(String pwd) {
        mUpdatePwdView.showLoading();
        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        // The account id comes from AccountManager, so this needs a stored login; the password is
        // passed through exactly as given, with no local checks.
        userApi.updatePwd(AccountManager.getUserId(), pwd)
                .compose(new RespTransformer<Void>())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object value) {
                        mUpdatePwdView.updateSuccess();
                        mUpdatePwdView.dismissLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toastMsg(e.getMessage());
                        mUpdatePwdView.dismissLoading();
                    }
                });
    }

    public interface IUpdatePwdView {
        void updateSuccess();
        void showLoading();
        void dismissLoading();
    }
}
