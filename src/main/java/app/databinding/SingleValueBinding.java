/*
 * Abstract binding for the item_heart_rate_detail layout that carries one HeartRateDetail model;
 * subclasses store it through setModel, and getModel returns mModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewdata.HeartRateDetail;

/**
 * Base Binding class for Single Value Binding
 */
public abstract class SingleValueBinding extends ViewDataBinding  {
    public static final int DEFAULT_ID = 0;

    // variables
    public HeartRateDetail mModel;

    /**
     * Takes the view before obj, the reverse of the order passed to super.
     */
    public SingleValueBinding(View view, Object obj) {
        super(obj, view, 0);
    }

    public abstract void setModel(@Nullable HeartRateDetail model);

    @Nullable
    public HeartRateDetail getModel() {
        return mModel;
    }

    /**
     * The generic inflateInternal result is cast to SingleValueBinding.
     */
    public static SingleValueBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_heart_rate_detail, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
