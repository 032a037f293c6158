/*
 * Type the generated component is cast to so inject can run on attach.
 */
package app.syvarex;

public interface ComponentInjector {
    void inject();
}
