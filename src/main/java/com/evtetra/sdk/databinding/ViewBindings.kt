package com.evtetra.sdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evtetra.sdk.R

// View bindings of the SDK's layouts, as the build would generate them: each inflates its layout
// and holds the views that have an id (an included layout as a nested holder).

class VkDialogMessageBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each view is looked up once, here. A layout without the id makes construction throw, because
     * the property type is non-null.
     */
    val tvDialogTitle: TextView = rootView.findViewById(R.id.tvDialogTitle)
    val tvDialogDescription: TextView = rootView.findViewById(R.id.tvDialogDescription)
    val btnPositive: Button = rootView.findViewById(R.id.btnPositive)

    /**
     * The root of the inflated layout.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkDialogMessageBinding(inflater.inflate(R.layout.vk_dialog_message, parent, attachToParent))
    }
}

/**
 * Two choices, each with its own remaining-time text and button text.
 */
class VkDialogAlternativeProviderBinding private constructor(private val rootView: View) : ViewBinding {
    val icBackButton: ImageView = rootView.findViewById(R.id.icBackButton)
    val ivProviderIcon: ImageView = rootView.findViewById(R.id.ivProviderIcon)
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val tvDescription: TextView = rootView.findViewById(R.id.tvDescription)
    /**
     * Typed as LinearLayout. If the layout's view is another kind, construction throws
     * ClassCastException.
     */
    val clButtonContainer: LinearLayout = rootView.findViewById(R.id.clButtonContainer)
    val tvContinueWithProvider: TextView = rootView.findViewById(R.id.tvContinueWithProvider)
    val tvProviderRemainingTime: TextView = rootView.findViewById(R.id.tvProviderRemainingTime)
    val tvContinueWithSms: TextView = rootView.findViewById(R.id.tvContinueWithSms)
    val tvSmsRemainingTime: TextView = rootView.findViewById(R.id.tvSmsRemainingTime)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkDialogAlternativeProviderBinding(inflater.inflate(R.layout.vk_dialog_alternative_provider, parent, attachToParent))
    }
}

/**
 * The screen shown when no provider is offered, with a close button.
 */
class VkFragmentNoProviderBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val tvMessage: TextView = rootView.findViewById(R.id.tvMessage)
    val btnClose: Button = rootView.findViewById(R.id.btnClose)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkFragmentNoProviderBinding(inflater.inflate(R.layout.vk_fragment_no_provider, parent, attachToParent))
    }
}

class VkFragmentProviderBinding private constructor(private val rootView: View) : ViewBinding {
    val tvValidationTitle: TextView = rootView.findViewById(R.id.tvValidationTitle)
    val tvValidationDescSecond: TextView = rootView.findViewById(R.id.tvValidationDescSecond)
    val rvProvider: RecyclerView = rootView.findViewById(R.id.rvProvider)
    /**
     * The included layouts become nested holders, and their views are looked up under the
     * include's root.
     */
    val lytProviderOtp = LytProviderOtp(rootView.findViewById(R.id.lytProviderOtp))
    val lytTerms = LytTerms(rootView.findViewById(R.id.lytTerms))

    /**
     * The id must name the include's root, a ViewGroup; otherwise the cast throws.
     */
    class LytProviderOtp(val root: ViewGroup) {
        val ivIcon: ImageView = root.findViewById(R.id.ivIcon)
        // Found under the include's root only, not across the whole screen.
        val tvTitle: TextView = root.findViewById(R.id.tvTitle)
        val tvValidationSms: TextView = root.findViewById(R.id.tvValidationSms)
    }

    class LytTerms(val root: ViewGroup) {
        val tvTerms: TextView = root.findViewById(R.id.tvTerms)
        val tvTermsLink: TextView = root.findViewById(R.id.tvTermsLink)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkFragmentProviderBinding(inflater.inflate(R.layout.vk_fragment_provider, parent, attachToParent))
    }
}

/**
 * The web view is the only view with an id in this layout.
 */
class VkFragmentWebBinding private constructor(private val rootView: View) : ViewBinding {
    val webView: WebView = rootView.findViewById(R.id.webView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkFragmentWebBinding(inflater.inflate(R.layout.vk_fragment_web, parent, attachToParent))
    }
}

class VkFragNumberValidationBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val tvDescription: TextView = rootView.findViewById(R.id.tvDescription)
    val tvCountryCodeHeader: TextView = rootView.findViewById(R.id.tvCountryCodeHeader)
    /**
     * The country button is an include. Its flag and name are found under it.
     */
    val btnChooseCountry = BtnChooseCountry(rootView.findViewById(R.id.btnChooseCountry))
    /**
     * Sits outside the country button, so it is looked up on the root.
     */
    val tvCountryCode: TextView = rootView.findViewById(R.id.tvCountryCode)
    val edtPhoneNumber: EditText = rootView.findViewById(R.id.edtPhoneNumber)
    val tvInboundRedirectMessage: TextView = rootView.findViewById(R.id.tvInboundRedirectMessage)
    val tvInboundPressSend: TextView = rootView.findViewById(R.id.tvInboundPressSend)
    val tvInboundCharge: TextView = rootView.findViewById(R.id.tvInboundCharge)
    val btnSend: Button = rootView.findViewById(R.id.btnSend)

    class BtnChooseCountry(val root: ViewGroup) {
        val ivFlag: ImageView = root.findViewById(R.id.ivFlag)
        val tvCountryName: TextView = root.findViewById(R.id.tvCountryName)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkFragNumberValidationBinding(inflater.inflate(R.layout.vk_frag_number_validation, parent, attachToParent))
    }
}

/**
 * Title and redirect message of the success screen.
 */
class VkFragmentOtpSuccessBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val tvRedirectMessage: TextView = rootView.findViewById(R.id.tvRedirectMessage)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkFragmentOtpSuccessBinding(inflater.inflate(R.layout.vk_fragment_otp_success, parent, attachToParent))
    }
}

/**
 * Title and restart button of the fail screen.
 */
class VkFragmentVerificationFailBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val btnRestart: Button = rootView.findViewById(R.id.btnRestart)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkFragmentVerificationFailBinding(inflater.inflate(R.layout.vk_fragment_verification_fail, parent, attachToParent))
    }
}

/**
 * The code entry, the remaining time, and the retry and continue buttons.
 */
class VkFragmentOtpCodeBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val tvCheckSms: TextView = rootView.findViewById(R.id.tvCheckSms)
    val edtOtpCode: EditText = rootView.findViewById(R.id.edtOtpCode)
    val tvRemainingTime: TextView = rootView.findViewById(R.id.tvRemainingTime)
    val tvSmsNotReceived: TextView = rootView.findViewById(R.id.tvSmsNotReceived)
    val btnRetry: Button = rootView.findViewById(R.id.btnRetry)
    val btnContinue: Button = rootView.findViewById(R.id.btnContinue)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkFragmentOtpCodeBinding(inflater.inflate(R.layout.vk_fragment_otp_code, parent, attachToParent))
    }
}

/**
 * One row of the provider list: icon and name.
 */
class VkItemProviderBinding private constructor(private val rootView: View) : ViewBinding {
    val ivProviderIcon: ImageView = rootView.findViewById(R.id.ivProviderIcon)
    val tvProvider: TextView = rootView.findViewById(R.id.tvProvider)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkItemProviderBinding(inflater.inflate(R.layout.vk_item_provider, parent, attachToParent))
    }
}

/**
 * The country list is the only view with an id here.
 */
class VkFragmentCountrySelectionBinding private constructor(private val rootView: View) : ViewBinding {
    val rvCountry: RecyclerView = rootView.findViewById(R.id.rvCountry)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkFragmentCountrySelectionBinding(inflater.inflate(R.layout.vk_fragment_country_selection, parent, attachToParent))
    }
}

/**
 * The progress and remaining time while the call is awaited, with a cancel button.
 */
class VkFragFlashCallBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val tvCountryName: TextView = rootView.findViewById(R.id.tvCountryName)
    val tvPhoneNumber: TextView = rootView.findViewById(R.id.tvPhoneNumber)
    val tvPleaseWait: TextView = rootView.findViewById(R.id.tvPleaseWait)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progressBar)
    val tvRemainingTime: TextView = rootView.findViewById(R.id.tvRemainingTime)
    val btnCancel: Button = rootView.findViewById(R.id.btnCancel)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkFragFlashCallBinding(inflater.inflate(R.layout.vk_frag_flash_call, parent, attachToParent))
    }
}

/**
 * Retry and cancel after the call has failed.
 */
class VkFragFlashCallFailedBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val btnRetry: Button = rootView.findViewById(R.id.btnRetry)
    val btnCancel: Button = rootView.findViewById(R.id.btnCancel)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VkFragFlashCallFailedBinding(inflater.inflate(R.layout.vk_frag_flash_call_failed, parent, attachToParent))
    }
}
