/*
 * Declares the camera, flash, gallery and permission actions the main screen's navigator must
 * provide.
 */
package app.main.ui.main

import app.main.base.BaseNavigator

interface MainFragmentNavigator : BaseNavigator {

    fun toggleCamera()

    fun toggleFlash()

    fun captureImage()

    fun selectImageFromGallery()

    fun onCameraPermissionRequested(isFromPermissionDialog: Boolean)

    fun reloadCamera()
}
