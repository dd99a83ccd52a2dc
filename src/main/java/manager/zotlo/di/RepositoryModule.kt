/*
 * Builds a ZotloRepository on a service whose address and logging follow the chosen environment.
 */
package manager.zotlo.di

import manager.zotlo.models.ZotloEnvironment
import manager.zotlo.repository.ZotloRepository

object RepositoryModule {

    fun provideZotloRepository(
        apiKey: String,
        environment: ZotloEnvironment
    ): ZotloRepository {
        // Only SANDBOX turns on test mode; PRODUCTION keeps the default address.
        val isSandbox = environment == ZotloEnvironment.SANDBOX
        return ZotloRepository(
            NetworkModule.provideService(apiKey, isSandbox)
        )
    }
}
