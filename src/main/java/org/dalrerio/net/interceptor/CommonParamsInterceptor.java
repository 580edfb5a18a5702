/*
 * Adds common parameters to every request that passes through this interceptor by building a fresh
 * parameter interceptor on each call and letting it handle the chain. A current timestamp is
 * always added; the user id is added only when one is stored.
 */
package org.dalrerio.net.interceptor;

import com.pingan.baselib.util.AppUtils;
import com.pingan.baselib.util.SpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.dalrerio.App;
import org.dalrerio.Constants;

public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        AppUtils.getVersionName();

        // The stored id is written by LoginPresenter after a successful login, and 0 is the
        // fallback when nothing is stored, so 0 means no user.
        int userId = (int) SpUtils.getInstance().getParam(App.getInstance(), Constants.SP_USERID, 0);

        BasicParamsInterceptor.Builder builder = new BasicParamsInterceptor.Builder();

        if (userId > 0) {
            builder.addParam("userId", String.valueOf(userId));
        }

        Interceptor interceptor = builder
                .addParam("timestamp", String.valueOf(System.currentTimeMillis()))
                .build();
        return interceptor.intercept(chain);
    }
}
