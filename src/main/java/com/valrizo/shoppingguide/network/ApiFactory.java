/*
 * Builds a Retrofit ApiService that parses JSON with Gson and returns RxJava 2 Observables.
 */
package com.valrizo.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口服务；系统属性 api.base.url 设置时，请求改发到该地址
 */
public class ApiFactory {

    public static final String BASE_URL = "http://mapi.guide.example/";

    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * A new Retrofit instance is built on each call. When the api.base.url system property is set,
     * it overrides the baseUrl argument, which is only the fallback. Retrofit rejects a base URL
     * whose path does not end in '/'.
     */
    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
