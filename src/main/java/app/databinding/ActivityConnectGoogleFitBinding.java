package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the connect-fitness-service screen binding (activity_connect_google_fit): the connect button.
 */
public abstract class ActivityConnectGoogleFitBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton buttonConnectGoogleFit;

    public ActivityConnectGoogleFitBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton buttonConnectGoogleFit) {
        super(bindingComponent, root, 0);
        this.buttonConnectGoogleFit = buttonConnectGoogleFit;
    }
}
