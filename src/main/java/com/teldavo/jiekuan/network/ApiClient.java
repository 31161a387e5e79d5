package com.teldavo.jiekuan.network;

import android.os.Handler;
import android.os.Looper;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.util.AppHelper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.Executor;

/**
 * One Retrofit service for the whole app; its base address is the string resource base_url.
 */
public class ApiClient {

    private static ApiClient instance;

    private final ApiService apiService;

    private ApiClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppHelper.getString2(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the callers on the main thread, as on a device (Retrofit picks its
                // Android executor only on Dalvik, so the host needs it named).
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        apiService = retrofit.create(ApiService.class);
    }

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
