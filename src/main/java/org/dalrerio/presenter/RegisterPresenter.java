/*
 * Drives the registration screen. register sorts one input into a phone or an email and posts it
 * with the password, the verification code, an optional referral code and the device id.
 * sendVerifyCode asks the server to text or email a code to the same kind of input. Both requests
 * go through RespTransformer, so the callbacks run on the main thread, and a non-success reply is
 * toasted. The loading spinner and the send dialog are each dismissed on both success and failure.
 */
package org.dalrerio.presenter;

import android.text.TextUtils;

import com.pingan.baselib.util.FormatUtils;
import com.pingan.baselib.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.dalrerio.Constants;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.net.api.UserApi;
import org.dalrerio.net.resp.RespTransformer;

public class RegisterPresenter {

    public interface IRegView {

        void showLoading();

        void dismissLoading();

        void regSuccess();

        void sendSuccess();

        void showSendDialog();

        void dismissSendDialog();
    }

    private IRegView mRegView;

    public RegisterPresenter(IRegView regView) {
        mRegView = regView;
    }

    public void register(String username, String pwd, String code, String recomCode) {
        // The spinner is shown before validation, so the invalid-input branch below has to dismiss
        // it itself before returning.
        mRegView.showLoading();
        String phone = "";
        String email = "";
        // Here the phone test runs first, while sendVerifyCode tests email first. The field that
        // is not matched is sent as an empty string.
        if (FormatUtils.isPhone(username)) {
            phone = username;
        } else if (FormatUtils.isEmail(username)) {
            email = username;
        } else  {
            ToastUtils.toastMsg("手机号或邮箱格式不正确");
            mRegView.dismissLoading();
            return;
        }

        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        // The password, code and referral code are not checked locally. recomCode is sent as
        // use_recommend_code and Constants.UUID as the device id.
        userApi.register(phone, email, pwd, Constants.UUID, code, recomCode)
                .compose(new RespTransformer<>())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        mRegView.regSuccess();
                        mRegView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.toastMsg(throwable.getMessage());
                        mRegView.dismissLoading();
                    }
                });

    }

    /**
     * Rejects empty input before any format check, so an empty field gets its own prompt.
     */
    public void sendVerifyCode(String username) {

        if (TextUtils.isEmpty(username)) {
            ToastUtils.toastMsg("请输入手机号或邮箱");
            return;
        }

        String email = "";
        String phone = "";
        // sendtype is 2 for an email code and 1 for an SMS code. For example, "13800000000" (if it
        // passes the phone check) gives sendtype 1, phone set and email "".
        int sendtype = 0;
        if (FormatUtils.isEmail(username)) {
            sendtype = 2;
            email = username;
        } else if (FormatUtils.isPhone(username)) {
            sendtype = 1;
            phone = username;
        } else  {
            ToastUtils.toastMsg("手机号或邮箱格式不正确");
            return;
        }

        // The send dialog is shown only once the input is valid, so the early returns need no
        // cleanup.
        mRegView.showSendDialog();
        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        // checktype is fixed at 1, the same value BindPresenter sends.
        userApi.sendVerifyCode(sendtype, 1, email, phone)
                .compose(new RespTransformer<>())
                .subscribe(new SingleObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        mRegView.sendSuccess();
                        mRegView.dismissSendDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toastMsg(e.getMessage());
                        mRegView.dismissSendDialog();
                    }
                });

    }
}
