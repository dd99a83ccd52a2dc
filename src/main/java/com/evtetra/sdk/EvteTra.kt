package com.evtetra.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.di.ContextModule
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.repository.validation.ValidationRepository
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.ui.VerificationActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The state here is process-wide and shared by every caller. A second startVerification replaces
 * the listener that onActivityResult will report to.
 */
object EvteTra {

    /**
     * This must be set by init before isLogEnabled or evteTraOptions is read; otherwise reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var mEvteTraOptions: EvteTraOptions

    val evteTraOptions: EvteTraOptions
        get() = mEvteTraOptions

    /**
     * This starts empty and becomes null after init if the manifest meta-data has no such key.
     */
    private var clientKey: String? = ""

    private var clientSecret: String? = ""

    private var appPackageName = ""

    private var completeListener: VerifyCompleteListener? = null

    val c get() = clientKey

    val s get() = clientSecret

    val p get() = appPackageName

    val listener get() = completeListener

    /**
     * The exception is thrown if the package lookup fails. Reading metaData throws
     * NullPointerException when the application declares no meta-data at all.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun init(context: Context,evteTraOptions: EvteTraOptions) {
        ContextModule.load(context)
        mEvteTraOptions = evteTraOptions
        appPackageName=context.packageName
        val info: ApplicationInfo =
            context.packageManager
                .getApplicationInfo(appPackageName, PackageManager.GET_META_DATA)

        clientKey = info.metaData.getString("com.evtetra.sdk.clientKey")

        clientSecret = info.metaData.getString("com.evtetra.sdk.clientSecret")
    }

    fun isLogEnabled(): Boolean {
        return mEvteTraOptions.isLogEnabled
    }

    fun startVerification(
        activity: Activity,
        mCompleteListener: VerifyCompleteListener
    ) {
        completeListener = mCompleteListener
        // A saved refId whose server session is still valid completes the flow here without
        // opening VerificationActivity: checkSession has already called onSuccess for it. The
        // check suspends the launch, not the calling thread.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val sessionId = checkInterruptedSession(mCompleteListener)
            if (sessionId == null) {
                appPackageName = activity.packageName
                val intent = Intent(activity, VerificationActivity::class.java)
                // The request code must match the value checked in onActivityResult, or the
                // result is ignored.
                activity.startActivityForResult(intent, VerificationActivity.REQ_CODE)
            }
        }
    }

    suspend fun checkInterruptedSession(verifyCompleteListener: VerifyCompleteListener): String? {
        val refId = getValidationRepository().getSavedRefId()
        // With no saved refId, no network call is made and nothing is reported to the listener.
        return if (refId == null) null else checkSession(refId, verifyCompleteListener)
    }

    internal fun getValidationRepository(): ValidationRepository {
        return RepositoryModule.getValidationRepository()
    }

    private suspend fun checkSession(
        refId: String,
        verifyCompleteListener: VerifyCompleteListener
    ): String? {
        var sessionId: String? = null
        // The IO call suspends the caller; the listener is told on the caller's dispatcher.
        when (val checkValidation = withContext(Dispatchers.IO) {
            EvteTra.getValidationRepository().checkValidation(refId)
        }) {
            is Resource.Success -> {
                // A successful check with a null sessionId reports nothing and returns null,
                // so the caller launches verification instead.
                checkValidation.data.result.sessionId?.let { id ->
                    sessionId = id
                    verifyCompleteListener.onSuccess(id)
                }
            }
            is Resource.Error -> {
                // Nothing is reported: the check has cleared the saved refId, and the null
                // returned starts a new verification, whose result the listener gets.
            }
        }
        return sessionId
    }

    fun startVerification(
        fragment: Fragment,
        mCompleteListener: VerifyCompleteListener
    ) {
        completeListener = mCompleteListener

        GlobalScope.launch(Dispatchers.Main.immediate) {
            val sessionId = checkInterruptedSession(mCompleteListener)
            // When the fragment is detached, nothing is launched and the listener is never called.
            if (sessionId == null && fragment.activity != null) {
                val intent = Intent(
                    fragment.context,
                    VerificationActivity::class.java
                )
                fragment.startActivityForResult(intent, VerificationActivity.REQ_CODE)
            }
        }
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The request code used when launching VerificationActivity
        if (requestCode == VerificationActivity.REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK with no data or no extras produces no callback at all.
                data?.let {
                    it.extras?.let { bundle ->
                        parseBundle(bundle)
                    }
                }
            } else {
                // Any result other than RESULT_OK is reported as a user cancellation, including
                // RESULT_CANCELED and custom codes.
                completeListener?.onFail(EvteTraError.ProcessCancelledByUserException())
            }

        }
    }

    private fun parseBundle(data: Bundle) {
        val validationStatus =
            data.getBoolean(VerificationActivity.VALIDATION_STATUS)
        val closeEvteTra = data.getBoolean(VerificationActivity.CLOSE_VERIFY_KIT)
        // When CLOSE_VERIFY_KIT is set, the listener is not called whatever the validation status.
        // Missing booleans read as false.
        if (closeEvteTra) return
        if (validationStatus) {
            Logger.debug("validationStatus True ")
            val sessionId =
                data.getString(VerificationActivity.SESSION_ID)
            if (sessionId.isNullOrEmpty()) {
                Logger.debug("SessionId null or empty ")
                completeListener?.onFail(EvteTraError.NotFoundSessionIdException())
            } else {
                Logger.debug("SessionId not null")
                completeListener?.onSuccess(sessionId)
            }
        } else {
            val validationException =
                data.getParcelable<Parcelable?>(VerificationActivity.VALIDATION_EXCEPTION)
            // Only a parcelable that is a EvteTraError is forwarded. Anything else, or a missing
            // value, becomes UnexpectedException.
            if (validationException != null && validationException is EvteTraError) {
                completeListener?.onFail(validationException)
            } else {
                completeListener?.onFail(EvteTraError.UnexpectedException())
            }
        }
    }

}
