package app.fragment.vm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import app.di.HiltChecks;
import app.di.HiltGeneratedComponent;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base fragment with a lazily built context wrapper and a single injection across both
 * onAttach overloads.
 */
public abstract class BaseFragmentWithVm<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements HiltGeneratedComponent {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean hasWrapperContext;

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless the flag set in ensureContextWrapper asks for
        // the wrapper to keep being returned.
        if (super.getContext() == null && !this.hasWrapperContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Built once and then reused. A re-attach keeps the first wrapper, which is why onAttach
        // checks the activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.hasWrapperContext = HiltChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Re-attaching to a different activity fails, as a retained fragment would do.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after super.onAttach so that super.getContext() is non-null.
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach, and this flag makes injection happen at
        // most once.
        if (!this.injected) {
            this.injected = true;
            ViewInjector viewInjector = (ViewInjector) generatedComponent();
            HeightDetailFragment heightDetailFragment = (HeightDetailFragment) this;
            viewInjector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ViewInjector viewInjector = (ViewInjector) generatedComponent();
            HeightDetailFragment heightDetailFragment = (HeightDetailFragment) this;
            viewInjector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a fragment-scoped context, so views can resolve Hilt bindings from
        // it.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field creates the manager at most once across
        // threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
