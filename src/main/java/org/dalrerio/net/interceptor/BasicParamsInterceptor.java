/*
 * Rewrites each request before it proceeds. A form POST gets a new form body with the original
 * fields followed by the configured params; any other request gets them appended as URL query
 * parameters. The Builder collects params in insertion order.
 */
package org.dalrerio.net.interceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds its params to every request: into the form body of a form POST, else into the URL's query.
 */
public class BasicParamsInterceptor implements Interceptor {

    private final Map<String, String> mParams;

    private BasicParamsInterceptor(Map<String, String> params) {
        mParams = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if ("POST".equals(request.method()) && request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                // addEncoded keeps the original fields' encoding as it is, so they are not encoded
                // twice.
                form.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                // Params are added raw and encoded here; a name already in the form is added
                // again, not replaced.
                form.add(param.getKey(), param.getValue());
            }
            builder.post(form.build());
        } else {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(url.build());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {

        private final Map<String, String> mParams = new LinkedHashMap<>();

        public Builder addParam(String key, String value) {
            mParams.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            // The builder's map is handed over, not copied, so later addParam calls on the same
            // builder change this interceptor too.
            return new BasicParamsInterceptor(mParams);
        }
    }
}
