/*
 * Drives the account-binding screen. bind checks a phone and an email locally, then posts them
 * with the logged-in user's id and a verification code. sendVerifyCode takes one input, sorts it
 * as an email or a phone and asks the server to send a code to it. Both requests go through
 * RespTransformer, so the view callbacks run on the main thread, and a non-success reply becomes a
 * toast of the server message. Each indicator is shown just before its request and dismissed on
 * both success and failure.
 */
package org.dalrerio.presenter;

import android.text.TextUtils;

import com.pingan.baselib.util.FormatUtils;
import com.pingan.baselib.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.dalrerio.manager.AccountManager;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.net.api.UserApi;
import org.dalrerio.net.resp.RespTransformer;

public class BindPresenter {

    public interface IBindView {

        void showLoading();

        void dismissLoading();

        void bindSuccess();

        void sendSuccess();

        void showSendDialog();

        void dismissSendDialog();
    }

    private IBindView mBindView;

    public BindPresenter(IBindView bindView) {
        mBindView = bindView;
    }

    /**
     * Both a phone and an email are required and must pass format checks. The code is not checked
     * locally and is left to the server to judge.
     */
    public void bind(String phone, String email, String code) {
        if (!FormatUtils.isPhone(phone)) {
            ToastUtils.toastMsg("手机号格式不正确");
            return;
        }

        if (!FormatUtils.isEmail(email)) {
            ToastUtils.toastMsg("邮箱格式不正确");
            return;
        }

        // The spinner is shown only after validation, so the early returns above never leave it on
        // screen.
        mBindView.showLoading();
        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        // The user id comes from AccountManager and is not passed in by the view, so binding
        // applies to whoever is currently logged in.
        userApi.bindAccount(phone, email, AccountManager.getUserId(), code)
                .compose(new RespTransformer<>())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        mBindView.bindSuccess();
                        mBindView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toastMsg(e.getMessage());
                        mBindView.dismissLoading();
                    }
                });
    }

    /**
     * Unlike bind, this needs only one of the two identifiers, taken from a single input field.
     */
    public void sendVerifyCode(String username) {

        if (TextUtils.isEmpty(username)) {
            ToastUtils.toastMsg("请输入手机号或邮箱");
            return;
        }

        String email = "";
        String phone = "";
        int sendtype = 0;
        // The email test runs first, so the input is sent as a phone only when it is not a valid
        // email.
        if (FormatUtils.isEmail(username)) {
            sendtype = 2;
            email = username;
        } else if (FormatUtils.isPhone(username)) {
            sendtype = 1;
            phone = username;
        } else {
            ToastUtils.toastMsg("手机号或邮箱格式不正确");
            return;
        }

        mBindView.showSendDialog();
        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        // checktype is fixed at 1, the same value the registration screen sends.
        userApi.sendVerifyCode(sendtype, 1, email, phone)
                .compose(new RespTransformer<>())
                .subscribe(new SingleObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        mBindView.sendSuccess();
                        mBindView.dismissSendDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toastMsg(e.getMessage());
                        mBindView.dismissSendDialog();
                    }
                });

    }
}
