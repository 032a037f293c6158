package app.sleeptime.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.x0_2;

import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;

import component.HiltGeneratedComponent;

import contextfix.HiltChecks;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import viewmodel.ViewModelFactories;

/**
 * HiltBaseFragment - Hilt 注入基类
 * 负责组件管理、Context 包装以及首次 attach 时的注入回调
 */
public abstract class HiltBaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements HiltGeneratedComponent {

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean componentAttached;

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no base context, the earlier wrapper is returned only when the context fix is
        // disabled; otherwise null.
        if (super.getContext() == null && !this.componentAttached) {
            return null;
        }
        ensureComponent();
        return this.contextWrapper;
    }

    public final void ensureComponent() {
        // Created once; later calls keep the first context even if the base context changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.componentAttached = HiltChecks.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        this.C = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to a different activity fails this check; the same activity passes.
        a5.d_2.b(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        // Both onAttach overloads can run; the flag makes injection happen only once.
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement OnAttachListener, or this cast throws
            // ClassCastException.
            OnAttachListener onAttachListener = (OnAttachListener) generatedComponent();
            // Any subclass other than DailyDetailSleepTimeFragment throws ClassCastException here.
            DailyDetailSleepTimeFragment dailyDetailSleepTimeFragment = (DailyDetailSleepTimeFragment) this;
            onAttachListener.onInjected();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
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
        // Views inflated from this inflater get a wrapper context bound to this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field makes the manager built under the lock
        // visible to other threads.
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
    public final x0_2.b_2 getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory rather than replacing it.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
