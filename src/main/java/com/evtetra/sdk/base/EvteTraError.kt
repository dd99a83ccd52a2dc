/*
 * Defines a closed set of SDK error values that can cross Android component boundaries inside a
 * Parcel. Each concrete error implements Parcelable by hand, in one of three ways. Errors with
 * fixed text write only a marker int and are rebuilt as new instances. Errors that carry text
 * write that string and are rebuilt from it. NotFoundMetaMessageException writes its HTTP code and
 * rebuilds its text from it. Open classes form a chain, EvteTraError to UnexpectedException to
 * ApiExceptionException to UnexpectedApiExceptionException, so one type check can match a whole
 * family. Every nested class declares its own companion named CREATOR, so a parcel is read back as
 * the same concrete type.
 */
package com.evtetra.sdk.base

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, the compiler can check a when over it for exhaustiveness. The
 * message is open, so subclasses redeclare it as their own constructor property and also pass the
 * same value up, which keeps the two readings equal. The type extends Parcelable, not Throwable,
 * so these are values to return or deliver rather than to throw.
 */
sealed class EvteTraError(open val message: String?) : Parcelable {

    /**
     * Extends EvteTraError directly, so no check for UnexpectedException or its subclasses matches
     * it. It is not a data class, so two instances compare equal only by identity.
     */
    class ProcessCancelledByUserException : EvteTraError("Process cancelled by user") {

        /**
         * Zero tells the parcel framework that no file descriptors are inside; every
         * describeContents in this file returns the same value.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The int is only a presence marker, since the text is fixed in the constructor.
            // createFromParcel must read exactly one int back so the parcel position stays aligned
            // for whatever was written after it.
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ProcessCancelledByUserException> {
            override fun createFromParcel(parcel: Parcel): ProcessCancelledByUserException? {
                // writeToParcel always writes 1, so a round trip gives a fresh instance with the
                // same fixed text. A 0 at this position yields null, which the nullable return
                // type allows.
                return if (parcel.readInt() == 0) null else ProcessCancelledByUserException()
            }

            override fun newArray(size: Int): Array<ProcessCancelledByUserException?> {
                // Parcelable.Creator requires this for reading typed arrays; the result is an
                // array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same marker layout as ProcessCancelledByUserException. Its text lives only in the
     * constructor call, so the text can change on both sides without any change to the parcel
     * format.
     */
    class NotFoundProviderException : EvteTraError("No installed provider app") {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundProviderException> {
            override fun createFromParcel(parcel: Parcel): NotFoundProviderException? {
                return if (parcel.readInt() == 0) null else NotFoundProviderException()
            }

