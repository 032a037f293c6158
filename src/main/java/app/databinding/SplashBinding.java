/*
 * Declares a splash screen binding that holds a splash view model and reserves one observed field
 * slot for watching it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.presentation.ui.splash.SplashViewModel;

public abstract class SplashBinding extends ViewDataBinding
{
    /**
     * The parameters come in the order view then obj, the reverse of the super call.
     */
    public SplashBinding(View view, Object obj) {
        super(obj, view, 1);
    }

    public abstract void setSplashViewModel(SplashViewModel splashViewModel);

    public SplashViewModel viewModel;
}
