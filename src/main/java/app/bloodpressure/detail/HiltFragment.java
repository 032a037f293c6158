package app.bloodpressure.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.x0_2;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import app.hilt.checks.HiltChecks;
import app.hilt.component.HiltGeneratedComponent;
import app.hilt.viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The inject calls cast this to BloodPressureDetailFragment, so any other subclass fails with
 * ClassCastException on attach.
 */
public abstract class HiltFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements HiltGeneratedComponent {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasParentContext;

  @Override
  public final Context D() {
    // With no base context and no detached-context allowance, no wrapper is built and null is
    // returned.
    if (super.D() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // Built only once; later attaches reuse the first wrapper, which is why U checks it belongs to
    // the same activity.
    if (contextWrapper == null) {
      contextWrapper =
          new ViewComponentManager.FragmentContextWrapper(super.D(), this);
      hasParentContext = HiltChecks.allowsDetachedContext(super.D());
    }
  }

  @Override
  public final void U(Activity activity) {
    super.U(activity);
    // Fails if the fragment is attached again with a context from a different activity.
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    Preconditions.checkArgument(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // U and V both run this step, and the flag keeps injection to a single call.
    if (!injected) {
      injected = true;
      ((ComponentInjector)generatedComponent()).inject((BloodPressureDetailFragment) this);
    }
  }

  @Override
  public final void V(Context context) {
    super.V(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ComponentInjector)generatedComponent()).inject((BloodPressureDetailFragment) this);
    }
  }

  @Override
  public final LayoutInflater b0(Bundle bundle) {
    LayoutInflater inflater = super.b0(bundle);
    // Views inflated through this inflater get a context wrapped with this fragment.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking; the volatile field lets other threads see a fully built manager
    // without taking the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final x0_2.b_2 g() {
    return ViewModelFactories.create(this, super.g());
  }
}
