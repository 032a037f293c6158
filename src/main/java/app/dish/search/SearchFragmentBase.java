package app.dish.search;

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
 * Hilt base for {@link SearchDishFragment}: wraps its context, holds its component and
 * injects it on the first attach.
 */
public abstract class SearchFragmentBase<
        VM extends BaseViewModel,
        VB extends ViewDataBinding> extends BaseFragment<VM, VB>
        implements rd.b_2 {

    /** Caches the wrapper for the context we create ourselves. */
    public FragmentContextWrapper contextWrapper;
    /**
     * Captured when the wrapper is first built; if true, D() still returns the wrapper after
     * super.D() goes null.
     */
    public boolean hasHiltContext;
    /**
     * Volatile is required by the double-checked locking in f(); without it another thread could
     * see a partly built manager.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * U and V both inject on attach; this flag makes sure injection happens only once per
     * fragment.
     */
    public boolean injected = false;

    @Override
    public final Context D() {
        // With no base context and no flag yet, null is returned rather than a wrapper around
        // null.
        if (super.D() == null && !hasHiltContext) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater b0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.b0(savedInstanceState);
        // Each call wraps the inflater in a new wrapper tied to this fragment, so inflated views
        // see it.
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.D();
            contextWrapper = new FragmentContextWrapper(context, this);
            // Computed only once, at the same time as the wrapper, from the same base context.
            hasHiltContext = nd.a_2.a(super.D());
        }
    }

    @Override
    public final void U(Activity activity) {
        this.C = true;
        // True on first attach, when no wrapper exists yet, or when the wrapper's base is this
        // same activity.
        a5.d_2.b(contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not " + "be retained.");
        ensureContextWrapper();
        if (!injected) {
            // The flag is set before injecting, so neither a later attach nor a failed injection
            // runs it again.
            injected = true;
            SearchInjectable hiltEntryPoint = (SearchInjectable) f();
            SearchDishFragment fragment = (SearchDishFragment) this;
            hiltEntryPoint.injectSearchDishFragment();
        }
    }

    @Override
    public final void V(Context context) {
        // super.V must run first, since the wrapper is built from super.D().
        super.V(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SearchInjectable hiltEntryPoint = (SearchInjectable) f();
            SearchDishFragment fragment = (SearchDishFragment) this;
            hiltEntryPoint.injectSearchDishFragment();
        }
    }

    /**
     * Returns the component managed by this.
     */
    @Override
    public final Object f() {
        // Double-checked locking on componentLock; each fragment creates exactly one manager.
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
