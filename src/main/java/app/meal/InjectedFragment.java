package app.meal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.x0_2;

import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Same wiring as HiltFragment, but injection goes through ViewInjector.
 */
public abstract class InjectedFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements rd.b_2 {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextWrapperInjected;
    public final Object componentLock = new Object();
    public volatile f_2 componentManager;
    public boolean injected = false;

    @Override
    public final Context D() {
        // Returns null until a base context exists, unless the wrapper was marked injected
        // earlier.
        if (super.D() == null && !this.contextWrapperInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }


    /**
     * Runs its body only on the first call, so the wrapper keeps the first context.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {

            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.D(), this);
            this.contextWrapperInjected = nd.a_2.a(super.D());
        }
    }

    @Override
    public final void U(Activity activity) {
        this.C = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper stays bound to one activity, so attaching to a different one trips this
        // check.
        a5.d_2.b(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Shared flag with the Context overload; injectView runs once even if both callbacks fire.
        if (!injected) {
            injected = true;
            ViewInjector injector = (ViewInjector) f();
            MealFragment fragment = (MealFragment) this;
            injector.injectView();
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);

        initContextWrapper();
        // Nothing happens here if injection already ran in the Activity overload.
        if (!injected) {
            injected = true;
            ViewInjector injector = (ViewInjector) f();
            MealFragment fragment = (MealFragment) this;
            injector.injectView();
        }
    }

    @Override
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater inflater = super.b0(bundle);
        // Views inflated from this inflater resolve against this fragment's component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object f() {
        // Checked again inside the lock so two threads cannot each build a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.f();
    }


    @Override
    public final x0_2.b_2 g() {
        return pd.a_2.b(this, super.g());
    }
}
