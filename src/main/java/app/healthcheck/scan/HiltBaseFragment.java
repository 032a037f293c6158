/*
 * Connects a PermissionFragment subclass to Hilt. It wraps the host context with
 * FragmentComponentManager, creates the component manager on first use, and injects the fragment
 * through the generated component the first time it attaches. Each onAttach overload builds the
 * wrapper before requesting the component. The context, the layout inflater and the default
 * ViewModel factory handed out are Hilt-wrapped.
 */
package app.healthcheck.scan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseViewModel;
import app.dialog.PermissionFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends PermissionFragment<VM, VB> implements GeneratedComponentManager<Object> {

    public ContextWrapper fragmentContextWrapper;
    /**
     * Holds Hilt's get-context fix flag, read when the wrapper is created. When true, getContext
     * still returns the wrapper after the host context has become null.
     */
    public boolean hasWrapperContext;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Null results only when the fragment has no host context and the flag above is false.
        if (super.getContext() == null && !hasWrapperContext) {
            return null;
        }
        initContextWrapper();
        return fragmentContextWrapper;
    }

    public final void initContextWrapper() {
        // Builds the wrapper on the first call only; every later call keeps that first wrapper.
        if (fragmentContextWrapper == null) {
            Context context = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasWrapperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = fragmentContextWrapper;
        // A null wrapper means this is the first attach. Otherwise the new activity must match the
        // one inside the stored wrapper, or checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // Guards against injecting twice, since one attach can run both overloads.
        if (!injected) {
            injected = true;
            // The generated component must implement FragmentInjector. Only a
            // HealthCheckScanFragment passes the cast that hands this fragment to inject.
            final FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            fragmentInjector.inject((HealthCheckScanFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            final FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            fragmentInjector.inject((HealthCheckScanFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets the unlocked check skip synchronization after creation.
        // Rechecking inside the lock keeps a single manager when threads race.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
