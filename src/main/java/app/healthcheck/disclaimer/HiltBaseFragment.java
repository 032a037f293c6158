package app.healthcheck.disclaimer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.x0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import hiltcontext.HiltChecks;
import hiltviewmodel.ViewModelFactories;
import hiltcomponent.HiltGeneratedComponent;

/**
 * Hilt base fragment that wraps its context so that dependencies resolve against this fragment's
 * component.
 */
public abstract class HiltBaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding>
        extends BaseFragment2<VM, VB>
        implements HiltGeneratedComponent {

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean hasInjectedContext;
    public boolean injected = false;

    @Override
    public final Context D() {
        // Returns the wrapper once a base context exists or one was valid before; otherwise
        // returns null.
        if (super.D() != null || hasInjectedContext) {
            ensureContextWrapper();
            return contextWrapper;
        }
        return null;
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only once, so later calls keep the first base context even if it
        // changes.
        if (contextWrapper == null) {
            Context context = super.D();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            hasInjectedContext = HiltChecks.isValidContext(super.D());
        }
    }

    @Override
    public final void U(Activity activity) {
        this.C = true;
        ViewComponentManager$FragmentContextWrapper context = this.contextWrapper;
        // Attaching to a different activity fails here, because the cached wrapper would still
        // point at the first one.
        Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.f_2.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach overloads reach this block; the flag makes injection run only once.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) f();
            DisclaimerFragment fragment = (DisclaimerFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) f();
            DisclaimerFragment fragment = (DisclaimerFragment) this;
            injector.inject();
        }
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object f() {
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
        return ViewModelFactories.createFactory(this, super.g());
    }

    @Override
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater cloneInContext = super.b0(bundle);
        // Each inflater is cloned with a fresh wrapper, so inflated views see the fragment-scoped
        // context.
        return cloneInContext.cloneInContext(new ViewComponentManager$FragmentContextWrapper(cloneInContext, this));
    }
}
