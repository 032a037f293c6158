package app.healthcheck2;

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
import checks.HiltChecks;
import components.HiltGeneratedComponent;
import factories.ViewModelFactories;

public abstract class BaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding>
        extends BaseFragment2<VM, VB>
        implements HiltGeneratedComponent {
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public boolean contextInitialized;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context D() {
        // Before attach, this returns null unless the context was marked as kept. After that it
        // always returns the wrapper, never the raw context.
        if (super.D() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        // The wrapper is created once. Later calls keep it even if super.D() changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.D(), this);
            this.contextInitialized = HiltChecks.keepsContext(super.D());
        }
    }

    @Override
    public final void U(Activity activity) {
        this.C = true;
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        // The wrapper keeps its first context, so attaching again to a different activity fails
        // this check.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();

        // Both attach paths share this flag, so onAttached runs only once, whichever path comes
        // first.
        if (this.injected) return;
        this.injected = true;
        FragmentCallback callback = (FragmentCallback) generatedComponent();
        AppFragment fragment = (AppFragment) this;
        callback.onAttached();
    }

    @Override
    public final void V(Context context) {
        // super runs first so that super.D() already holds the new context when the wrapper is
        // built.
        super.V(context);
        initContextWrapper();

        if (this.injected) return;
        this.injected = true;
        FragmentCallback callback = (FragmentCallback) generatedComponent();
        AppFragment fragment = (AppFragment) this;
        callback.onAttached();
    }

    @Override
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater layoutInflater = super.b0(bundle);
        // The inflater is cloned with a wrapper tied to this fragment, so inflated views get that
        // context.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates exactly one component manager, even when called
        // concurrently.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override
    public final x0_2.b_2 g() {
        // Wraps the default factory from super.g() with the fragment's view-model factories.
        return ViewModelFactories.forFragment(this, super.g());
    }
}
