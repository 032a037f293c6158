/*
 * Holds a ColorUtils and a HealthCheckGraphDataMapper together, exposing each unchanged as a
 * read-only property.
 */
package app.viewdata

import app.ui.ColorUtils

class HealthCheckViewDataMapper(
    healthCheckGraphInfoDataMapper: ColorUtils,
    healthCheckGraphDataDataMapper: HealthCheckGraphDataMapper
) {
    val healthCheckGraphInfoDataMapper = healthCheckGraphInfoDataMapper
    val healthCheckGraphDataMapper = healthCheckGraphDataDataMapper
}
