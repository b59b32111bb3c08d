/*
 * Lazily builds one shared Retrofit and one Api from it, both guarded by the class lock. The base
 * URL is read only when getRetrofit first runs, so anything that sets traveller.api.url must do so
 * before that call.
 */
package com.vallatro.traveller.utilities.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the shared Retrofit and Api; the base URL comes from system property traveller.api.url. */
public class ServiceGenerator {

    private static Retrofit retrofit;
    private static Api api;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("traveller.api.url", "http://127.0.0.1:8080/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static synchronized Api getApi() {
        // getRetrofit runs first, so the Api is always built on the shared Retrofit and its base
        // URL.
        if (api == null) {
            api = getRetrofit().create(Api.class);
        }
        return api;
    }
}
