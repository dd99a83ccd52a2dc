package com.evtetra.sdk.core.network

/**
 * The type of every response's result part.
 */
abstract class BaseResult
