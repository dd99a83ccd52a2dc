// Stand-in for AndroidVideoCache's caching proxy: a pass-through that hands back the original URL and caches nothing.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    HttpProxyCacheServer() {
    }

    /** Returns the URL unchanged: players stream straight from the origin. */
    public String getProxyUrl(String url) {
        return url;
    }

    /** Accepted and ignored: nothing is cached, so there is never cache progress to report. */
    public void registerCacheListener(CacheListener cacheListener, String url) {
        if (cacheListener == null || url == null) {
            throw new NullPointerException("cacheListener and url must not be null");
        }
    }

    public static final class Builder {

        public Builder(Context context) {
            if (context == null) throw new NullPointerException("context must not be null");
        }

        /** Accepted for the callers' configuration; the pass-through stores nothing on disk. */
        public Builder maxCacheSize(long maxSize) {
            if (maxSize <= 0) throw new IllegalArgumentException("Max size must be positive number!");
            return this;
        }

        /** Accepted for the callers' configuration; the pass-through stores nothing on disk. */
        public Builder maxCacheFilesCount(int count) {
            if (count <= 0) throw new IllegalArgumentException("Max count must be positive number!");
            return this;
        }

        public HttpProxyCacheServer build() {
            // Unlike the real proxy, no local server socket or thread is started.
            return new HttpProxyCacheServer();
        }
    }
}
