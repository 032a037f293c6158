/*
 * Injection entry point that receives the concrete DistanceDetailFragment to fill.
 */
package distance.ui;

public interface ComponentInjector {
    void inject(DistanceDetailFragment fragment);
}
