// Stand-in for the ihsanbal LoggingInterceptor's detail levels.
package com.ihsanbal.logging;

/**
 * The real enum also has NONE and HEADERS.
 */
public enum Level {
    /** Request line, response status and timing. */
    BASIC,
    /** BASIC plus headers and bodies. */
    BODY
}
