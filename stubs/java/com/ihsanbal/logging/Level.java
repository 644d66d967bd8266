// Stand-in for LoggingInterceptor (com.ihsanbal.logging): a small working replacement written for this project.
package com.ihsanbal.logging;

/** How much of each exchange is logged. */
public enum Level {
    /** Nothing. */
    NONE,
    /** Request line, response code and time. */
    BASIC,
    /** BASIC plus headers. */
    HEADERS,
    /** HEADERS plus bodies. */
    BODY
}
