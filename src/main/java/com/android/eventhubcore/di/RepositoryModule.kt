/*
 * Creates an EventHubRepository over a freshly built API service for the given environment, on
 * every call.
 */
package com.android.eventhubcore.di

import com.android.eventhubcore.data.EventHubEnvironment
import com.android.eventhubcore.repository.EventHubRepository

object RepositoryModule {
    fun provideRepository(environment: EventHubEnvironment): EventHubRepository {
        return EventHubRepository(NetworkModule.provideService(environment))
    }
}
