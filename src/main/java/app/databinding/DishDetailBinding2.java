/*
 * Holds direct references to the views of a dish detail screen: a toolbar, a dish image, three
 * text views, a radio group with five radio buttons, cancel and register buttons, and a root
 * linear layout. A concrete subclass supplies setViewModel and any binding logic, while this
 * abstract base only stores the views it is given and a view model field.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel;

public abstract class DishDetailBinding2 extends ViewDataBinding {
    public final MaterialButton buttonCancel;
    public final MaterialButton buttonRegister;
    public final ShapeableImageView imageDish;
    public final MaterialRadioButton radioFifth;
    public final MaterialRadioButton radioFirst;
    public final MaterialRadioButton radioFourth;
    public final RadioGroup radioGroup;
    public final MaterialRadioButton radioSecond;
    public final MaterialRadioButton radioThird;
    public final LinearLayoutCompat layoutRoot;
    public final MaterialTextView textDishName;
    public final MaterialTextView textDishSummary;
    public final MaterialTextView textMealTime;
    public final MaterialToolbar toolbarDishDetail;
    /**
     * Never assigned in this class, so it stays null until subclass code sets it.
     */
    public DishDetailViewModel viewModel;

    public abstract void setViewModel(DishDetailViewModel dishDetailViewModel);

    /**
     * Parameter order differs from field order. The four radio buttons come first, then the radio
     * group, then the fifth radio button, and the root layout comes last, so callers must pass
     * views in exactly this sequence.
     */
    public DishDetailBinding2(Object obj, View view, MaterialButton materialButton, MaterialButton materialButton2, ShapeableImageView shapeableImageView, MaterialRadioButton materialRadioButton, MaterialRadioButton materialRadioButton2, MaterialRadioButton materialRadioButton3, MaterialRadioButton materialRadioButton4, RadioGroup radioGroup2, MaterialRadioButton materialRadioButton5, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialToolbar materialToolbar, LinearLayoutCompat linearLayoutCompat) {
        // The 1 is the number of observable local fields this binding can track, which leaves one
        // observation slot, index 0, available to subclass code.
        super(obj, view, 1);
        this.buttonCancel = materialButton;
        this.buttonRegister = materialButton2;
        this.imageDish = shapeableImageView;
        this.radioFirst = materialRadioButton;
        this.radioSecond = materialRadioButton2;
        this.radioThird = materialRadioButton3;
        this.radioFourth = materialRadioButton4;
        this.radioGroup = radioGroup2;
        this.radioFifth = materialRadioButton5;
        this.textDishName = materialTextView;
        this.textDishSummary = materialTextView2;
        this.textMealTime = materialTextView3;
        this.toolbarDishDetail = materialToolbar;
        this.layoutRoot = linearLayoutCompat;
    }
}
