/*
 * A base for activities that builds its component manager lazily with double-checked locking. It
 * registers an ActivityInjector in the constructor, so injection happens when the context first
 * becomes available rather than in onCreate. The injected flag is public because ActivityInjector
 * reads and sets it. The default view-model factory is also wrapped with the activity's factories.
 */
package app.main.state;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseActivity<VM extends BaseViewModel, VB extends ViewDataBinding>
        extends app.dialog.BaseActivity<VM, VB>
        implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * A private monitor used only to guard the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * False until ActivityInjector's first callback, which sets it before calling onReady.
     */
    public boolean injected = false;

    public BaseActivity() {
        // Injection is left to ActivityInjector, which is registered as a context-available listener from the constructor.
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read lets calls after creation skip the lock. The inner check stops a
        // second manager being made by a thread that waited on the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from super.getDefaultViewModelProviderFactory() with the activity's view-model factories.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
