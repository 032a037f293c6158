/*
 * Hilt-style base fragment that wraps its context in a component-aware ContextWrapper, creates the
 * component on first request and injects it at most once on attach. getContext, onAttach and
 * onGetLayoutInflater share one wrapper, and the default view model factory is wrapped by Hilt's
 * fragment factory. Injection assumes the concrete fragment is a MealGraphWeeklyFragment.
 */
package app.syvarex;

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

public abstract class SyvaRexFragment<VM extends BaseViewModel, VB extends ViewDataBinding>
        extends BaseFragment2<VM, VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile for the double-checked creation in generatedComponent; componentLock serialises the
     * first construction.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean hasInjectedContext;
    /**
     * Guards against a second inject when both onAttach overloads, or repeated attaches, run.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no base context and no retained flag there is nothing to wrap, so null is returned.
        if (super.getContext() == null && !hasInjectedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Created once; hasInjectedContext keeps getContext() returning the wrapper after the base context
        // goes away.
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
        // If a wrapper already exists, its activity must be the one now attaching; otherwise this
        // throws with the message below.
        Preconditions.checkState(
                context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        // Wrapping must happen before injection so the component is built against a live context.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ComponentInjector injector = (ComponentInjector) generatedComponent();
            // Casting this to MealGraphWeeklyFragment throws ClassCastException for any other
            // subclass, so inject is never reached.
            MealGraphWeeklyFragment fragment = (MealGraphWeeklyFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Same once-only injection as the Activity overload; whichever overload runs first sets
        // injected.
        if (!injected) {
            injected = true;
            ComponentInjector injector = (ComponentInjector) generatedComponent();
            MealGraphWeeklyFragment fragment = (MealGraphWeeklyFragment) this;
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
        // After the first call, every call reaches the same manager and skips the lock.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory so view models for this fragment can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // Cloning onto a component wrapper gives inflated views the component context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }
}
