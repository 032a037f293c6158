/*
 * Abstract fragment base that hooks a Hilt component into BaseFragment2. It wraps the fragment's
 * context in a Hilt ContextWrapper and builds a FragmentComponentManager lazily under a lock. On
 * the first attach it casts the generated component to Injectable and calls onDataReady once.
 * Layout inflaters and the default ViewModel factory are also routed through Hilt. Both onAttach
 * overloads run initContextWrapper before injection, so getContext returns the wrapper from then
 * on.
 */
package analysis;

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
     * Volatile so that the unlocked first check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Set once, when the wrapper is created; while it is true, getContext keeps returning the
     * wrapper even after the framework context becomes null.
     */
    public boolean hiltContextReady;
    /**
     * Makes injection run only once per instance, even when both onAttach overloads are called.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hiltContextReady) return null;
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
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
        // An existing wrapper must belong to this same activity; otherwise checkState throws,
        // because the wrapper still holds the earlier context.
        Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The generated component must implement Injectable, or this cast throws
            // ClassCastException.
            Injectable injector = (Injectable) generatedComponent();
            // Subclasses must be AnalyzeDishFragment, or this cast throws ClassCastException.
            AnalyzeDishFragment fragment = (AnalyzeDishFragment) this;
            injector.onDataReady();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this path does no same-activity check before creating the
        // wrapper.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Injectable injector = (Injectable) generatedComponent();
            AnalyzeDishFragment fragment = (AnalyzeDishFragment) this;
            injector.onDataReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager, and later calls skip
        // the lock.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
