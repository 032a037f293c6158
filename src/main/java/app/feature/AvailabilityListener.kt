package app.feature

import app.core.FileAvailability

/** Told where (or whether) the stored feature configuration is available. */
interface AvailabilityListener {
    fun onResult(availability: FileAvailability)
}
