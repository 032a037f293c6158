package app.weight.edit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.dialog.BaseFragment;
import app.dialog.BaseViewModel;

/**
 * Hilt base for {@link EditWeightFragment}: wraps its context, holds its component and
 * injects it on the first attach.
 */
public abstract class DishFragmentBase <
        VM extends BaseViewModel,
        VB extends ViewDataBinding> extends app.dialog.BaseFragment2<VM, VB>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    /**
     * Set once when the wrapper is built; if true, getContext() keeps returning the wrapper even after
     * super.getContext() becomes null.
     */
    public boolean hasHiltContext;
    /**
     * Volatile so the double-checked locking in generatedComponent() never hands out a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both attach overloads inject; this flag keeps injection to a single run.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before any attach there is no base context and no flag, so null is returned instead of a
        // wrapper around null.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a wrapper bound to this fragment, not the plain
        // inflater context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Evaluated only once, together with the wrapper, from the same base context.
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on the first attach, when no wrapper exists, or when the wrapper was built from
        // this same activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not " + "be retained.");
        ensureContextWrapper();
        if (!injected) {
            // Set before injecting, so a later attach never injects again, even if this injection
            // throws.
            injected = true;
            Injectable hiltEntryPoint = (Injectable) generatedComponent();
            EditWeightFragment fragment = (EditWeightFragment) this;
            hiltEntryPoint.injectEditWeightFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.V runs first because the wrapper is built from super.getContext().
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            Injectable hiltEntryPoint = (Injectable) generatedComponent();
            EditWeightFragment fragment = (EditWeightFragment) this;
            hiltEntryPoint.injectEditWeightFragment();
        }
    }

    /**
     * Returns the component managed by this.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a per-instance lock; only one manager is ever created per
        // fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
