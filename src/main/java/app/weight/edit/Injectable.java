package app.weight.edit;

/**
 * Injector obtained from the Hilt component of {@link EditWeightFragment}.
 */
public interface Injectable {
    /**
     * Called at most once per fragment, guarded by the injected flag in DishFragmentBase.
     */
    void injectEditWeightFragment();
}
