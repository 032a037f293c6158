/*
 * Scan progress: the collected indicators, empty by default, and whether the scan finished.
 */
package app.healthcheck.scan

import app.viewdata.HealthIndicator

data class HealthCheckScanDataState(
    val healthIndicators: List<HealthIndicator> = listOf(),
    val isCompleted: Boolean = false
)
