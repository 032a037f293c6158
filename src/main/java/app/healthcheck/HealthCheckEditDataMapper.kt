package app.healthcheck

import android.content.Context

/**
 * Holds the context the health-check edit and register screens format their values with.
 */
class HealthCheckEditDataMapper(val context: Context)
