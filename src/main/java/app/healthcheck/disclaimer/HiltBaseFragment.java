/*
 * Hilt-style base fragment that wraps its context in a component-aware ContextWrapper, builds its
 * component lazily and injects it once when first attached. getContext, onAttach and
 * onGetLayoutInflater all go through the same wrapper so views and lookups see the component
 * context. The view model factory is routed through Hilt's default fragment factory.
 */
package app.healthcheck.disclaimer;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding>
        extends BaseFragment2<VM, VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager; componentLock guards that creation.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is made; while true, getContext keeps
     * returning the wrapper even if super.getContext() is null.
     */
    public boolean hasInjectedContext;
    /**
     * Both onAttach overloads can run, so this flag keeps inject to a single call per instance.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and hasInjectedContext is false.
        if (super.getContext() != null || hasInjectedContext) {
            ensureContextWrapper();
            return contextWrapper;
        }
        return null;
    }

    public final void ensureContextWrapper() {
        // Built once; later attaches reuse this wrapper rather than rewrapping a new context.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.contextWrapper;
        // A later attach is allowed only to the same activity the existing wrapper was built from;
        // a different one fails this check.
        Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The cast of this to HealthCheckDisclaimerFragment throws ClassCastException for any
            // other subclass, before inject is reached.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            HealthCheckDisclaimerFragment fragment = (HealthCheckDisclaimerFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            HealthCheckDisclaimerFragment fragment = (HealthCheckDisclaimerFragment) this;
            injector.inject();
        }
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt wrap the fragment's default factory so view models can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a component wrapper so inflated views get the component
        // context, not the raw one.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }
}
