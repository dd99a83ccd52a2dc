package app.main.data.model.response

import com.teldetro.ares.helper.AresLocalization

/**
 * The app's UI texts in the device's language: the backend's static keys (statickeys, or the init
 * response's updated_static_keys), one field a key. A key the backend leaves out stays null.
 */
data class Localization(
    val EMAIL_VALID_ERROR: String? = null,
    val NAME_VALID_ERROR: String? = null,
    val PASSWORD_VALID_ERROR: String? = null,
    val REPASSWORD_VALID_ERROR: String? = null,
    val TXT_SIGN_UP_COMFIRM_INVALID: String? = null,
    val confirmLanguageInstall: String? = null,
    val languageNotInstalled: String? = null,
    val info1Description: String? = null,
    val info1Title: String? = null,
    val info2Description: String? = null,
    val info2Title: String? = null,
    val info3Description: String? = null,
    val info3Title: String? = null,
    val infoContinue: String? = null,
    val lblLastUsedLanguagesTitle: String? = null,
    val lblMiddleInfoObject: String? = null,
    val lblMiddleInfoText: String? = null,
    val textAutoPlayingVoice: String? = null,
    val textContactUs: String? = null,
    val textMaxWordCountToTranslate: String? = null,
    val textOk: String? = null,
    val textPrivacyPolicy: String? = null,
    val textUserAgreements: String? = null,
    val txtAll: String? = null,
    val txtCameraPermission: String? = null,
    val txtContinueUsingAsPro: String? = null,
    val txtContinueUsingAsProButton: String? = null,
    val txtContinueUsingAsProDesc: String? = null,
    val txtEnableTtsEngine: String? = null,
    val txtHelpDescription1: String? = null,
    val txtHelpDescription2: String? = null,
    val txtHelpDescription3: String? = null,
    val txtHelpDescription4: String? = null,
    val txtHelpScreenTitle: String? = null,
    val txtHelpTitle1: String? = null,
    val txtHelpTitle2: String? = null,
    val txtHelpTitle3: String? = null,
    val txtHelpTitle4: String? = null,
    val txtInstallTtsEngine: String? = null,
    val txtPdfPermission: String? = null,
    val txtPressBackWarning: String? = null,
    val txtSettings: String? = null,
    val txtSettingsSubscriptionDescription: String? = null,
    val txtSettingsSubscriptionTitle: String? = null,
    val txtTranslationText: String? = null,
    val viewNotificationsTitle: String? = null,
    val viewSubscriptionInfoTitle: String? = null
) : AresLocalization
