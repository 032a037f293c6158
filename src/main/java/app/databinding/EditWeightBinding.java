/*
 * Holds the weight-edit screen's toolbar, a root group and three form rows with their titles, plus
 * a nullable weight and EditWeightViewModel that a concrete subclass binds through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.data.weight.edit.EditWeightViewModel;

/**
 * Base Binding class for the weight edit screen
 */
public abstract class EditWeightBinding extends ViewDataBinding  {
    // variables
    public Float mWeight;
    /**
     * Both variables start null; because the weight is a boxed Float, it can hold null as well as
     * 0.0.
     */
    public EditWeightViewModel mViewModel;
    // views
    @NonNull
    public final Group groupRoot;
    /**
     * The three form rows share one type, and only the constructor position ties each to its
     * title.
     */
    @NonNull
    public final LinearLayoutCompat layoutFirstForm;
    @NonNull
    public final LinearLayoutCompat layoutSecondForm;
    @NonNull
    public final LinearLayoutCompat layoutThirdForm;
    @NonNull
    public final MaterialTextView textFirstTitle;
    @NonNull
    public final MaterialTextView textSecondTitle;
    @NonNull
    public final MaterialTextView textThirdTitle;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Views are passed in field order; the three LinearLayoutCompat and three MaterialTextView
     * parameters can be swapped among themselves without a compile error.
     */
    public EditWeightBinding(Object obj, View view, @NonNull Group groupRoot, @NonNull LinearLayoutCompat layoutFirstForm, @NonNull LinearLayoutCompat layoutSecondForm, @NonNull LinearLayoutCompat layoutThirdForm, @NonNull MaterialTextView textFirstTitle,
                                @NonNull MaterialTextView textSecondTitle, @NonNull MaterialTextView textThirdTitle, @NonNull MaterialToolbar toolbar) {
        // ViewDataBinding tracks one observable field here, reported to onFieldChange with id 0.
        super(obj, view, 1);
        this.groupRoot = groupRoot;
        this.layoutFirstForm = layoutFirstForm;
        this.layoutSecondForm = layoutSecondForm;
        this.layoutThirdForm = layoutThirdForm;
        this.textFirstTitle = textFirstTitle;
        this.textSecondTitle = textSecondTitle;
        this.textThirdTitle = textThirdTitle;
        this.toolbar = toolbar;
    }

    /**
     * Accepts null, which the subclass must handle when it binds the weight.
     */
    public abstract void setWeight(@Nullable Float weight);

    public abstract void setViewModel(@Nullable EditWeightViewModel viewModel);
}
