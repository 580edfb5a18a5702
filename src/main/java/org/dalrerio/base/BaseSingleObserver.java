/*
 * Partial RxJava SingleObserver that logs each subscription and any error through XLog, leaving
 * onSuccess for subclasses to implement.
 */
package org.dalrerio.base;

import com.elvishew.xlog.XLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 类描述：单数据流基类订阅者
 */

public abstract class BaseSingleObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
        XLog.d("onSubscribe");
    }

    @Override
    public void onError(Throwable e) {
        XLog.e(e);
    }
}
