/*
 * Abstract base fragment that ties Hilt injection to the fragment lifecycle. On attach it wraps
 * the host context through FragmentComponentManager and builds the component manager lazily. On
 * the first attach only, it casts the generated component to ViewInjector and calls injectView.
 * getContext, the layout inflater and the default ViewModel factory all go through Hilt, so later
 * lookups see the wrapped context. Both onAttach overloads cast this to MealFragment, so any other
 * subclass fails with ClassCastException on attach.
 */
package app.meal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectedFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    /**
     * Taken from Hilt's FragmentGetContextFix flag; when true, getContext keeps returning the
     * wrapper after super.getContext() becomes null.
     */
    public boolean contextWrapperInjected;
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads can run for one attach; this flag limits injection to a single call.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextWrapperInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }


    /**
     * Reads super.getContext(), so it must run after super.onAttach has set the host context;
     * later calls reuse the first wrapper.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {

            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must come from the same activity that the existing wrapper belongs to,
        // otherwise the check fails.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ViewInjector injector = (ViewInjector) generatedComponent();
            MealFragment fragment = (MealFragment) this;
            injector.injectView();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        if (!injected) {
            injected = true;
            ViewInjector injector = (ViewInjector) generatedComponent();
            MealFragment fragment = (MealFragment) this;
            injector.injectView();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloned so views inflated by this fragment get a context wrapped through Hilt.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
