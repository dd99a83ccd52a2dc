/*
 * Extension helpers for scaling and decoding bitmaps, dp conversion, timer text, activity and SMS
 * intents, fragment back stack and animations, delayed coroutine calls, permission checks and
 * install lookups. isExist backs startIfExist, isAppInstalled backs both mapInstallStatus and
 * chooseStartScreen, and formatSeconds goes through formatMillis. chooseStartScreen turns an init
 * result plus the installed apps into the first fragment to show.
 */
package com.evtetra.sdk.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.evtetra.sdk.core.model.response.init.AppPackageListItem
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.model.response.otp.InboundModel
import com.evtetra.sdk.ui.otp.NumberValidationFragment
import com.evtetra.sdk.ui.verificationprovider.NoProviderFragment
import com.evtetra.sdk.ui.verificationprovider.ProviderFragment

import java.io.InputStream
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The receiver must be a BitmapDrawable, or the cast throws ClassCastException. Scaling is
 * unfiltered, and width and height are exact pixels.
 */
fun Drawable.resize(
    resources: Resources,
    width: Int,
    height: Int
): Drawable {
    val bitmapSmall = Bitmap.createScaledBitmap(
        (this as BitmapDrawable).bitmap,
        width,
        height,
        false
    )
    return BitmapDrawable(resources, bitmapSmall)
}

/**
 * Treats the receiver as dp and returns rounded pixels from the system display metrics; for
 * example, 10 at density 1.5 gives 15.
 */
fun Int.toDp(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
).roundToInt()

fun PackageManager.isExist(intent: Intent): Boolean = intent.resolveActivity(this) != null

/**
 * Starts the activity only if something resolves the intent, so an unmatched intent does nothing
 * instead of throwing.
 */
fun Intent.startIfExist(context: Context) {
    context.apply {
        if (packageManager.isExist(this@startIfExist)) {
            startActivity(this@startIfExist)
        }
    }
}

/**
 * Drops sub-second parts: 125000 gives 125 seconds, which is "02:05". Minutes are not capped, so
 * an hour shows as "60:00".
 */
fun Long.formatMillis(pattern: String = "%02d:%02d"): String {
    val totalSecs = this / 1000
    val seconds = (totalSecs % 60)
    val minutes = totalSecs / 60
    return String.format(pattern, minutes, seconds)
}

fun Long.toMinutes(): Long = TimeUnit.MILLISECONDS.toMinutes(this)

/**
 * The receiver is seconds. Multiplying by 1000L keeps the math in Long, so 90 gives "01:30".
 */
fun Int.formatSeconds(): String = (this * 1000L).formatMillis()

fun FragmentManager.popAllBackStack() = popBackStack(
    null,
    FragmentManager.POP_BACK_STACK_INCLUSIVE
)

/**
 * Cancelling the returned Job before duration milliseconds pass skips the call.
 */
fun CoroutineScope.runDelayed(duration: Long, function: () -> Unit): Job = launch {
    delay(duration)
    function()
}

fun List<AppPackageListItem>.mapInstallStatus(packageManager: PackageManager): Map<String, Int> =
    hashMapOf<String, Int>().apply {
        this@mapInstallStatus.forEach {
            put(
                it.packageName,
                if (packageManager.isAppInstalled(it.packageName)) 1 else 0
            )
        }
    }

fun InputStream.decode(): Bitmap? = BitmapFactory.decodeStream(this)

fun InboundModel.toSmsIntent(): Intent = Intent(Intent.ACTION_SENDTO).apply {
    data = Uri.parse("smsto:${phoneNumber}")
    putExtra("sms_body", smsMessage)
}

fun FragmentTransaction.addDefaultAnimations() {
    val animationIn = android.R.anim.slide_in_left
    val animationOut = android.R.anim.slide_out_right
    setCustomAnimations(animationIn, animationOut, animationIn, animationOut)
}

/**
 * Null or empty names return false without a lookup, and the && means the !! runs only for a
 * non-empty name. NameNotFoundException means the app is not installed.
 */
fun PackageManager.isAppInstalled(packageName: String?): Boolean = packageName.isNullOrEmpty().not() &&
        try {
            getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

/**
 * A single denied permission makes this false.
 */
fun Context.isFlashCallPermissionsGranted(): Boolean =
    arrayOf(
        android.Manifest.permission.INTERNET,
        android.Manifest.permission.READ_PHONE_STATE,
        android.Manifest.permission.CALL_PHONE,
        android.Manifest.permission.READ_CALL_LOG,
        android.Manifest.permission.ACCESS_NETWORK_STATE
    ).none { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }

/**
 * Integer division truncates, so 3.percentageOf(8) is 300 / 8 = 37. A total of zero throws
 * ArithmeticException.
 */
fun Int.percentageOf(total: Int): Int = (this * 100 / total)

/**
 * Order decides the screen: an installed provider app first, then call in either list, then otp,
 * else no provider. The alternative list may be null, hence == true. For example, otp-only
 * providers with a call alternative pick the call screen.
 */
fun InitResult.chooseStartScreen(packageManager: PackageManager): Fragment {
    val hasAvailablePackageProvider = providerList.any {
        packageManager.isAppInstalled(it.appPackage)
    }

    val hasOTP = providerList.any { it.validationMethod == "otp" }
    val hasCall = providerList.any { it.validationMethod == "call" }
    val hasAltOTP = alternativeValidationList?.any { it.validationMethod == "otp" }
    val hasAltCall = alternativeValidationList?.any { it.validationMethod == "call" }

    return when {
        hasAvailablePackageProvider -> ProviderFragment.newInstance(this)
        // Gives priority to Flash call
        hasCall || hasAltCall == true -> NumberValidationFragment.newInstance("call")
        hasOTP || hasAltOTP == true -> NumberValidationFragment.newInstance(
            "otp"
        )
        else -> NoProviderFragment.newInstance()
    }
}

fun Long.toSeconds() = this * 1000
