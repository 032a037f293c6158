package app.tutorial;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.x0_2;

import app.dialog.BaseActivity;
import app.dialog.BaseViewModel;

import dagger.hilt.android.internal.managers.a_2;

public abstract class HiltActivity<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseActivity<VM, VB> implements rd.b_2 {
    public final Object componentLock = new Object();
    public volatile a_2 componentManager;
    public boolean injected = false;

    public HiltActivity() {
        // Registered in the constructor, so the callback exists before any later lifecycle step
        // can run it.
        G(new TutorialInjectCallback(this));
    }

    @Override
    public final Object f() {
        // Double-checked locking gives one component manager per activity, even across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return this.componentManager.f();
    }


    @Override
    public final x0_2.b_2 g() {
        return pd.a_2.a(this, super.g());
    }
}
