/*
 * Base binding for a home layout with one value text. It holds a main and a home view model, which
 * subclasses take through the abstract setters and read when binding. The constructor reserves two
 * observed local fields, which the subclass uses for one state flow from each model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel;

public abstract class MainHomeBinding extends ViewDataBinding
{
    public final MaterialTextView valueText;
    public MainViewModel mainViewModel;
    public HomeViewModel homeViewModel;

    public static final int NO_VALUE = 0;

    public MainHomeBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                            @NonNull final MaterialTextView valueText)
    {
        super(bindingComponent, root, 2);
        this.valueText = valueText;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);
}
