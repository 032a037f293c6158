/*
 * Holds three text views for a body measurements item and a BodyMeasurementsInfoModel slot.
 * inflate builds the view tree from the item layout, and a subclass provides setViewModel and the
 * binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.viewdata.BodyMeasurementsInfoModel;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final MaterialTextView textOne;

    public final MaterialTextView textTwo;

    public final MaterialTextView textThree;

    public BodyMeasurementsInfoModel mViewModel;

    /**
     * textOne to textThree share a type and are taken by position, so swapping two compiles and
     * shows each value in the other view.
     */
    public ThreeTextBinding(Object _databindingComponent, View _root, MaterialTextView textOne,
        MaterialTextView textTwo, MaterialTextView textThree) {
        super(_databindingComponent, _root, 0);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    public abstract void setViewModel(BodyMeasurementsInfoModel viewModel);

    public static ThreeTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal's generic return supplies the result type, so no cast is written; the
        // view is added to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_body_measurements, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
