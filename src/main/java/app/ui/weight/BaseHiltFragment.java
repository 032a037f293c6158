package app.ui.weight;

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
 * Builds one Hilt component per fragment lazily and injects members once, from whichever of U or V
 * runs first.
 */
public abstract class BaseHiltFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements HiltGeneratedComponent {
    /**
     * volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hiltContextReady;
    public boolean injected = false;

    @Override
    public final Context D() {
        // Null only while the base context is missing and no readiness check has passed; otherwise
        // always the wrapper.
        if (super.D() == null && !hiltContextReady) return null;
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Built once: later calls keep the first wrapper and its readiness result.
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
        // Allows the first call, or a repeat with the same activity; a different activity fails
        // the check.
        Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.f_2.b(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            // Set before injecting, so U and V together still inject just once.
            injected = true;
            Injectable injector = (Injectable) generatedComponent();
            // Only DailyDetailWeightFragment can use this base; any other subclass throws
            // ClassCastException here.
            DailyDetailWeightFragment fragment = (DailyDetailWeightFragment) this;
            injector.injectMembers();
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Injectable injector = (Injectable) generatedComponent();
            DailyDetailWeightFragment fragment = (DailyDetailWeightFragment) this;
            injector.injectMembers();
        }
    }

    @Override
    public final LayoutInflater b0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.b0(savedInstanceState);
        // Wraps the inflater in a fresh FragmentContextWrapper each call, apart from
        // contextWrapper.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller creates the manager, and later calls skip
        // the lock.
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
