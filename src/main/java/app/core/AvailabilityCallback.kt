package app.core

/** Told whether a data file exists. */
interface AvailabilityCallback {

    fun onAvailabilityResult(success: Boolean)
}
