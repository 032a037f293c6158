package app.syvarex;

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
 * Hilt base fragment for MealGraphWeeklyFragment; the wrapped context lets injected dependencies
 * resolve through this fragment's component.
 */
public abstract class SyvaRexFragment<VM extends BaseViewModel, VB extends ViewDataBinding>
        extends BaseFragment2<VM, VB>
        implements HiltGeneratedComponent {

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean hasInjectedContext;
    public boolean injected = false;

    @Override
    public final Context D() {
        // Returns null only while there is no base context and none was ever valid; otherwise
        // returns the wrapper.
        if (super.D() == null && !hasInjectedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Created once; hasInjectedContext keeps D() returning the wrapper after the base context
        // goes away.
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
        // A second attach must use the same activity, since the cached wrapper keeps referring to
        // the first.
        Preconditions.checkState(
                context == null || dagger.hilt.android.internal.managers.f_2.b(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // Set before injecting, so the other attach overload cannot inject a second time.
        if (!injected) {
            injected = true;
            ComponentInjector injector = (ComponentInjector) f();
            MealGraphWeeklyFragment fragment = (MealGraphWeeklyFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ComponentInjector injector = (ComponentInjector) f();
            MealGraphWeeklyFragment fragment = (MealGraphWeeklyFragment) this;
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
        // A new wrapper is used for each inflater, so views inflated from it resolve through this
        // fragment.
        return cloneInContext.cloneInContext(new ViewComponentManager$FragmentContextWrapper(cloneInContext, this));
    }
}
