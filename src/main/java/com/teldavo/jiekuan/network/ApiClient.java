package com.teldavo.jiekuan.network;

import android.os.Handler;
import android.os.Looper;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.util.AppHelper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit service for the whole app; its base address is the string resource base_url.
 */
public class ApiClient {

    private static ApiClient instance;

    private final ApiService apiService;

    private ApiClient() {
        // A Handler on the main looper, so its post runs each callback there.
        Handler mainThread = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppHelper.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach their callbacks on the main thread, as Retrofit does by itself only
                // where the VM is Dalvik.
                .callbackExecutor(mainThread::post)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Synchronized, so callers on any thread share one instance and one Retrofit.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
