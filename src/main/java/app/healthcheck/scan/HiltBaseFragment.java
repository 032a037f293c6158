package app.healthcheck.scan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.x0_2;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseViewModel;
import app.dialog.PermissionFragment;

import components.HiltGeneratedComponent;
import contextfix.HiltChecks;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import viewmodels.ViewModelFactories;

public abstract class HiltBaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends PermissionFragment<VM, VB> implements HiltGeneratedComponent {

    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    public boolean hasWrapperContext;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context D() {
        // With no base context, null is returned unless the context fix is disabled. In that case
        // a wrapper is still handed out.
        if (super.D() == null && !hasWrapperContext) {
            return null;
        }
        initContextWrapper();
        return fragmentContextWrapper;
    }

    public final void initContextWrapper() {
        // The wrapper is built once. Later calls keep the first one even if the base context
        // changes.
        if (fragmentContextWrapper == null) {
            Context context = super.D();
            fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            hasWrapperContext = HiltChecks.isContextFixDisabled(super.D());
        }
    }

    @Override
    public final void U(Activity activity) {
        C = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = fragmentContextWrapper;
        // A fragment reattached to a different activity would keep a wrapper bound to the old one.
        // The check throws instead.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // U and V both reach this block. The flag limits injection to one run per instance.
        if (!injected) {
            injected = true;
            final FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            // Throws ClassCastException unless this is a HealthCheckScanFragment.
            fragmentInjector.inject((HealthCheckScanFragment) this);
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            final FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            fragmentInjector.inject((HealthCheckScanFragment) this);
        }
    }

    @Override
    public final LayoutInflater b0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.b0(savedInstanceState);
        // Cloning the inflater makes views inflated here see a context wrapper tied to this
        // fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes a manager built by one thread fully
        // visible to others, and the lock ensures only one is ever built.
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
    public final x0_2.b_2 g() {
        return ViewModelFactories.getFragmentFactory(this, super.g());
    }
}
