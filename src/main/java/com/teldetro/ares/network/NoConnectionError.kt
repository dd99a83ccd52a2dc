package com.teldetro.ares.network

/** Published on AresBus when the backend could not be reached. */
class NoConnectionError
