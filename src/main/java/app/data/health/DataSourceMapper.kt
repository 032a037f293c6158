package app.data.health

/**
 * The data-source mapper [DataPointMapper] is built with; the point mapper copies the source
 * fields itself, so nothing is called on it.
 */
class DataSourceMapper
