/*
 * Base binding for a health check scan list item that carries one HealthIndicator as its item
 * variable, which subclasses store through setItem. inflate builds that item layout with the
 * default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewdata.HealthIndicator;

public abstract class SingleItemBinding extends ViewDataBinding
{
    public HealthIndicator item;

    public static final int NO_VALUE = 0;

    public SingleItemBinding(@NonNull final View root, final Object bindingComponent)
    {
        // The root comes first in this constructor, but the superclass still gets the component,
        // then the root, with zero observed fields.
        super(bindingComponent, root, 0);
    }

    public abstract void setItem(@Nullable HealthIndicator item);

    public static SingleItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_health_check_scan, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
