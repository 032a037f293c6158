package app.sleeptime.edit;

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

public abstract class HiltFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements rd.b_2 {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextWrapperInjected;
    public final Object componentLock = new Object();
    public volatile f_2 componentManager;
    public boolean injected = false;

    @Override
    public final Context D() {
        // Before attach there is no base context, so null is returned unless the wrapper was
        // already marked injected.
        if (super.D() == null && !this.contextWrapperInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }


    /**
     * The wrapper is built once; later calls keep the first base context.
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
        // Reattaching to another activity fails this check, since the wrapper still wraps the
        // first context.
        a5.d_2.b(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both attach callbacks reach this block; the flag makes injection run once per fragment.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) f();
            SleepTimeEditFragment fragment = (SleepTimeEditFragment) this;
            injector.inject();
        }
    }


    @Override
    public final void V(Context context) {
        super.V(context);

        initContextWrapper();
        // Skipped when the Activity overload has already injected.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) f();
            SleepTimeEditFragment fragment = (SleepTimeEditFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater inflater = super.b0(bundle);
        // Inflated views get a wrapper tied to this fragment, so they resolve against its
        // component too.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object f() {
        // Double-checked locking: the volatile field lets other threads see the manager once it is
        // built, and only one is created.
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
