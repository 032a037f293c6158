/*
 * Bundles an end date-time with a list of float distance values.
 */
package app.viewdata

import java.time.LocalDateTime

data class DistanceParams(val endDate: LocalDateTime, val returnDistanceList: List<Float>);
