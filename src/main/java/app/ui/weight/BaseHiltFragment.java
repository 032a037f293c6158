/*
 * Abstract fragment base that ties a Hilt component to BaseFragment2 for
 * DailyDetailWeightFragment. The fragment context is wrapped once in a Hilt ContextWrapper, and
 * the FragmentComponentManager is created lazily under componentLock. On the first attach the
 * generated component is cast to Injectable and injectMembers is called once. The default
 * ViewModel factory and layout inflaters are routed through Hilt as well, and getContext depends
 * on onAttach having created the wrapper.
 */
package app.ui.weight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the lock-free first check in generatedComponent never sees a half-built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Captured when the wrapper is made; if it is true, getContext returns the wrapper even once
     * the framework context is null.
     */
    public boolean hiltContextReady;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only while the framework context is null and hiltContextReady is false;
        // otherwise it returns the single cached wrapper.
        if (super.getContext() == null && !hiltContextReady) return null;
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // The wrapper is built once and reused, so a later attach to another activity is rejected
        // by the check in onAttach(Activity).
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper =
                this.contextWrapper;
        // When a wrapper already exists, its activity must equal the one now attaching, or
        // checkState throws with this message.
        Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            Injectable injector = (Injectable) generatedComponent();
            // Subclasses must be DailyDetailWeightFragment, or this cast throws
            // ClassCastException.
            DailyDetailWeightFragment fragment = (DailyDetailWeightFragment) this;
            injector.injectMembers();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Injectable injector = (Injectable) generatedComponent();
            DailyDetailWeightFragment fragment = (DailyDetailWeightFragment) this;
            injector.injectMembers();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater in a fresh ContextWrapper each call, apart from
        // contextWrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates a single manager, and that manager's generatedComponent
        // supplies the component on every call.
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
        // Wraps the superclass factory so that Hilt can create injected ViewModels, falling back
        // to it for all others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
