/*
 * Marker annotation retained at runtime, so reflection can read it.
 */
package com.teldetro.sams.base

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
internal annotation class SuspensionFunction
