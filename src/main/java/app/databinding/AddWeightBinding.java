/*
 * Abstract data-binding base for an add-weight screen. It holds the toolbar, the date, time and
 * value rows, a group and three text views, plus two bound variables: a weight and a view model. A
 * subclass passes in the view instances through the constructor and implements both setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.presentation.ui.main.data.weight.add.AddWeightViewModel;

public abstract class AddWeightBinding extends ViewDataBinding {

  /**
   * Boxed Float, so it can hold null as well as any number, including 0.0f.
   */
  public Float mWeight;
  public AddWeightViewModel mViewModel;
  public final androidx.constraintlayout.widget.Group weightGroup;
  public final androidx.appcompat.widget.LinearLayoutCompat layoutAddWeightDate;
  public final androidx.appcompat.widget.LinearLayoutCompat layoutAddWeightTime;
  public final androidx.appcompat.widget.LinearLayoutCompat layoutAddWeightValue;
  public final com.google.android.material.textview.MaterialTextView titleText;
  public final com.google.android.material.textview.MaterialTextView unitText;
  public final com.google.android.material.textview.MaterialTextView descriptionText;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;


  public AddWeightBinding(Object bindingComponent, View root, androidx.constraintlayout.widget.Group weightGroup, androidx.appcompat.widget.LinearLayoutCompat layoutAddWeightDate, androidx.appcompat.widget.LinearLayoutCompat layoutAddWeightTime, androidx.appcompat.widget.LinearLayoutCompat layoutAddWeightValue, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView unitText, com.google.android.material.textview.MaterialTextView descriptionText, com.google.android.material.appbar.MaterialToolbar toolbar) {
    // The third argument reserves one observable field slot, so a subclass can watch a single
    // observable value through onFieldChange under local id 0.
    super(bindingComponent, root, 1);
    this.weightGroup = weightGroup;
    this.layoutAddWeightDate = layoutAddWeightDate;
    this.layoutAddWeightTime = layoutAddWeightTime;
    this.layoutAddWeightValue = layoutAddWeightValue;
    this.titleText = titleText;
    this.unitText = unitText;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
  }
  public abstract void setWeight(Float weight);
  public abstract void setViewModel(AddWeightViewModel viewModel);
}
