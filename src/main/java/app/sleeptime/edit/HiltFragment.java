/*
 * Abstract base fragment that runs Hilt injection once, when the fragment is attached. The first
 * attach wraps the host context, creates the FragmentComponentManager on demand, casts the
 * generated component to FragmentInjector and calls inject. Later attaches reuse the wrapper and
 * skip injection. getContext, onGetLayoutInflater and the default ViewModel factory all return
 * Hilt-backed objects, so code reached through them sees the wrapped context. Both attach paths
 * cast this to EditSleepTimeFragment, so any other subclass throws ClassCastException there.
 */
package app.sleeptime.edit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    /**
     * Set from Hilt's FragmentGetContextFix flag; while true, getContext returns the wrapper even
     * once the fragment is detached.
     */
    public boolean contextWrapperInjected;
    public final Object componentLock = new Object();
    /**
     * Volatile, and written only under componentLock, so the double-checked creation in
     * generatedComponent is seen fully built.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards against the two onAttach overloads both injecting during one attach.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextWrapperInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }


    /**
     * Needs a non-null super.getContext(), so callers invoke it only after super.onAttach; once
     * set, the wrapper is never replaced.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {

            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check fails if the fragment is attached again to a different activity than its
        // existing wrapper.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            EditSleepTimeFragment fragment = (EditSleepTimeFragment) this;
            injector.inject();
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        // The flag is set before inject runs, so a re-entrant attach does not inject twice.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            EditSleepTimeFragment fragment = (EditSleepTimeFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater gives inflated views the Hilt-wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
