// Stand-in for the AppsFlyer SDK: sends nothing; reports an organic install and a local, app-only id.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final String PREFS = "appsflyer_standin";

    private AppsFlyerConversionListener listener;
    private boolean conversionDelivered;

    AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** Remembers the listener; the dev key is not used since nothing is sent. */
    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        this.conversionDelivered = false;
        return this;
    }

    /** Starts the stand-in: the conversion listener is told once, on the main thread, that the install is organic. */
    public void start(Context context) {
        final AppsFlyerConversionListener target;
        synchronized (this) {
            if (listener == null || conversionDelivered) return;
            conversionDelivered = true;
            target = listener;
        }
        final Map<String, Object> organic = new HashMap<>();
        // Only af_status here; the real conversion data carries more keys, such as
        // is_first_launch.
        organic.put("af_status", "Organic");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onConversionDataSuccess(organic);
            }
        });
    }

    /** A random id made and kept on this device only. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
