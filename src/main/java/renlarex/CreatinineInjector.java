package renlarex;

/**
 * Injects the liver function input screen (LiverFunctionTestFragment) through its generated
 * component.
 */
public interface CreatinineInjector {
    void inject();
}
