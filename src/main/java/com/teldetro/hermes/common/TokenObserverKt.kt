/*
 * Shares token strings through a flow with a replay of one, so new collectors receive the latest
 * emitted value.
 */
@file:JvmName("TokenObserverKt")

package com.teldetro.hermes.common

import kotlinx.coroutines.flow.MutableSharedFlow

internal val ObservableToken = MutableSharedFlow<String>(1)
