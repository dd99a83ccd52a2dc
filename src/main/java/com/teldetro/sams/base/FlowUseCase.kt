/*
 * Base class for use cases that return a flow of DataState. invoke runs the subclass's execute and
 * turns any upstream exception into an error state that holds the exception's toString.
 */
package com.teldetro.sams.base

import com.teldetro.sams.data.DataState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal abstract class FlowUseCase<in P, R>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(parameters: P): Flow<DataState<R>> {
        return execute(parameters)
            .catch { e -> emit(DataState.error(e.toString())) }
            .flowOn(coroutineDispatcher)
    }

    protected abstract suspend fun execute(parameters: P): Flow<DataState<R>>

}
