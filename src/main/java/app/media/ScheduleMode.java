/*
 * Enum with two scheduling choices relative to a time period.
 */
package app.media;

public enum ScheduleMode {

	/** 下一时间周期 */
	NEXT_TIME_PERIOD,

	/** 时间周期之前 */
	BEFORE_TIME_PERIOD;
}
