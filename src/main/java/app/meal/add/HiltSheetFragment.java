package app.meal.add;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseViewModel;
import app.dialog.PermissionFragment;

import components.HiltGeneratedComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import factories.ViewModelFactories;

import flags.HiltChecks;

// =========================
//  基类 Fragment（使用 Hilt）
// =========================
public abstract class HiltSheetFragment<VM extends BaseViewModel, VB extends ViewDataBinding>
        extends PermissionFragment<VM, VB>
        implements HiltGeneratedComponent {

    // 同步锁
    public final Object lock = new Object();

    // Hilt Fragment 组件管理器（单例，线程安全）
    public volatile FragmentComponentManager componentManager;

    // 上下文包装器
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    // 是否初始化注入标志
    public boolean injected = false;
    /**
     * Set when the wrapper is first built. When true, getContext keeps returning the old wrapper
     * after the base context is gone.
     */
    public boolean wrapperReady;

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and wrapperReady is false. In every
        // other case the single wrapper is returned.
        if (super.getContext() == null && !wrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Only the first call builds the wrapper and sets wrapperReady; later calls leave both
     * untouched.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);

            wrapperReady = HiltChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Captured before ensureContextWrapper runs, so the check compares against a wrapper from
        // an earlier attach, never a new one.
        ViewComponentManager$FragmentContextWrapper cw = contextWrapper;

        // 检查多次 Attach 导致的 Context 异常
        Preconditions.checkState(
                cw == null || FragmentComponentManager.findActivity(cw) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );

        // Runs after the check, so a first attach with no wrapper passes and then creates it.
        ensureContextWrapper();

        // Both onAttach overloads may run for a single attach; the flag makes inject run only on
        // the first.
        if (!injected) {
            injected = true;
            ((SheetInjectable) generatedComponent()).inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();

        if (!injected) {
            injected = true;
            ((SheetInjectable) generatedComponent()).inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated through this inflater see a context wrapping this fragment.
        ViewComponentManager$FragmentContextWrapper wrapper =
                new ViewComponentManager$FragmentContextWrapper(inflater, this);

        return inflater.cloneInContext(wrapper);
    }

    /**
     * 获取 Hilt 组件对象
     * 使用双重检查锁确保单例创建。
     */
    @Override
    public final Object generatedComponent() {
        // Volatile makes the unlocked read safe once the manager is published. The locked recheck
        // keeps creation to one instance.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModelFactories wraps the framework default factory for this fragment.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
