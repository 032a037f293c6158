package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.x0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import hiltchecks.HiltChecks;
import hilt.HiltGeneratedComponent;
import viewmodel.ViewModelFactories;

/**
 * Supplies a Hilt-wrapped context, injects once on attach and passes view model factories through
 * ViewModelFactories.
 */
public abstract class HiltBaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements HiltGeneratedComponent {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasParentContext;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context D() {
        // With no base context and no Hilt parent recorded, there is nothing to wrap, so this
        // returns null.
        if (super.D() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * The wrapper is created only once. hasParentContext records whether the base context was a
     * Hilt context at that moment.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.D();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            hasParentContext = HiltChecks.isHiltContext(super.D());
        }
    }

    @Override
    public final void U(Activity activity) {
        C = true;
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // A retained fragment reattached to another activity would keep a wrapper tied to the old
        // one, so this check fails fast.
        Preconditions.checkArgument(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.ensureContextWrapper();
        // Dependencies are injected only once, on the first attach.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector)this.generatedComponent()).inject();
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);
        ensureContextWrapper();
        // Shares the injected flag with U, so whichever attach path runs first injects and the
        // other skips.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector)this.generatedComponent()).inject();
        }
    }

    @Override
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater inflater = super.b0(bundle);

        // Inflated views get a context that wraps this fragment, so they resolve through its
        // component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // manager exists.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final x0_2.b_2 g() {
        x0_2.b_2 factory = super.g();
        // Passes the default factory through ViewModelFactories.provideFactory for this fragment.
        return ViewModelFactories.provideFactory(this, factory);
    }
}
