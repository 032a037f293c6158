/*
 * Abstract BaseFragment2 base that connects the fragment to Hilt: the first attach wraps the host
 * context, lazily creates the fragment component and calls its inject() once. Context lookups,
 * layout inflation and default ViewModel creation go through Hilt wrappers, so views and
 * ViewModels can reach that component. Reattaching to a different activity fails a state check.
 */
package renlarex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class DataBoundUrinalysisInputFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Created at most once under componentLock; volatile so the unlocked null check in
     * generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    /**
     * True when Hilt's get-context fix flag is disabled; assigned only in initContext when the
     * wrapper is first created.
     */
    public boolean hasWrappedContext;

    @Override
    public final Context getContext() {
        // Null before attach; after detach, null unless the fix flag was disabled, in which case
        // the cached wrapper is still handed back.
        if (super.getContext() == null && !hasWrappedContext) {
            return null;
        }

        initContext();
        return contextWrapper;
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when an earlier attach wrapped another activity, because
        // initContext would keep reusing that old wrapper.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContext();
        // Inject dependencies once through the generated component.
        if (!injected) {
            // Set before injecting so that, if both onAttach overloads run for one attach,
            // inject() happens only once per instance.
            injected = true;
            ((UrinalysisInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((UrinalysisInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is tied to this fragment, so views it inflates can look up the
        // fragment component.
        return inflater
                .cloneInContext(
                        FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the ViewModels it provides and falls back to the superclass
        // factory for all others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;
}
