/*
 * A pair of callbacks for the registration outcome; neither method receives error details or
 * response data.
 */
package com.teldetro.hermes.core.interfaces

interface HermesRegisterListener {
    fun registerFailure()

    fun registerSuccess()
}
