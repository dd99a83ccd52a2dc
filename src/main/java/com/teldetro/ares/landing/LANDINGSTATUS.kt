/*
 * Assigns each landing outcome a distinct integer result code, ranging from 2 to 12 with gaps.
 */
package com.teldetro.ares.landing

enum class LANDINGSTATUS(val resultCode: Int) {
    CLOSED(2),
    CANCELED(3),
    BOUGHT(4),
    DO_NOT_OPEN(7),
    LANDING_REQUESTED(8),
    LANDING_REQUESTED_RESPONSE(9),
    ZOTLO_RESPONSE_FAILED(10),
    CONSUME_SUCCESS(11),
    CONSUME_FAILURE(12);

}