            override fun newArray(size: Int): Array<NotFoundProviderException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Open base for every error in this file except the two marker-only ones above. The message
     * defaults to an empty string, and an explicit null is kept as null. ApiExceptionException and
     * its subclasses are also UnexpectedException. In a when, any branch for them must come before
     * an is UnexpectedException branch, or that branch catches them first.
     */
    open class UnexpectedException(override val message: String? = "") : EvteTraError(message) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes only the possibly null message. Subclasses with a different layout override
            // this and supply their own CREATOR.
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<UnexpectedException> {
            override fun createFromParcel(parcel: Parcel): UnexpectedException? {
                // readString returns null where null was written, so a null message survives the
                // round trip. A default empty message comes back as an empty string.
                return UnexpectedException(parcel.readString())
            }

            override fun newArray(size: Int): Array<UnexpectedException?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * The message is fixed to the empty string, so a marker is written instead of the string. It
     * keeps the describeContents it inherits from UnexpectedException.
     */
    class ParseException : UnexpectedException("") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ParseException> {
            override fun createFromParcel(parcel: Parcel): ParseException? {
                // Any nonzero marker rebuilds a new instance. No text is read because the
                // constructor supplies it again.
                return if (parcel.readInt() == 0) null else ParseException()
            }

            override fun newArray(size: Int): Array<ParseException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Sits under UnexpectedException but not under ApiExceptionException, so a check for
     * ApiExceptionException does not match it.
     */
    class NotFoundSessionIdException : UnexpectedException("Session ID not found") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundSessionIdException> {
            override fun createFromParcel(parcel: Parcel): NotFoundSessionIdException? {
                return if (parcel.readInt() == 0) null else NotFoundSessionIdException()
            }

            override fun newArray(size: Int): Array<NotFoundSessionIdException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A nested class may extend a sibling declared later, as this does with ApiExceptionException.
     * So it matches checks for ApiExceptionException and UnexpectedException. Unlike
     * NotFoundBundleIdInServerException, its text is fixed and never parceled.
     */
    class NotFoundBundleIdException : ApiExceptionException("Bundle ID not found") {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This marker layout differs from the string layout of its parent. A parcel must
            // therefore be read with the CREATOR of the class that wrote it, which is what
            // Android's writeParcelable and readParcelable do by recording the class name.
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundBundleIdException> {
            override fun createFromParcel(parcel: Parcel): NotFoundBundleIdException? {
                return if (parcel.readInt() == 0) null else NotFoundBundleIdException()
            }

            override fun newArray(size: Int): Array<NotFoundBundleIdException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Middle level of the chain. Every class that extends it, directly or through
     * UnexpectedApiExceptionException, matches an is ApiExceptionException check. Its own
     * instances carry any text and parcel it as a string, the same layout UnexpectedException
     * uses.
     */
    open class ApiExceptionException(override val message: String?) : UnexpectedException(message) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ApiExceptionException> {
            override fun createFromParcel(parcel: Parcel): ApiExceptionException? {
                // Always rebuilds the base type. Each subclass declares its own CREATOR, so the
                // reader restores the concrete class, not this one.
                return ApiExceptionException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ApiExceptionException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The two fixed texts tell apart the case where meta is present but lacks an error code from
     * the NotFoundMetaException case where meta is absent. Both are parceled as a marker only.
     */
    class NotFoundErrorCodeException : ApiExceptionException("Meta object is not null, but ErrorCode is null") {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundErrorCodeException> {
            override fun createFromParcel(parcel: Parcel): NotFoundErrorCodeException? {
                return if (parcel.readInt() == 0) null else NotFoundErrorCodeException()
            }

            override fun newArray(size: Int): Array<NotFoundErrorCodeException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fixed text and marker layout, the same as NotFoundErrorCodeException. A caller tells the two
     * cases apart by type, not by parceled data.
     */
    class NotFoundMetaException : ApiExceptionException("Meta object is null") {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundMetaException> {
            override fun createFromParcel(parcel: Parcel): NotFoundMetaException? {
                return if (parcel.readInt() == 0) null else NotFoundMetaException()
            }

            override fun newArray(size: Int): Array<NotFoundMetaException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Third level of the chain. The two classes below extend it, so they match an is
     * UnexpectedApiExceptionException check as well as the ApiExceptionException and
     * UnexpectedException checks.
     */
    open class UnexpectedApiExceptionException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<UnexpectedApiExceptionException> {
            override fun createFromParcel(parcel: Parcel): UnexpectedApiExceptionException? {
                // Rebuilds from the string alone, so a subclass written with a marker or an int
                // must not be read through this CREATOR.
                return UnexpectedApiExceptionException(parcel.readString())
            }

            override fun newArray(size: Int): Array<UnexpectedApiExceptionException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keeps the describeContents it inherits. Its text is fixed, so like the other fixed-text
     * errors only a marker crosses the parcel.
     */
    class NotFoundNetworkConstantException : UnexpectedApiExceptionException("Meta's ErrorCode not found in constants") {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundNetworkConstantException> {
            override fun createFromParcel(parcel: Parcel): NotFoundNetworkConstantException? {
                return if (parcel.readInt() == 0) null else NotFoundNetworkConstantException()
            }

            override fun newArray(size: Int): Array<NotFoundNetworkConstantException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The message is derived from httpCode at construction, so only the code is parceled and the
     * text is rebuilt on read. For httpCode 404, both sides hold "Http code is 404 but Error
     * Message not found". As a data class, its equality and hashCode depend only on httpCode.
     */
    data class NotFoundMetaMessageException(val httpCode: Int) : UnexpectedApiExceptionException(
        String.format("Http code is %d but Error Message not found", httpCode)
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the raw code with no marker. The reader therefore always gets a non-null
            // instance, and any int, including 0, is a valid code.
            parcel.writeInt(httpCode)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundMetaMessageException> {
            override fun createFromParcel(parcel: Parcel): NotFoundMetaMessageException {
                // Reading the int back and passing it to the constructor runs the same formatting
                // again, so the message never has to be stored in the parcel.
                return NotFoundMetaMessageException(parcel.readInt())
            }

            override fun newArray(size: Int): Array<NotFoundMetaMessageException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A data class directly under UnexpectedException, not ApiExceptionException. Two instances
     * with equal text compare equal and share a hashCode.
     */
    data class UnknowException(override val message: String?) : UnexpectedException(message) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<UnknowException> {
            override fun createFromParcel(parcel: Parcel): UnknowException? {
                // Rebuilds from the string alone, matching the layout written just above.
                return UnknowException(parcel.readString())
            }

            override fun newArray(size: Int): Array<UnknowException?> {
                return arrayOfNulls(size)
            }
        }
    }

    //COMMON ERROR CODES
    data class NotFoundGeneralException(override val message: String?) : ApiExceptionException(message) {

        /**
         * Like every class from here to the end of the file, this is a data class under
         * ApiExceptionException that takes its text from the caller. Each is parceled as that
         * string alone and rebuilt through its own CREATOR, so the concrete type survives the
         * trip.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundGeneralException> {
            override fun createFromParcel(parcel: Parcel): NotFoundGeneralException? {
                return NotFoundGeneralException(parcel.readString())
            }

            override fun newArray(size: Int): Array<NotFoundGeneralException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike NotFoundBundleIdException, which has fixed text and writes a marker, this one parcels
     * whatever message it was given.
     */
    data class NotFoundBundleIdInServerException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundBundleIdInServerException> {
            /**
             * Declares a non-null return, narrower than the nullable one the marker classes use.
             * Kotlin accepts this as an override, and no marker check here can produce null.
             */
            override fun createFromParcel(parcel: Parcel): NotFoundBundleIdInServerException {
                return NotFoundBundleIdInServerException(parcel.readString())
            }

            override fun newArray(size: Int): Array<NotFoundBundleIdInServerException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Data class toString prints the class name and message, for example
     * NotFoundNumberParseException(message=abc), and equals also requires the same class.
     */
    data class NotFoundNumberParseException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundNumberParseException> {
            override fun createFromParcel(parcel: Parcel): NotFoundNumberParseException {
                return NotFoundNumberParseException(parcel.readString())
            }

            override fun newArray(size: Int): Array<NotFoundNumberParseException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * copy(message = ...) produces a new instance with other text. The parcel layout is unchanged,
     * because it holds only the message.
     */
    data class NotFoundInvalidException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundInvalidException> {
            override fun createFromParcel(parcel: Parcel): NotFoundInvalidException {
                return NotFoundInvalidException(parcel.readString())
            }

            override fun newArray(size: Int): Array<NotFoundInvalidException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Because equals requires the same class, two different error types with identical text never
     * compare equal.
     */
    data class NotFoundClientDeviceIdException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<NotFoundClientDeviceIdException> {
            override fun createFromParcel(parcel: Parcel): NotFoundClientDeviceIdException {
                return NotFoundClientDeviceIdException(parcel.readString())
            }

            override fun newArray(size: Int): Array<NotFoundClientDeviceIdException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * From here through InternalServerErrorException, the code has the same shape as
     * NotFoundGeneralException. Errors differ only by type, so callers must match on the class
     * rather than on the parceled content.
     */
    data class ForbiddenClientKeyNotFoundException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenClientKeyNotFoundException> {
            override fun createFromParcel(parcel: Parcel): ForbiddenClientKeyNotFoundException {
                return ForbiddenClientKeyNotFoundException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ForbiddenClientKeyNotFoundException?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ForbiddenSignatureMismathException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenSignatureMismathException> {
            override fun createFromParcel(parcel: Parcel): ForbiddenSignatureMismathException {
                // The string read here is the only data this type carries. If a field is added,
                // writeToParcel and createFromParcel must write and read it in the same order.
                return ForbiddenSignatureMismathException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ForbiddenSignatureMismathException?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ForbiddenValidationTypeException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenValidationTypeException> {
            override fun createFromParcel(parcel: Parcel): ForbiddenValidationTypeException {
                return ForbiddenValidationTypeException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ForbiddenValidationTypeException?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ForbiddenNumberBannedException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenNumberBannedException> {
            override fun createFromParcel(parcel: Parcel): ForbiddenNumberBannedException {
                return ForbiddenNumberBannedException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ForbiddenNumberBannedException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * hashCode follows the message, so instances with equal text act as one entry when used as
     * keys in a HashSet or a map.
     */
    data class ForbiddenNoWaitingOtpValidationException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenNoWaitingOtpValidationException> {
            override fun createFromParcel(parcel: Parcel): ForbiddenNoWaitingOtpValidationException {
                return ForbiddenNoWaitingOtpValidationException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ForbiddenNoWaitingOtpValidationException?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ForbiddenOtpPasswordInvalidException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenOtpPasswordInvalidException> {
            override fun createFromParcel(parcel: Parcel): ForbiddenOtpPasswordInvalidException {
                return ForbiddenOtpPasswordInvalidException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ForbiddenOtpPasswordInvalidException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same string-only layout. A marker-based class would not be a drop-in replacement, because
     * the two write different data into the parcel.
     */
    data class ForbiddenMaxTryCountException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenMaxTryCountException> {
            override fun createFromParcel(parcel: Parcel): ForbiddenMaxTryCountException {
                return ForbiddenMaxTryCountException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ForbiddenMaxTryCountException?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ForbiddenEncryptionRequiredException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenEncryptionRequiredException> {
            override fun createFromParcel(parcel: Parcel): ForbiddenEncryptionRequiredException {
                return ForbiddenEncryptionRequiredException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ForbiddenEncryptionRequiredException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The declaration is wrapped across two lines, but it behaves exactly like its neighbours: the
     * message is passed to ApiExceptionException and parceled as a string.
     */
    data class ForbiddenNotFoundSuccessValidationException(override val message: String?) :
        ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenNotFoundSuccessValidationException> {
            override fun createFromParcel(parcel: Parcel): ForbiddenNotFoundSuccessValidationException {
                return ForbiddenNotFoundSuccessValidationException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ForbiddenNotFoundSuccessValidationException?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ForbiddenExpiredValidationException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenExpiredValidationException> {
            override fun createFromParcel(parcel: Parcel): ForbiddenExpiredValidationException {
                return ForbiddenExpiredValidationException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ForbiddenExpiredValidationException?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ForbiddenApplicationNotFoundException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<ForbiddenApplicationNotFoundException> {
            override fun createFromParcel(parcel: Parcel): ForbiddenApplicationNotFoundException {
                return ForbiddenApplicationNotFoundException(parcel.readString())
            }

            override fun newArray(size: Int): Array<ForbiddenApplicationNotFoundException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Matches an is ApiExceptionException check along with every other common code, so a when that
     * needs this case on its own must list it before that branch.
     */
    data class InsufficientBalanceException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<InsufficientBalanceException> {
            override fun createFromParcel(parcel: Parcel): InsufficientBalanceException {
                return InsufficientBalanceException(parcel.readString())
            }

            override fun newArray(size: Int): Array<InsufficientBalanceException?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class LimitErrorException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<LimitErrorException> {
            override fun createFromParcel(parcel: Parcel): LimitErrorException {
                return LimitErrorException(parcel.readString())
            }

            override fun newArray(size: Int): Array<LimitErrorException?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Last of the common codes. Like the rest, it has no field besides message, so adding a field
     * here means changing writeToParcel and createFromParcel together.
     */
    data class InternalServerErrorException(override val message: String?) : ApiExceptionException(message) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<InternalServerErrorException> {
            override fun createFromParcel(parcel: Parcel): InternalServerErrorException {
                return InternalServerErrorException(parcel.readString())
            }

            override fun newArray(size: Int): Array<InternalServerErrorException?> {
                return arrayOfNulls(size)
            }
        }
    }
}
