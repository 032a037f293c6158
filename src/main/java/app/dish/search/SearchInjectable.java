package app.dish.search;

/**
 * Injector obtained from the Hilt component of {@link SearchDishFragment}.
 */
public interface SearchInjectable {
    /**
     * Called at most once per fragment, guarded by the injected flag in SearchFragmentBase.
     */
    void injectSearchDishFragment();
}
