package renlarex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import components.HiltGeneratedComponent;
import contextchecks.HiltChecks;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import viewmodels.ViewModelFactories;

/**
 * Base for fragments that receive dependencies from a generated component; both onAttach overloads
 * lead to one initialization.
 */
public abstract class DataBoundKidneyCheckFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB>
        implements HiltGeneratedComponent {

    /**
     * Volatile so a manager published inside componentLock is seen fully built by callers that
     * skip the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    public boolean hasWrappedContext;

    @Override
    public final Context getContext() {
        // Null only without a host context and without a flagged wrapper; otherwise the wrapper is
        // created if needed.
        if (super.getContext() == null && !hasWrappedContext) {
            return null;
        }

        initContext();
        return contextWrapper;
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            hasWrappedContext = HiltChecks.isHiltContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Checked before initContext, so it compares with the wrapper from an earlier attach;
        // another activity fails here.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContext();
        // Inject dependencies once through the generated component.
        if (!injected) {
            // Set before initializing, so a second onAttach or re-entry never initializes twice.
            injected = true;
            ((Initializable) generatedComponent()).initialize();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((Initializable) generatedComponent()).initialize();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(
                        new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only until a manager exists, and only one is created.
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
        return ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;
}
