package app.fragment.binding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment;
import app.dialog.BaseViewModel;
import app.di.HiltChecks;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.HiltGeneratedComponent;

/**
 * Hilt base fragment that wraps the context once, injects once, and lazily creates its component
 * manager.
 */
public abstract class BaseFragmentWithBinding<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment<VM, VB> implements HiltGeneratedComponent {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean hasWrapperContext;

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless the flag from ensureContextWrapper keeps the
        // wrapper available.
        if (super.getContext() == null && !this.hasWrapperContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Created only once. Later attaches keep the original wrapper, so onAttach verifies the
        // activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.hasWrapperContext = HiltChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Attaching again to another activity throws, as a retained fragment would.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Placed after super.onAttach so that super.getContext() is set.
        ensureContextWrapper();
        // Guards against double injection when both onAttach overloads fire.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            AddMealChallengeDetailDialog addMealChallengeDetailDialog = (AddMealChallengeDetailDialog) this;
            fragmentInjector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            AddMealChallengeDetailDialog addMealChallengeDetailDialog = (AddMealChallengeDetailDialog) this;
            fragmentInjector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated here resolve their context to the fragment wrapper.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // volatile plus the lock ensures only one FragmentComponentManager is ever created.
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
        // Lets the Hilt factory create view models, with the default factory passed in.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
