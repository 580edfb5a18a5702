/*
 * Publishes itself in a static field during onCreate, before setting up XLog at all levels and
 * ToastUtils, so getInstance returns null until then.
 */
package org.dalrerio;

import android.app.Application;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.pingan.baselib.util.ToastUtils;

public class App extends Application {

    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        XLog.init(LogLevel.ALL);
        ToastUtils.init(this);
    }
}
