/*
 * Unwraps a BaseResp for callers, so presenters receive only the payload. The request is
 * subscribed on the IO scheduler, a reply whose state is not the success code is turned into an
 * error, and results and errors are delivered on the Android main thread.
 */
package org.dalrerio.net.resp;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.dalrerio.net.ApiError;
import org.dalrerio.net.ErrorCode;

/**
 * 全局处理返回状态
 */
public class RespTransformer<T> implements SingleTransformer<BaseResp<T>, T> {

    @Override
    public SingleSource<T> apply(Single<BaseResp<T>> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResp<T>, T>() {
                    @Override
                    public T apply(BaseResp<T> baseResp) throws Exception {
                        // Case is ignored when matching the success code. The thrown ApiError
                        // carries the server's state and msg into the subscriber's onError, where
                        // the presenters toast its message.
                        if (!ErrorCode.SUCCESS.equalsIgnoreCase(baseResp.state)) {
                            throw new ApiError(baseResp.state, baseResp.msg);
                        }
                        return baseResp.info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
