package app.dish.detail;

public interface LegacyFragmentInjector {

    /**
     * Performs field injection. SyvaRexBaseFragment calls it at most once through
     * generatedComponent().
     */
    void inject();
}
