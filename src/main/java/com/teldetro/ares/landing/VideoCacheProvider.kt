/*
 * Builds one caching HTTP proxy for each provider, limited to 16 MiB and 8 files. getProxyUrl
 * turns a media URL into the proxy's local URL.
 */
package com.teldetro.ares.landing

import android.content.Context
import android.util.Log
import com.danikula.videocache.CacheListener
import com.danikula.videocache.HttpProxyCacheServer
import com.teldetro.ares.helper.CacheManager

open class VideoCacheProvider(
    val context: Context,
    val cacheManager: CacheManager
) {
    /**
     * 1024 * 1024 * 16 is 16,777,216 bytes.
     */
    var proxy: HttpProxyCacheServer? = HttpProxyCacheServer.Builder(context)
        .maxCacheSize(1024 * 1024 * 16.toLong())
        .maxCacheFilesCount(8)
        .build()

    fun getProxyUrl(originalUrl: String? = "", allowFileUri: Boolean = false): String {
        // A null originalUrl is treated as an empty string, and a null proxy yields an empty URL.
        val proxyUrl = proxy?.getProxyUrl(originalUrl ?: "") ?: ""
        // Each call adds another listener that only logs cache progress.
        proxy?.registerCacheListener(CacheListener { cacheFile, url, percentsAvailable ->
            Log.i(
                javaClass.simpleName,
                "onCacheAvailable, $url, $percentsAvailable"
            )

        }, proxyUrl)
        return proxyUrl
    }
}
