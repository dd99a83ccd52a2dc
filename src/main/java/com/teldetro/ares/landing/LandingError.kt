package com.teldetro.ares.landing

/**
 * Numeric codes reported when a landing cannot be shown.
 */
enum class LandingError( val ERROR_CODE : Int) {
    //100 : error Not have any products
    NOT_HAVE_ANY_PRODUCTS(100),
    //101 : error project not in market
    PROJECT_IS_NOT_IN_MARKET(101),
    //102 : error Get Landing Info is null
    GET_LANDING_IS_NULL(102)
}
