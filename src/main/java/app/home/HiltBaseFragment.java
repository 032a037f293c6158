package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.x0_2;

import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltBaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements rd.b_2 {
    /**
     * Created lazily in f with double-checked locking; volatile makes the unlocked read see the
     * finished object.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean contextReady;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    @Override
    public final Context D() {
        // Returns null only while there is no base context and contextReady is false. Otherwise it
        // returns the wrapper.
        if (super.D() == null && !this.contextReady) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    public final void initContextWrapper() {
        // The wrapper is built once; later calls keep it even if super.D() changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.D(), this);
            this.contextReady = nd.a_2.a(super.D());
        }
    }

    @Override
    public final void U(Activity activity) {
        this.C = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails if attached again to another activity than the wrapper was built for.
        a5.d_2.b(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // injected keeps inject from running twice when both U and V run. The cast fails for any
        // subclass other than HomeFragment.
        if (!this.injected) {
            this.injected = true;
            ((Injector) this.f()).inject((HomeFragment) this);
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((Injector) this.f()).inject((HomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater layoutInflater = super.b0(bundle);
        // Views inflated here get a context wrapping this fragment, not the plain inflater
        // context.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object f() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The check is repeated under the lock so two threads can't both create a manager.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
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
