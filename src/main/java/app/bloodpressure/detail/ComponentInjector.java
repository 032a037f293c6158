/*
 * Injection entry point that fills a BloodPressureDetailFragment's dependencies.
 */
package app.bloodpressure.detail;

public abstract interface ComponentInjector {
	public abstract void inject(BloodPressureDetailFragment fragment);
}
