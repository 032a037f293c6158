/*
 * Adds Hilt injection to a data-binding fragment. It wraps the host context in a Hilt context
 * wrapper, builds the fragment component lazily, and calls onInjected once on the first attach.
 * ensureComponent must run before the wrapper is read; both onAttach overloads call it, and
 * getContext calls it on demand. Layout inflaters and the default ViewModel factory are also
 * routed through Hilt's wrapper and factory.
 */
package app.sleeptime.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * HiltBaseFragment - Hilt 注入基类
 * 负责组件管理、Context 包装以及首次 attach 时的注入回调
 */
public abstract class HiltBaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked lazy init in generatedComponent makes a fully built manager
     * visible to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set from Hilt's getContext-fix flag on the first ensureComponent; getContext uses it to
     * decide whether a null host context yields null.
     */
    public boolean componentAttached;

    /**
     * Null until ensureComponent first runs, and never replaced after that, so later attaches
     * reuse it.
     */
    public ContextWrapper contextWrapper;

    /**
     * Guards onInjected so it fires once, even if both onAttach overloads run.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach the super context is null, so this returns null while the flag is false;
        // otherwise it falls through and builds the wrapper.
        if (super.getContext() == null && !this.componentAttached) {
            return null;
        }
        ensureComponent();
        return this.contextWrapper;
    }

    public final void ensureComponent() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when the fragment is reattached to a different activity
        // than the one its wrapper was built for.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        if (!this.injected) {
            this.injected = true;
            // The component must implement OnAttachListener and this fragment must be a
            // DailyDetailSleepTimeFragment, or these casts throw ClassCastException.
            OnAttachListener onAttachListener = (OnAttachListener) generatedComponent();
            DailyDetailSleepTimeFragment dailyDetailSleepTimeFragment = (DailyDetailSleepTimeFragment) this;
            onAttachListener.onInjected();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        // Same once-only injection as the Activity overload, but without the activity consistency
        // check.
        if (!this.injected) {
            this.injected = true;
            OnAttachListener onAttachListener = (OnAttachListener) generatedComponent();
            DailyDetailSleepTimeFragment dailyDetailSleepTimeFragment = (DailyDetailSleepTimeFragment) this;
            onAttachListener.onInjected();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt context wrapper built for this fragment, so views it
        // inflates get that wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips synchronization once the manager
        // exists, and the locked check stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory rather than replacing it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
