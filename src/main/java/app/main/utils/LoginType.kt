package app.main.utils

/**
 * Typeはどのログインを利用されたか
 *
 * FACEBOOK: Facebookログイン
 * GOOGLE: Googleログイン
 */
enum class LoginType {
    /**
     * Declaration order fixes ordinal() and the order of values().
     */
    FACEBOOK,
    GOOGLE,
}
