/*
 * Abstract binding for the item_health_check_type_detail layout. Three icons, a container and five
 * text views are fixed at construction. A HealthCheckTypeDetailDataViewDataModel is handed to the
 * concrete subclass through setSummaryModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewdata.HealthCheckTypeDetailDataViewDataModel;

import com.google.android.material.textview.MaterialTextView;

public abstract class SummaryCardBinding extends ViewDataBinding {
   public static final int NO_ID_VALUE = 0;
   public final AppCompatImageView iconFirst;
   public final AppCompatImageView iconSecond;
   public final AppCompatImageView iconThird;
   public final ConstraintLayout layoutContainer;
   public final MaterialTextView textTitle;
   public final MaterialTextView textValue;
   public final MaterialTextView textUnit;
   public final MaterialTextView textNote;
   public final MaterialTextView textFooter;
   /**
    * Not final; it is the one field here that can change after construction.
    */
   public HealthCheckTypeDetailDataViewDataModel summaryModel;

   /**
    * Views are stored under the names they arrive with; root and bindingComponent only reach the
    * parent.
    */
   public SummaryCardBinding(Object bindingComponent, View root, AppCompatImageView iconFirst,
         AppCompatImageView iconSecond, AppCompatImageView iconThird,
         ConstraintLayout layoutContainer, MaterialTextView textTitle,
         MaterialTextView textValue, MaterialTextView textUnit, MaterialTextView textNote,
         MaterialTextView textFooter) {
      // No observable local fields are tracked.
      super(bindingComponent, root, 0);
      this.iconFirst = iconFirst;
      this.iconSecond = iconSecond;
      this.iconThird = iconThird;
      this.layoutContainer = layoutContainer;
      this.textTitle = textTitle;
      this.textValue = textValue;
      this.textUnit = textUnit;
      this.textNote = textNote;
      this.textFooter = textFooter;
   }

   public abstract void setSummaryModel(HealthCheckTypeDetailDataViewDataModel summaryModel);

   /**
    * The result of inflateInternal takes this method's return type, so the layout must yield a
    * SummaryCardBinding subclass or the call fails with a ClassCastException.
    */
   public static SummaryCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_health_check_type_detail, root, attachToRoot,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
   }
}
