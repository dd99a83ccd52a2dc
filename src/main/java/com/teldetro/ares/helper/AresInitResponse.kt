package com.teldetro.ares.helper

/** Marks the app's class for the backend's init response, which AresApplication caches and parses. */
abstract class AresInitResponse
