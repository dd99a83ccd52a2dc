package com.evtetra.sdk.core.repository.init

import com.evtetra.sdk.core.model.response.init.InitResponse
import com.evtetra.sdk.core.network.Resource

/**
 * Repository interface for initializing the SDK with configuration data.
 */
internal interface InitRepository {
    /**
     * Executes the initialisation request.
     * @return A [Resource] containing the [InitResponse].
     */
    suspend fun init(): Resource<InitResponse>
}

internal fun InitRepository(): InitRepository = com.evtetra.sdk.core.di.RepositoryModule.initRepository
