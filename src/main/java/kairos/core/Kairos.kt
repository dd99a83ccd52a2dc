package kairos.core

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.facebook.react.bridge.WritableNativeMap
import kairos.core.models.PageProductProvider
import kairos.core.models.PageResponse
import kairos.core.models.ReactPageProduct
import kairos.core.react.KairosEmitter
import manager.purchasekit.SkuDetails
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Maps display density to a bucket name; each branch holds values below the next threshold, so 1.5
 * gives xhdpi and 2.0 gives xxhdpi.
 */
private fun Activity.getDpi(): String {
    val density = this.resources.displayMetrics.density
    return if (density < 0.75f) {
        "ldpi" // (~0.75)
    } else if (density < 1f) {
        "mdpi" //(~1)
    } else if (density < 1.5f) {
        "hdpi" //(~1.5)
    } else if (density < 2.0f) {
        "xhdpi" //(~2.0)
    } else if (density < 3.0f) {
        "xxhdpi" //(~3.0)
    } else {
        "xxxhdpi" //(~4.0)
    }
}



private fun hideReactLoader() {
    val map = WritableNativeMap()
    val data = WritableNativeMap()
    data.putInt("hide", 1)
    map.putInt("type", 20)
    map.putMap("data", data)

    // With no React context the event is dropped without error.
    KairosEmitter.reactContext?.let {
        KairosEmitter.sendEvent(it, "ClientEvent", map)
    }
}

private fun Activity.getHighPerformingDevice(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    //Get Process Count.
    val processCount = Runtime.getRuntime().availableProcessors()

    //Get the per-app memory class.
    val memoryClass = activityManager.memoryClass
    val isLowRam = activityManager.isLowRamDevice

    // All three must hold: not low-RAM, at least 4 cores, memory class at least 128 MB.
    return !isLowRam && processCount >= 4 && memoryClass >= 128
}

/**
 * A null list gives null; a null entry gives a product with all fields null.
 */
fun mapPageProduct(skuDetails: List<SkuDetails?>?): List<ReactPageProduct>? {
    return skuDetails?.map { detail ->

        val priceAmountMicros = detail?.priceAmountMicros?.let { BigDecimal(it) }
        // Micros over 1,000,000 to 2 decimals, rounded up: 4990000 gives "4.99", 4991000 gives
        // "5.00".
        val priceAmount =
            priceAmountMicros?.divide(BigDecimal(1000000), 2, RoundingMode.UP)?.toPlainString()

        ReactPageProduct(
            priceText = detail?.price,
            price = priceAmount,
            period = detail?.subscriptionPeriod,
            discount = null,
            code = detail?.sku
        )
    }
}

fun mapZotloPageProduct(pageProduct: List<PageResponse.Data.PageProduct>): List<ReactPageProduct> {
    // Only ZOTLO products are kept; period is always empty for them.
    return pageProduct.filter {
        it.provider == PageProductProvider.ZOTLO.productType
    }.map {
        ReactPageProduct(
            priceText = it.priceText,
            price = it.price.toString(),
            period = "",
            discount = null,
            code = it.code
        )
    }
}
