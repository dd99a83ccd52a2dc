/*
 * Assembles a HeraRepository from a freshly built HeraService and the shared PersistentStorage
 * instance, so PersistentStorage.init must already have run.
 */
package hera.di

import hera.data.HeraRepository
import hera.data.local.PersistentStorage
import hera.data.remote.HeraService

object RepositoryModule {
    private fun provideHeraService(apiKey: String, debuggable: Boolean): HeraService {
        return NetworkModule.provideService(apiKey, debuggable)
    }

    private fun providePersistentStorage(): PersistentStorage {
        return PersistentStorage.getInstance()
    }

    /**
     * The debuggable flag becomes NetworkModule's test flag, which turns on full body logging.
     */
    fun provideHeraRepository(apiKey: String, debuggable: Boolean): HeraRepository {
        val service = provideHeraService(apiKey, debuggable)
        val persistentStorage = providePersistentStorage()

        return HeraRepository(service, persistentStorage)
    }
}
