package addweight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;

import components.HiltGeneratedComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import factories.ViewModelFactories;

import flags.HiltChecks;

// =========================
//  基类 Fragment（使用 Hilt）
// =========================
public abstract class HiltFragment<VM extends BaseViewModel, VB extends ViewDataBinding>
        extends BaseFragment2<VM, VB>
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
        // Returns null only when there is no base context and wrapperReady is false. Otherwise it
        // returns the single wrapper, creating it if needed.
        if (super.getContext() == null && !wrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Built once per instance; later attaches reuse the first wrapper and its wrapperReady value.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            wrapperReady = HiltChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper, so the check sees the wrapper from an earlier attach
        // and not a freshly made one.
        ViewComponentManager$FragmentContextWrapper cw = contextWrapper;
        // A fragment reattached to a different activity fails here, because the kept wrapper still
        // refers to the first one.
        Preconditions.checkState(
            cw == null || FragmentComponentManager.findActivity(cw) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureContextWrapper();

        // Both onAttach overloads may run for one attach; the flag keeps injection to the first
        // call.
        if (!injected) {
            injected = true;
            ((Injectable) generatedComponent()).inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // 确保 contextWrapper 已存在
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            ((Injectable) generatedComponent()).inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflated views get a context that wraps this fragment, while the inflater itself stays
        // the base.
        return inflater.cloneInContext(
            new ViewComponentManager$FragmentContextWrapper(inflater, this)
        );
    }

    /**
     * Lazy 初始化 Hilt 提供的组件。
     *   - 使用双重检查锁（DCL）实现单例模式
     *   - 确保线程安全
     */
    @Override
    public final Object generatedComponent() {
        // The volatile field lets the unlocked read see a fully built manager. The second check
        // stops two threads from both creating one.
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
