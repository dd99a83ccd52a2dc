/*
 * Models a nested response payload that extends BaseResponse. Data holds nullable arrays of
 * CustomParam and Package, an OtherPackages group, a localization map and a required
 * landing_options. Every field except landing_options has a null default, so it can be omitted
 * when constructing. Data and OtherPackages override equals and hashCode because Kotlin data
 * classes compare array properties by reference. Their overrides compare and hash arrays by
 * content, so two separately built but identical payloads are equal.
 */
package app.main.model.response

import androidx.b.a_2

data class PackagesResponse(
    val data: Data? = null
) : BaseResponse() {
    data class CustomParam(
        val dlu: Boolean? = null,
        val trialText: String? = null
    )

    data class Package(
        val description: String? = null,
        val isTrial: Boolean? = null,
        val json_data: JsonData? = null,
        val name: String? = null,
        val package_id: String? = null,
        val period: String? = null,
        val price: String? = null,
        val priceDescription: String? = null,
        val title: String? = null
    )

    data class Data(
        val customParams: Array<CustomParam?>? = null,
        val other_packages: OtherPackages? = null,
        val packages: Array<Package?>? = null,
        val localizationTexts: a_2<String, String>? = null,
        val landing_options: InitResponse.LandingOptions
    ) {
        // Arrays are compared by content; landing_options takes no part in equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The javaClass check rejects null and other types before the unchecked cast below.
            if (javaClass != other?.javaClass) return false

            other as Data

            // A null array equals only another null array; a non-null one needs a non-null
            // counterpart with equal elements in the same order.
            if (customParams != null) {
                if (other.customParams == null) return false
                if (!customParams.contentEquals(other.customParams)) return false
            } else if (other.customParams != null) return false
            // This relies on OtherPackages' own content-based equals, not reference comparison.
            if (other_packages != other.other_packages) return false
            if (packages != null) {
                if (other.packages == null) return false
                if (!packages.contentEquals(other.packages)) return false
            } else if (other.packages != null) return false
            if (localizationTexts != other.localizationTexts) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds the four hashes with multiplier 31, with null contributing 0; e.g. hashes 1,
            // 0, 2, 0 give ((1*31+0)*31+2)*31+0 = 29853. landing_options is left out so that the
            // hash stays consistent with equals.
            var result = customParams?.contentHashCode() ?: 0
            result = 31 * result + (other_packages?.hashCode() ?: 0)
            result = 31 * result + (packages?.contentHashCode() ?: 0)
            result = 31 * result + (localizationTexts?.hashCode() ?: 0)
            return result
        }
    }

    data class Text(
        val opast: String? = null,
        val opbt: String? = null
    )

    data class JsonData(
        val extraPackageInfo: String? = null
    )

    data class OtherPackages(
        val packages: Array<Package>? = null,
        val texts: Array<Text?>? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as OtherPackages

            // Follows the same null rules as Data: both arrays null, or both non-null with
            // element-wise equal contents.
            if (packages != null) {
                if (other.packages == null) return false
                if (!packages.contentEquals(other.packages)) return false
            } else if (other.packages != null) return false
            if (texts != null) {
                if (other.texts == null) return false
                if (!texts.contentEquals(other.texts)) return false
            } else if (other.texts != null) return false

            return true
        }

        override fun hashCode(): Int {
            // Mirrors equals by using the content hashes of both arrays, with null counted as 0.
            var result = packages?.contentHashCode() ?: 0
            result = 31 * result + (texts?.contentHashCode() ?: 0)
            return result
        }
    }
}
