package app.main.ui.main

/**
 * Camera permission request
 */
suspend fun HomeFragment.runCameraPermissionRequest() {
    // Suspends until the underlying permission request returns.
    requestCameraPermission()
}
