/*
 * A Hilt-style base for fragments. It wraps the fragment's context, builds the fragment component
 * manager lazily under a lock, and on the first attach fetches the generated component as a
 * FragmentCallback and calls onAttached. initContextWrapper reads super.getContext(), so the
 * wrapper can only be built after super.onAttach has stored a context. getContext therefore
 * returns null before attach, then returns the wrapper. Layout inflaters and the default
 * view-model factory are also routed through this fragment's component machinery.
 */
package app.healthcheck2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding>
        extends BaseFragment2<VM, VB>
        implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Set from the Hilt get-context flag when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after super.getContext() becomes null.
     */
    public boolean contextInitialized;
    public ContextWrapper contextWrapper;

    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so onAttached fires only on the first attach, whichever
     * overload runs.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before any attach there is no super context and no wrapper, so callers get null rather
        // than a wrapper around null.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        // The wrapper is created once. Later calls keep it even if super.getContext() changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A second attach is allowed only if the existing wrapper resolves to the same activity.
        // Any other activity fails the check with the given message.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();

        if (this.injected) return;
        this.injected = true;
        FragmentCallback callback = (FragmentCallback) generatedComponent();
        // The cast means the first attach throws ClassCastException for any subclass other than
        // HealthCheckResultsFragment.
        HealthCheckResultsFragment fragment = (HealthCheckResultsFragment) this;
        callback.onAttached();
    }

    @Override
    public final void onAttach(Context context) {
        // super runs first so that super.getContext() already holds the new context when the wrapper is
        // built.
        super.onAttach(context);
        initContextWrapper();

        if (this.injected) return;
        this.injected = true;
        FragmentCallback callback = (FragmentCallback) generatedComponent();
        HealthCheckResultsFragment fragment = (HealthCheckResultsFragment) this;
        callback.onAttached();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context, so views inflated through it get a
        // context tied to this fragment rather than the plain activity one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from super.getDefaultViewModelProviderFactory() with the fragment's view-model factories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
