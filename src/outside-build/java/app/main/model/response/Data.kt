/*
 * Holds an id and two Int flags, each defaulting to zero.
 */
package app.main.model.response

data class Data(
    var `id`: Int = 0,
    var is_premium: Int = 0,
    var is_premium_gift_active:Int = 0,
)
