/*
 * Hooks a data-binding fragment into Hilt. It builds a context wrapper around the host context
 * through FragmentComponentManager, creates the component manager lazily with double-checked
 * locking, and injects fields by casting the generated component to FragmentInjector. The order is
 * onAttach, then ensureContextWrapper, then generatedComponent and inject. getContext, the layout
 * inflater and the default view-model factory are all routed through Hilt helpers. The fields
 * contextWrapper, hasParentContext, componentManager and injected carry state between these calls.
 */
package app.fragments;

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
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean hasParentContext;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // A null host context returns null only while hasParentContext is false. After
        // ensureContextWrapper has set that flag to true, the stored wrapper keeps being returned.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Builds the wrapper once and never rebuilds it here, so a later attach sees the wrapper
        // from the first host.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read from FragmentGetContextFix for the same host context that was just
            // wrapped.
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails when an existing wrapper's activity differs from the one now attaching, so a
        // fragment instance cannot move to a different host activity.
        Preconditions.checkArgument(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.ensureContextWrapper();
        // Dependencies are injected only once, on the first attach.
        if (!this.injected) {
            // Marking the flag first means a failing inject is never retried on a later attach.
            this.injected = true;
            ((FragmentInjector)this.generatedComponent()).inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload skips the activity comparison and goes straight to building the wrapper
        // and injecting.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector)this.generatedComponent()).inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);

        // The cloned inflater carries a component-aware wrapper context, so inflated views resolve
        // against this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field makes a manager built inside the lock visible to other threads. The
        // second null check under componentLock stops a duplicate from being created.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // The manager, not this class, decides what component object comes back on each call.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // Hilt receives the base factory and returns the one this fragment uses for its view
        // models.
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }
}
