/*
 * Decides when an ad may be shown from the system clock. isIntervalPassed compares the current
 * time with the last recorded time. adShown must be called after each shown ad; it switches the
 * check from delayTime to adInterval and restarts the timer. The first delay counts from
 * construction.
 */
package hera.utils

/**
 * Checks whether an ad may be shown:
 * delayTime = time that must pass before the first ad
 * adInterval = time that must pass between later ads
 **/
class TimeCheck(val delayTime: Long = 0, val adInterval: Long = 0) {
    private var firstAdTime = true
    private var lastAdTime: Long = System.currentTimeMillis()

    fun isIntervalPassed(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: created at 1000 with delayTime 5000, the check gives false at
        // 6000 and true at 6001.
        val isAllowedToShowFirstAd = firstAdTime && (lastAdTime + delayTime) < currentTime
        val isAllowedToShowNextAd = (!firstAdTime) && ((lastAdTime + adInterval) < currentTime)

        Logger.log(
            "Hera",
            """
                is it first ad:                                 $firstAdTime
                should show if it is first ad:                  $isAllowedToShowFirstAd
                should show it it is next ad:                   $isAllowedToShowNextAd
                time since last ad:                             ${currentTime  - lastAdTime}
                delay:                                          $delayTime
                adInterval:                                     $adInterval
            """.trimIndent())

        return (isAllowedToShowFirstAd || isAllowedToShowNextAd)
    }

    /**
     * Only this method moves lastAdTime, so calling isIntervalPassed repeatedly never resets the
     * timer.
     */
    fun adShown() {
        val currentTime = System.currentTimeMillis()
        firstAdTime = false
        lastAdTime = currentTime
        Logger.log("Hera","lastAdTime: $lastAdTime")
    }
}
