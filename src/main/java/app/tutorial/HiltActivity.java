/*
 * Abstract base activity that injects itself through Hilt once a context is available. The
 * constructor registers TutorialInjectCallback, which fetches the component from the lazily
 * created ActivityComponentManager and calls injectActivity. The default ViewModel factory is
 * routed through Hilt's activity factory.
 */
package app.tutorial;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseActivity;
import app.dialog.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltActivity<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseActivity<VM, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    /**
     * Read and set by TutorialInjectCallback so that injection runs once.
     */
    public boolean injected = false;

    public HiltActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new TutorialInjectCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
