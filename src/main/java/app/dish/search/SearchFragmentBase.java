package app.dish.search;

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
 * Hilt base for {@link SearchDishFragment}: wraps its context, holds its component and
 * injects it on the first attach.
 */
public abstract class SearchFragmentBase<
        VM extends BaseViewModel,
        VB extends ViewDataBinding> extends BaseFragment<VM, VB>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /** Caches the wrapper for the context we create ourselves. */
    public ContextWrapper contextWrapper;
    /**
     * Captured when the wrapper is first built; if true, getContext() still returns the wrapper after
     * super.getContext() goes null.
     */
    public boolean hasHiltContext;
    /**
     * Volatile is required by the double-checked locking in generatedComponent(); without it another thread could
     * see a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * U and V both inject on attach; this flag makes sure injection happens only once per
     * fragment.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no base context and no flag yet, null is returned rather than a wrapper around
        // null.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new wrapper tied to this fragment, so inflated views
        // see it.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Computed only once, at the same time as the wrapper, from the same base context.
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on first attach, when no wrapper exists yet, or when the wrapper's base is this
        // same activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not " + "be retained.");
        ensureContextWrapper();
        if (!injected) {
            // The flag is set before injecting, so neither a later attach nor a failed injection
            // runs it again.
            injected = true;
            SearchInjectable hiltEntryPoint = (SearchInjectable) generatedComponent();
            SearchDishFragment fragment = (SearchDishFragment) this;
            hiltEntryPoint.injectSearchDishFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.V must run first, since the wrapper is built from super.getContext().
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SearchInjectable hiltEntryPoint = (SearchInjectable) generatedComponent();
            SearchDishFragment fragment = (SearchDishFragment) this;
            hiltEntryPoint.injectSearchDishFragment();
        }
    }

    /**
     * Returns the component managed by this.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock; each fragment creates exactly one manager.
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
