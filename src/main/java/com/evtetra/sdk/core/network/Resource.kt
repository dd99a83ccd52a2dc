/*
 * Outcome wrapper: Success holds parsed data, and Error holds an EvteTraError.
 */
package com.evtetra.sdk.core.network

import com.evtetra.sdk.base.EvteTraError

internal sealed class Resource<out T> {
    data class Success<T>(val data: T) : Resource<T>()
    data class Error(val error: EvteTraError) : Resource<Nothing>()
}
