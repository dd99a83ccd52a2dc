// Stand-in for Huawei HMS's advertising id client: the id is never available here.
package com.huawei.hms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /** Always fails as on a device without HMS Core: the caller's error path handles it. */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS advertising id service is not available");
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
