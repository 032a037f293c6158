package app.main.state;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.x0_2;

import app.dialog.BaseViewModel;
import components.HiltGeneratedComponent;
import factories.ViewModelFactories;

public abstract class BaseActivity<VM extends BaseViewModel, VB extends ViewDataBinding>
        extends app.dialog.BaseActivity<VM, VB>
        implements HiltGeneratedComponent {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        // Injection is left to ActivityInjector, which is passed to G from the constructor.
        G(new ActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates exactly one component manager, even
        // when called concurrently.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override
    public final x0_2.b_2 g() {
        // Wraps the default factory from super.g() with the activity's view-model factories.
        return ViewModelFactories.forActivity(this, super.g());
    }

}
