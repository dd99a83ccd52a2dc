/*
 * Gathers extension functions over Android types for opening system screens, showing snackbars and
 * dialogs whose text follows a LiveData, checking installed packages and opening PDFs. Most
 * launchers catch a known failure, report it to Crashlytics, then fall back or return null or
 * false. dialog builds through dialogBuilder and hands off to addObserverAndShow, while openPDF
 * and openPdfUri route through grantReadAccessForUri.
 */
package app.main.utils.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File

/**
 * Builds an empty Intent and runs the lambda with it as receiver, so callers set action, data and
 * extras inline.
 */
@Suppress("UNUSED_PARAMETER")
inline fun intent(builder: Intent.() -> Unit) = Intent().apply(builder)

fun Context.openAppSettings() {
    val intent = Intent().apply {
        this.addCategory(Intent.CATEGORY_DEFAULT)
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
        // NEW_TASK lets this start from a non-activity Context; NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the settings screen off the back stack and the recents list.
        flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    }
    startActivity(intent)
}

/**
 * Shows a snackbar over the activity's content view with the current text and keeps it subscribed
 * to the LiveData; if any step throws, the exception is logged and null is returned.
 */
fun FragmentActivity.snackBar(text: LiveData<String>, duration: Int) : Snackbar?
{
    val snackBar = try {
        // A null LiveData value becomes the literal text "null" through toString.
        Snackbar.make(findViewById(android.R.id.content), text.value.toString(), duration).also {
            it.show()
            val observer = SnackBarObserver(it)
            text.observe(this, observer)
            it.addCallback(SnackBarCallback(text, observer))
            it.view.elevation = 30f
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }

    return snackBar
}

fun AppCompatActivity.dialog(
    message: LiveData<String>,
    @StringRes positiveButtonText: Int = android.R.string.ok,
    positiveButtonListener: (DialogInterface) -> Unit = { dialog -> dialog.dismissSafely() },
    @StringRes negativeButtonText: Int = android.R.string.cancel,
    negativeButtonListener: ((DialogInterface) -> Unit)? = null
) {
    val builder = dialogBuilder()
    // Only the value at build time is set here; later changes reach the dialog through the
    // observer added in addObserverAndShow.
    builder.setMessage(message.value)
    builder.setPositiveButton(positiveButtonText) { d, _ ->
        positiveButtonListener(d)
    }

    // Without a negative listener no negative button is added, so negativeButtonText is ignored.
    if (negativeButtonListener != null) {
        builder.setNegativeButton(negativeButtonText) { d, _ ->
            negativeButtonListener(d)
        }
    }

    builder.addObserverAndShow(this, message)
}

fun Context.dialogBuilder(overrideThemeResId: Int = 0) = AlertDialog.Builder(this, overrideThemeResId)

fun Context.isAppInstalled(uri: String): Boolean {
    return try {
        // Only existence matters: the returned info is discarded and a missing package maps to
        // false.
        packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context.isAppEnabled(uri: String): Boolean {
    return try {
        val pi = packageManager.getApplicationInfo(uri, 0)
        pi.enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context.fileToUri(file : File) : Uri
{
    // The authority is the package name plus ".provider"; it must match a FileProvider declared
    // for this app, or getUriForFile throws.
    return FileProvider.getUriForFile(this, "${applicationContext?.packageName}.provider", file)
}

fun Context.openPDF(pdfFile : Uri) {
    openPdfUri(pdfFile,true)
}

/**
 * Opens a viewer chooser; if no activity handles it, logs the error and offers a send chooser with
 * the file as a stream. An ActivityNotFoundException from that fallback reaches the caller.
 */
fun Context.openPdfUri(fileUri: Uri, grantAccess: Boolean = false) {
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
            setDataAndType(fileUri, "application/pdf")
            grantReadAccessForUri(grantAccess, this, fileUri)
        }
        startActivity(Intent.createChooser(intent, null))
    } catch (e: ActivityNotFoundException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_STREAM, fileUri)
            grantReadAccessForUri(grantAccess, this,fileUri)
        }
        startActivity(Intent.createChooser(intent, null))
    }
}

/**
 * Only when grantAccess is true, gives each package whose activity resolves the intent under
 * MATCH_DEFAULT_ONLY read permission on fileUri.
 */
private fun Context.grantReadAccessForUri(grantAccess: Boolean, intent: Intent, fileUri: Uri) {
    if (grantAccess) {
        val resolvedActivities = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        for (resolved in resolvedActivities)
            grantUriPermission(
                resolved.activityInfo.packageName, fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
    }
}

/**
 * Converts dp to px with the display density and truncates: at density 2.625, 3dp gives 7.875 and
 * returns 7.
 */
fun Context.dipToPixels(dipValue: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, resources.displayMetrics).toInt()

fun Context.openStorePage(packageToOpen: String = "") {
    // A blank or empty argument falls back to this app's own package name.
    val parsedPackageToOpen = if(!packageToOpen.isBlank()) packageToOpen else this.packageName
    try {
        // The market scheme needs a store app; without one, the web listing for the same id is
        // opened.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$parsedPackageToOpen")))
    } catch (e: ActivityNotFoundException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$parsedPackageToOpen")
            )
        )
    }
}

/**
 * Keeps the dialog's message in sync with the LiveData while the owner is active. If show throws,
 * the lifecycle state is set as a Crashlytics key before the exception is logged; the created
 * dialog is returned either way.
 */
fun AlertDialog.Builder.addObserverAndShow(lifecycleOwner: LifecycleOwner, message: LiveData<String>): AlertDialog {
    val dialog = create()

    val observer = Observer<String> { dialog.setMessage(it) }
    // Without this listener the observer would stay registered after dismissal until the owner is
    // destroyed.
    dialog.setOnDismissListener { message.removeObserver(observer) }

    message.observe(lifecycleOwner, observer)
    try {
        dialog.show()
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().setCustomKey(
            "current state of parent",
            lifecycleOwner.lifecycle.currentState.name
        )
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return dialog
}

fun Context.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun DialogFragment.dismissSafely(){
    try {
        // Allowing state loss lets dismissal go ahead after the host has saved its state; any
        // throwable is logged rather than propagated.
        dismissAllowingStateLoss()
    } catch (tr: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(tr)
    }
}

fun DialogInterface.dismissSafely()
{
    try {
        dismiss()
    } catch (tr: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(tr)
    }
}
