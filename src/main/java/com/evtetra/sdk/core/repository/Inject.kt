package com.evtetra.sdk.core.repository

import com.evtetra.sdk.core.di.RepositoryModule

/** Looks the dependency up in RepositoryModule on first use. */
internal inline fun <reified T> inject(): Lazy<T> = lazy { RepositoryModule.get(T::class.java) }
