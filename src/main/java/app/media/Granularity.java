package app.media;

/**
 * Declared coarsest to finest, so ordinal order follows granularity.
 */
public enum Granularity {

	/** 月粒度 */
	MONTH,

	/** 日粒度 */
	DAY,

	/** 小时粒度 */
	HOUR;
}
