package com.teldetro.katana;

import android.os.Handler;
import android.os.Looper;

import com.teldetro.katana.api.TicketApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Katana's state: the app's configuration and the ticket service built from it. */
public final class AppContext {
    public static final String BASE_URL = "https://katana.service.example/api/";

    public static Config config;
    public static TicketApi api;

    private AppContext() {
    }

    /**
     * This must run before api or config is read, since both stay null until then.
     */
    public static void init(Config config) {
        AppContext.config = config;
        // Answers are handed to the main thread, where the screens read them.
        Handler main = new Handler(Looper.getMainLooper());
        // Retrofit requires the base url to end in "/". Callbacks run on the main thread through
        // the handler.
        api = new Retrofit.Builder().baseUrl(config.getBaseUrl()).callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create()).build().create(TicketApi.class);
    }
}
