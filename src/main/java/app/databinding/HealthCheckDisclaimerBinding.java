package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the health check disclaimer screen binding (fragment_health_check_disclaimer).
 */
public abstract class HealthCheckDisclaimerBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton buttonBackToHome;
    public final com.google.android.material.button.MaterialButton buttonHealthCheckDisclaimerAgree;
    public final com.google.android.material.appbar.MaterialToolbar toolbarHealthCheckDisclaimer;
    public final androidx.appcompat.widget.LinearLayoutCompat viewLoading;
    protected jp.co.valvilio.health.android.presentation.ui.main.healthcheck.disclaimer.HealthCheckDisclaimerViewModel mViewModel;

    public HealthCheckDisclaimerBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton buttonBackToHome, com.google.android.material.button.MaterialButton buttonHealthCheckDisclaimerAgree, com.google.android.material.appbar.MaterialToolbar toolbarHealthCheckDisclaimer, androidx.appcompat.widget.LinearLayoutCompat viewLoading) {
        super(bindingComponent, root, 0);
        this.buttonBackToHome = buttonBackToHome;
        this.buttonHealthCheckDisclaimerAgree = buttonHealthCheckDisclaimerAgree;
        this.toolbarHealthCheckDisclaimer = toolbarHealthCheckDisclaimer;
        this.viewLoading = viewLoading;
    }

    public abstract void setViewModel(jp.co.valvilio.health.android.presentation.ui.main.healthcheck.disclaimer.HealthCheckDisclaimerViewModel viewModel);

    public jp.co.valvilio.health.android.presentation.ui.main.healthcheck.disclaimer.HealthCheckDisclaimerViewModel getViewModel() {
        return mViewModel;
    }
}
