/*
 * Marker annotation kept in compiled classes but not visible to runtime reflection.
 */
package com.teldetro.sams.base

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
internal annotation class DefaultDispatcher
