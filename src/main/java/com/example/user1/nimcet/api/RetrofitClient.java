/*
 * Holds one lazily built Api for the whole process. The first getInstance call builds Retrofit
 * with a Gson converter and a main-thread callback executor. Every later call returns the same
 * client and the same Api.
 */
package com.example.user1.nimcet.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared Retrofit-built Api. The base URL is the system property "exam.api.url" when set,
 * else Api.BASE_URL. Callbacks run on the main thread, so the screens update their views in them.
 */
public class RetrofitClient {

    private static RetrofitClient instance = null;
    private final Api myApi;

    private RetrofitClient() {
        // Each callback is posted to this handler, so it runs on the main looper whatever thread
        // finished the call.
        Handler mainThread = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("exam.api.url", Api.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
        myApi = retrofit.create(Api.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Api getMyApi() {
        return myApi;
    }
}
