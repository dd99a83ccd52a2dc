package com.teldetro.ares.auth

import android.content.Intent
import com.teldetro.ares.network.NetworkFactory

// TEMP: stands until issue 13 brings com.teldetro.ares.auth.Auth into the build (delete this file then).
object Auth {
    fun init(networkFactory: NetworkFactory) = Unit
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
