package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the urinalysis input binding (fragment_health_check_input_urinalysis).
 */
public abstract class UrinalysisInputBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton buttonProceedToInputBloodAnemiaTest;
    public final com.google.android.material.button.MaterialButton buttonReturn;
    public final androidx.constraintlayout.widget.Group groupUrineProteinError;
    public final androidx.constraintlayout.widget.Group groupUrineSugarError;
    public final com.google.android.material.textfield.TextInputEditText inputHealthCheckUrineProtein;
    public final com.google.android.material.textfield.TextInputEditText inputHealthCheckUrineSugar;
    public final com.google.android.material.textfield.TextInputLayout layoutHealthCheckInputUrineProtein;
    public final com.google.android.material.textfield.TextInputLayout layoutHealthCheckInputUrineSugar;
    protected jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel mViewModel;

    public UrinalysisInputBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton buttonProceedToInputBloodAnemiaTest, com.google.android.material.button.MaterialButton buttonReturn, androidx.constraintlayout.widget.Group groupUrineProteinError, androidx.constraintlayout.widget.Group groupUrineSugarError, com.google.android.material.textfield.TextInputEditText inputHealthCheckUrineProtein, com.google.android.material.textfield.TextInputEditText inputHealthCheckUrineSugar, com.google.android.material.textfield.TextInputLayout layoutHealthCheckInputUrineProtein, com.google.android.material.textfield.TextInputLayout layoutHealthCheckInputUrineSugar) {
        super(bindingComponent, root, 0);
        this.buttonProceedToInputBloodAnemiaTest = buttonProceedToInputBloodAnemiaTest;
        this.buttonReturn = buttonReturn;
        this.groupUrineProteinError = groupUrineProteinError;
        this.groupUrineSugarError = groupUrineSugarError;
        this.inputHealthCheckUrineProtein = inputHealthCheckUrineProtein;
        this.inputHealthCheckUrineSugar = inputHealthCheckUrineSugar;
        this.layoutHealthCheckInputUrineProtein = layoutHealthCheckInputUrineProtein;
        this.layoutHealthCheckInputUrineSugar = layoutHealthCheckInputUrineSugar;
    }

    public abstract void setViewModel(jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel viewModel);

    public jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel getViewModel() {
        return mViewModel;
    }
}
