/*
 * Abstract binding that pairs two text views with an ActiveBrimeRiaViewDataModel for the
 * item_activity_energy_detail layout; inflate returns the concrete binding for that layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewdata.ActiveBrimeRiaViewDataModel;

import com.google.android.material.textview.MaterialTextView;

/**
 * Two-text binding fed by an ActiveBrimeRiaViewDataModel through setScreenState. screenState
 * stays null until that setter runs.
 */
public abstract class TextPairBinding extends ViewDataBinding {
   public static final int NO_ID_VALUE = 0;
   public final MaterialTextView textPrimary;
   public final MaterialTextView textSecondary;
   public ActiveBrimeRiaViewDataModel screenState;

   /**
    * Only the two text views are kept here; the component and root go to the parent with zero
    * observable fields.
    */
   public TextPairBinding(Object bindingComponent, View root, MaterialTextView textPrimary,
         MaterialTextView textSecondary) {
      super(bindingComponent, root, 0);
      this.textPrimary = textPrimary;
      this.textSecondary = textSecondary;
   }

   public abstract void setScreenState(ActiveBrimeRiaViewDataModel screenState);

   /**
    * Uses the default binding component. attachToRoot true adds the inflated row to root, while
    * false leaves attaching to the caller.
    */
   public static TextPairBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_activity_energy_detail, root, attachToRoot,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
   }
}
