/*
 * Holds one permission request button and a NotificationExplanationViewModel slot. setViewModel
 * and executeBindings come from a subclass, and getViewModel only reads the field back.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View holder for a single button and the screen's view model. Zero observable fields are watched.
 */
public abstract class SingleButtonBinding extends ViewDataBinding {

    public final MaterialButton buttonRequestPermission;

    public jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationViewModel mViewModel;

    public SingleButtonBinding(Object _databindingComponent, View _root,
        MaterialButton buttonRequestPermission) {
        super(_databindingComponent, _root, 0);
        this.buttonRequestPermission = buttonRequestPermission;
    }

    public abstract void executeBindings();

    /**
     * Returns whatever a subclass stored in mViewModel, or null before any assignment.
     */
    public jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationViewModel viewModel);
}
