package renlarex;

/**
 * Injects the urinalysis input screen (UrinalysisInputFragment) through its generated component.
 */
public interface UrinalysisInjector {
    void inject();
}
