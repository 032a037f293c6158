/*
 * Value key of three nullable ids and a retry flag, compared field by field as a data class.
 */
package analytics2

data class GroupingKey(
	val visitorId: String?,
	val originPvId: String?,
	val pvId: String?,
	val isRetry: Boolean,
)
