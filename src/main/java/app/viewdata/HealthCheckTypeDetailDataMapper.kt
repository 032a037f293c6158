package app.viewdata

/**
 * The type-detail screen's mapper, held by [HealthCheckTypeDetailMapperHolder]; the screen's
 * collector builds its view data itself, so nothing is called on it.
 */
class HealthCheckTypeDetailDataMapper
