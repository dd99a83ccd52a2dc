/*
 * Models the reply to an OTP send request, which Moshi parses and Android components pass around
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the same sequence:
 * reference, timeout, phone number, code length, then the nested inbound model.
 */
package com.evtetra.sdk.core.model.response.otp

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.evtetra.sdk.core.network.BaseResult

@Suppress("CanBeParameter")
data class SendOtpResult constructor(

    @Json(name = "reference")
    val reference: String? = null,

    @Json(name = "timeout")
    val timeout: Int?,

    @Json(name = "phoneNumber")
    val phoneNumber: String?,

    @Json(name = "length")
    val otpCodeLength: Int?,

    @Json(name = "inbound")
    val inboundModel: InboundModel?
) : BaseResult(), Parcelable {

    // Nullable fields are preceded by a presence flag (1 = present, 0 = null)
    @Suppress("ComplexCondition")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) InboundModel.CREATOR.createFromParcel(parcel) else null,
    )

    /**
     * For example, timeout = 60 and inboundModel = null write the reference, 1, 60, the
     * phoneNumber, the length flag and value, then a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reference)
        if (timeout != null) {
            parcel.writeInt(1)
            parcel.writeInt(timeout)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(phoneNumber)
        if (otpCodeLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(otpCodeLength)
        } else {
            parcel.writeInt(0)
        }
        if (inboundModel != null) {
            parcel.writeInt(1)
            // The nested model is written inline, so the constructor's CREATOR call reads exactly
            // its three strings right after the flag.
            inboundModel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Parcelable readers rebuild instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SendOtpResult> {
        override fun createFromParcel(parcel: Parcel): SendOtpResult {
            return SendOtpResult(parcel)
        }

        override fun newArray(size: Int): Array<SendOtpResult?> {
            return arrayOfNulls(size)
        }
    }
}
