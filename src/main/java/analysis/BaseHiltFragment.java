package analysis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.x0_2;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import component.HiltGeneratedComponent;
import contextcheck.HiltChecks;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import viewmodel.ViewModelFactories;

/**
 * Lazily creates one Hilt component per fragment and calls onDataReady once, from U or V,
 * whichever comes first.
 */
public abstract class BaseHiltFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements HiltGeneratedComponent {
    /**
     * Marked volatile because generatedComponent reads it outside the lock.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hiltContextReady;
    public boolean injected = false;

    @Override
    public final Context D() {
        // Returns null only when the base context is absent and readiness was never confirmed.
        if (super.D() == null && !hiltContextReady) return null;
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // First call wins: the wrapper and readiness flag are never rebuilt.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.D(), this);
            hiltContextReady = HiltChecks.isContextReady(super.D());
        }
    }

    @Override
    public final void U(Activity activity) {
        C = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper =
                this.contextWrapper;
        // Passes when no wrapper exists yet or it belongs to this same activity; otherwise the
        // check fails.
        Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.f_2.b(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            // Flag goes up before the call, so U and V never both run onDataReady.
            injected = true;
            Injectable injector = (Injectable) generatedComponent();
            // Only AnalyzeDishFragment can use this base; any other subclass throws
            // ClassCastException here.
            AnalyzeDishFragment fragment = (AnalyzeDishFragment) this;
            injector.onDataReady();
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Injectable injector = (Injectable) generatedComponent();
            AnalyzeDishFragment fragment = (AnalyzeDishFragment) this;
            injector.onDataReady();
        }
    }

    @Override
    public final LayoutInflater b0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.b0(savedInstanceState);
        // Each call makes a new wrapper around the inflater, independent of contextWrapper.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked again under the lock so two racing callers still create a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public final x0_2.b_2 g() {
        return ViewModelFactories.getFragmentFactory(this, super.g());
    }
}
