package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the blood sugar input binding (fragment_health_check_input_blood_sugar_test).
 */
public abstract class HealthCheckBloodSugarBindingBase extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton buttonProceedToInputUrinalysis;
    public final com.google.android.material.button.MaterialButton buttonReturn;
    public final androidx.constraintlayout.widget.Group groupFastingBloodSugarError;
    public final androidx.constraintlayout.widget.Group groupHba1cError;
    public final com.google.android.material.textfield.TextInputEditText inputHealthCheckFastingBloodSugar;
    public final com.google.android.material.textfield.TextInputEditText inputHealthCheckHba1c;
    public final com.google.android.material.textfield.TextInputLayout inputLayoutHealthCheckFastingBloodSugar;
    public final com.google.android.material.textfield.TextInputLayout inputLayoutHealthCheckHba1c;
    protected jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel mViewModel;

    public HealthCheckBloodSugarBindingBase(Object bindingComponent, View root, com.google.android.material.button.MaterialButton buttonProceedToInputUrinalysis, com.google.android.material.button.MaterialButton buttonReturn, androidx.constraintlayout.widget.Group groupFastingBloodSugarError, androidx.constraintlayout.widget.Group groupHba1cError, com.google.android.material.textfield.TextInputEditText inputHealthCheckFastingBloodSugar, com.google.android.material.textfield.TextInputEditText inputHealthCheckHba1c, com.google.android.material.textfield.TextInputLayout inputLayoutHealthCheckFastingBloodSugar, com.google.android.material.textfield.TextInputLayout inputLayoutHealthCheckHba1c) {
        super(bindingComponent, root, 0);
        this.buttonProceedToInputUrinalysis = buttonProceedToInputUrinalysis;
        this.buttonReturn = buttonReturn;
        this.groupFastingBloodSugarError = groupFastingBloodSugarError;
        this.groupHba1cError = groupHba1cError;
        this.inputHealthCheckFastingBloodSugar = inputHealthCheckFastingBloodSugar;
        this.inputHealthCheckHba1c = inputHealthCheckHba1c;
        this.inputLayoutHealthCheckFastingBloodSugar = inputLayoutHealthCheckFastingBloodSugar;
        this.inputLayoutHealthCheckHba1c = inputLayoutHealthCheckHba1c;
    }

    public abstract void setViewModel(jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel viewModel);

    public jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel getViewModel() {
        return mViewModel;
    }
}
