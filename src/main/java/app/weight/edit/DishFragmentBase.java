package app.weight.edit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.x0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import app.dialog.BaseFragment;
import app.dialog.BaseViewModel;

/**
 * Hilt base for {@link EditWeightFragment}: wraps its context, holds its component and
 * injects it on the first attach.
 */
public abstract class DishFragmentBase <
        VM extends BaseViewModel,
        VB extends ViewDataBinding> extends BaseFragment<VM, VB>
        implements rd.b_2 {

    public FragmentContextWrapper contextWrapper;
    /**
     * Set once when the wrapper is built; if true, D() keeps returning the wrapper even after
     * super.D() becomes null.
     */
    public boolean hasHiltContext;
    /**
     * Volatile so the double-checked locking in f() never hands out a partly built manager.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Both attach overloads inject; this flag keeps injection to a single run.
     */
    public boolean injected = false;

    @Override
    public final Context D() {
        // Before any attach there is no base context and no flag, so null is returned instead of a
        // wrapper around null.
        if (super.D() == null && !hasHiltContext) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater b0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.b0(savedInstanceState);
        // Views inflated through this inflater get a wrapper bound to this fragment, not the plain
        // inflater context.
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.D();
            contextWrapper = new FragmentContextWrapper(context, this);
            // Evaluated only once, together with the wrapper, from the same base context.
            hasHiltContext = nd.a_2.a(super.D());
        }
    }

    @Override
    public final void U(Activity activity) {
        this.C = true;
        // Holds on the first attach, when no wrapper exists, or when the wrapper was built from
        // this same activity.
        a5.d_2.b(contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not " + "be retained.");
        ensureContextWrapper();
        if (!injected) {
            // Set before injecting, so a later attach never injects again, even if this injection
            // throws.
            injected = true;
            Injectable hiltEntryPoint = (Injectable) f();
            EditWeightFragment fragment = (EditWeightFragment) this;
            hiltEntryPoint.injectEditWeightFragment();
        }
    }

    @Override
    public final void V(Context context) {
        // super.V runs first because the wrapper is built from super.D().
        super.V(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            Injectable hiltEntryPoint = (Injectable) f();
            EditWeightFragment fragment = (EditWeightFragment) this;
            hiltEntryPoint.injectEditWeightFragment();
        }
    }

    /**
     * Returns the component managed by this.
     */
    @Override
    public final Object f() {
        // Double-checked locking on a per-instance lock; only one manager is ever created per
        // fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public final x0_2.b_2 g() {
        return pd.a_2.b(this, super.g());
    }
}
