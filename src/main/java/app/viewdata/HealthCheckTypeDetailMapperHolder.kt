/*
 * Holds one HealthCheckTypeDetailDataMapper as a single read-only property.
 */
package app.viewdata

class HealthCheckTypeDetailMapperHolder(
    val healthCheckTypeDetailDataMapper: HealthCheckTypeDetailDataMapper
)
