/*
 * Turns an image URL into a Bitmap by fetching it through the shared ApiClient's downloadFile and
 * decoding the returned stream. A failed download yields null instead of throwing, because
 * downloadFile catches and logs its own errors.
 */
package com.evtetra.sdk.core.network.client

import android.graphics.Bitmap
import com.evtetra.sdk.core.DefaultDispatcherProvider
import com.evtetra.sdk.core.DispatcherProvider
import com.evtetra.sdk.core.di.DataSourceModule
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.utils.decode
import java.io.InputStream
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ImageDownloader(
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider(),
    private val apiClient: ApiClient = DataSourceModule.client
) {

    private var job: CompletableJob? = null

    private val errorHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Logger.error(exception.message)
    }

    /**
     * Returns null when no stream comes back. Otherwise the result is whatever decode produces
     * from the stream.
     */
    suspend fun load(url: String): Bitmap? {
        val inputStream: InputStream? = apiClient.downloadFile(url)
        return inputStream?.decode()
    }
}
