/*
 * Injection hook the Hilt component must implement for the base fragment's attach step.
 */
package addweight;

public interface Injectable {
    void inject();
}
