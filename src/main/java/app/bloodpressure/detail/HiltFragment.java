/*
 * Hilt base fragment that lazily builds a FragmentComponentManager, injects itself as a
 * BloodPressureDetailFragment on first attach, and replaces the context, layout inflater and
 * default ViewModel factory with Hilt-aware versions. generatedComponent supplies the component
 * used by both onAttach overloads, and the injected flag limits injection to once per instance.
 * The context wrapper is created on first need and reused afterwards.
 */
package app.bloodpressure.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.dialog.BaseFragment2;
import app.dialog.BaseViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends BaseFragment2<VM, VB> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check in generatedComponent sees a fully published manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ContextWrapper contextWrapper;

  public boolean hasParentContext;

  @Override
  public final Context getContext() {
    // Returns null before attach unless the fix-disabled flag was recorded as true, in which case
    // the cached wrapper is still returned after detach.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // Built once; later calls keep the wrapper of the first context, which onAttach(Activity)
    // compares against the new activity.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached again with a context from a different activity.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkArgument(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // AndroidX's onAttach(Context) calls onAttach(Activity) when there is a host activity, so this
    // flag stops the second overload from injecting again.
    if (!injected) {
      injected = true;
      ((ComponentInjector)generatedComponent()).inject((BloodPressureDetailFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ComponentInjector)generatedComponent()).inject((BloodPressureDetailFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Wraps the inflater itself so views inflated by this fragment get the Hilt component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: componentLock is taken only while the manager is still missing.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass default factory to Hilt, which builds the factory used for this
    // fragment's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
