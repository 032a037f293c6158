/*
 * Abstract base that connects a data-binding fragment to a Hilt fragment component, and it matches
 * HiltBaseFragmentA except that the component is cast to ActivityInjector. The first attach
 * callback creates a component-aware ContextWrapper around the host context, builds the component
 * manager lazily and calls inject once. Any later attach must come from the same activity.
 * getContext, the inflater and the default ViewModel factory all depend on that wrapper or
 * component, so they are only meaningful after attachment.
 */
package app.healthcheck;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragmentB<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements GeneratedComponentManager<Object> {

    public HiltBaseFragmentB() {
        super();
        injectionDone = false;
    }

    @Override
    public final Context getContext() {
        // A null base context means the fragment is not attached; null is returned then unless the
        // injected flag allows the cached wrapper.
        if (super.getContext() == null) {
            if (!injected) {
                return null;
            }
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captures the FragmentGetContextFix flag from the base context at the moment the
            // wrapper is built.
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects reattachment to a different activity with IllegalArgumentException, since the
        // cached wrapper is tied to the first one.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // inject only once, whichever attach callback runs first
        if (!injectionDone) {
            injectionDone = true;
            ActivityInjector injector = (ActivityInjector) generatedComponent();
            // This cast throws ClassCastException for any instance that is not a
            // HealthCheckEditDataSubFragment.
            HealthCheckEditDataSubFragment fragment = (HealthCheckEditDataSubFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ActivityInjector injector = (ActivityInjector) generatedComponent();
            HealthCheckEditDataSubFragment fragment = (HealthCheckEditDataSubFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this cloned inflater see the wrapper context and can reach the
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on lock; volatile publication lets later reads skip
        // synchronisation once the manager is set.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply ViewModels by layering its factory over the parent's.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected;
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Flipped to true by the first onAttach overload that runs, so the other overload skips
     * injection.
     */
    public boolean injectionDone;
}
