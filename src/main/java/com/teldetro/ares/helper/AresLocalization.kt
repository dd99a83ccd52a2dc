package com.teldetro.ares.helper

/** Marks the app's class for the texts of its language (the backend's static keys). */
interface AresLocalization
