/*
 * Builds a Retrofit service for an interface, with OkHttp carrying a CommonParamsInterceptor,
 * RxJava2 call adapters, and converters for plain values and JSON.
 */
package org.dalrerio.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import org.dalrerio.net.interceptor.CommonParamsInterceptor;

public class ApiGenerator {

    /**
     * The JVM system property that points the API elsewhere, e.g. at a server on this machine.
     */
    public static final String BASE_URL_PROPERTY = "dalrerio.api.baseUrl";
    private static final String BASE_URL = "http://www.medportal.example/";

    public static <T> T createApi(Class<T> clazz) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
