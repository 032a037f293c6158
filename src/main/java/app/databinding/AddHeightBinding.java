/*
 * Declares the views and variables of the height entry screen's binding and leaves to a subclass
 * how the view model and the percent reach the views. The constructor stores each view it is
 * handed. It passes 1 to the base class as the number of observable fields to track.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AddHeightBinding extends ViewDataBinding {

  public final androidx.constraintlayout.widget.Group summaryGroup;
  public final androidx.appcompat.widget.LinearLayoutCompat metricRow;
  public final androidx.appcompat.widget.LinearLayoutCompat inputRow;
  public final androidx.appcompat.widget.LinearLayoutCompat unitRow;
  public final com.google.android.material.textview.MaterialTextView titleText;
  public final com.google.android.material.textview.MaterialTextView valueText;
  public final com.google.android.material.textview.MaterialTextView unitText;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * These hold the last values given to setViewModel and setPercent, for a subclass to write and
   * read.
   */
  public jp.co.valvilio.health.android.presentation.ui.main.data.height.add.AddHeightViewModel mViewModel;
  public java.lang.Float mPercent;

  public AddHeightBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.Group summaryGroup,
                             androidx.appcompat.widget.LinearLayoutCompat metricRow, androidx.appcompat.widget.LinearLayoutCompat inputRow, androidx.appcompat.widget.LinearLayoutCompat unitRow,
                             com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView valueText, com.google.android.material.textview.MaterialTextView unitText,
                             com.google.android.material.appbar.MaterialToolbar toolbar) {
    // The 1 reserves one local field slot for change observation, which a subclass's onFieldChange
    // would receive.
    super(_bindingComponent, _root, 1);
    this.summaryGroup = summaryGroup;
    this.metricRow = metricRow;
    this.inputRow = inputRow;
    this.unitRow = unitRow;
    this.titleText = titleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.toolbar = toolbar;
  }
  public abstract void setViewModel(jp.co.valvilio.health.android.presentation.ui.main.data.height.add.AddHeightViewModel ViewModel);
  public abstract void setPercent(java.lang.Float Percent);
}
