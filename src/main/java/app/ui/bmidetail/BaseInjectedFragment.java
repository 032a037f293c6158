/*
 * Adds Hilt field injection to data-binding fragments. The first onAttach builds a context
 * wrapper, asks the lazily created FragmentComponentManager for the generated component, and calls
 * its inject hook once. getContext and the layout inflater both hand out Hilt-wrapped contexts,
 * and the default ViewModel factory is routed through Hilt's fragment factory. Both onAttach
 * overloads share the injected flag and contextWrapper, so whichever runs first does the work.
 */
package app.ui.bmidetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class for a fragment that needs Hilt ability
 * @param <VM> Extends Base View Model
 * @param <VB> Extends ViewDataBinding
 */
public abstract class BaseInjectedFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements GeneratedComponentManager<Object> {

    /**
     * Created at most once by generatedComponent; it is volatile so the unlocked first read there
     * sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Set before inject runs, so a second onAttach call skips injection.
     */
    public boolean injected = false;
    public boolean usesHiltContext;

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless an earlier ensureContextWrapper set
        // usesHiltContext, in which case the existing wrapper keeps being returned.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            // Read only when the wrapper is first built; later calls leave both fields unchanged.
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A retained fragment that is reattached to a different activity still holds a wrapper for
        // the old one, which fails this check.
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component is cast to ComponentInjector, so a component of another type throws
            // ClassCastException here.
            ComponentInjector injector = (ComponentInjector) this.generatedComponent();
            // The cast checks that this is the fragment the component injects
            DailyDetailBMIFragment target = (DailyDetailBMIFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ComponentInjector injector = (ComponentInjector) this.generatedComponent();
            // The cast checks that this is the fragment the component injects
            DailyDetailBMIFragment target = (DailyDetailBMIFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into a wrapper lets views inflated by this fragment see the Hilt-aware context.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can build view models for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
