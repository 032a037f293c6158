/*
 * Binds the version text of a splash layout to the app version held by a splash view model.
 * Setting the view model marks bit 2 and requests a rebind. executeBindings then reads the model's
 * app version flow, observes it at slot 0 and formats its current value into the app_version_name
 * string. Each later emission comes back through onFieldChange, sets bit 1 and causes the text to
 * be formatted again.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;

import jp.co.valvilio.health.android.presentation.ui.splash.SplashViewModel;

import kotlinx.coroutines.flow.StateFlow;


public final class SplashBinding2 extends SplashBinding {

    public long dirtyFlags;

    public final MaterialTextView textVersion;

    public SplashBinding2(DataBindingComponent component, View view) {
        // Two slots and no id map: slot 0 is the root frame layout and slot 1 is the version text
        // view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    // Receives the views mapped from the layout.
    private SplashBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments are passed in the order the parent constructor takes them, root view first.
        super(view, component);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.textVersion = (MaterialTextView) bindings[1];
        this.textVersion.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        String str = null;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SplashViewModel splashViewModel = this.viewModel;
        long j2 = j & 7;
        // Any of bits 1, 2 or 4 rebuilds the text from scratch.
        if (j2 != 0) {
            // Without a view model the flow is null, and registering null drops any earlier
            // observation.
            StateFlow stateFlow = splashViewModel != null ? splashViewModel.get_appVersion() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
            if (stateFlow != null) {
                str = (String) stateFlow.getValue();
            }
            // The format runs even when no version was read, with null as its argument. Whenever
            // the flags are set, the text is therefore always taken from this resource.
            str = this.textVersion.getResources().getString(jp.co.valvilio.health.android.R.string.app_version_name, str);
        }
        if ((j & 7) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textVersion, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone triggers a full pass, since executeBindings tests mask 7.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0, the app version flow, is observed.
        return onChangeviewModelAppVersion((StateFlow) object, fieldId);
    }

    private boolean onChangeviewModelAppVersion(StateFlow<String> stateFlow, int i) {
        // Field id 0 means the flow's value changed; other ids need no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setSplashViewModel(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Tells listeners on this binding that property id 11 changed.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Other ids return false and leave the binding
        // unchanged.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setSplashViewModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
