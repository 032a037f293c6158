package app.viewdata

/**
 * The graph-data half of [HealthCheckViewDataMapper] (the factory builds one per indicator screen).
 * The indicator screen maps its graph data inline in healthcheck.indicatordetail.DetailMapper, so
 * nothing is called on it.
 */
class HealthCheckGraphDataMapper
