package app.healthcheck;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import hiltcomponent.HiltGeneratedComponent;
import hiltcontext.HiltChecks;
import hiltviewmodel.ViewModelFactories;

/**
 * Hilt base fragment: wraps its context and injects exactly once on attach.
 */
public abstract class HiltBaseFragmentA<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements HiltGeneratedComponent {

    public HiltBaseFragmentA() {
        super();
        injectionDone = false;
    }

    /**
     * Returns null before attach unless an earlier attach already found the context injectable.
     */
    @Override
    public final Context D() {
        if (super.D() == null) {
            if (!injected) {
                return null;
            }
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Built once per instance and kept across calls, so the injectable flag reflects the first
     * attach context.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.D(), this);
            injected = HiltChecks.isInjectable(super.D());
        }
    }

    @Override
    public final void U(Activity activity) {
        C = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment re-attached to a different activity fails here instead of keeping a
        // stale component.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // inject only once, whichever attach callback runs first
        if (!injectionDone) {
            injectionDone = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            BaseDialogFragment fragment = (BaseDialogFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void V(final Context context) {
        super.V(context);
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            BaseDialogFragment fragment = (BaseDialogFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.b0(bundle);
        // Inflated views get the Hilt-aware context, so views can be injected too.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked lock: componentManager is volatile, so a thread that sees it non-null sees it
     * fully built.
     */
    @Override
    public final Object generatedComponent() {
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
    public final ViewModelProvider.Factory g() {
        // Wraps the default factory so view models resolved here go through Hilt.
        return ViewModelFactories.wrapFactory(this, super.g());
    }

    public boolean injected;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injectionDone;
}
