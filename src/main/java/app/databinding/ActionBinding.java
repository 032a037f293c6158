/*
 * Abstract data-binding class for one item layout. It holds two MaterialButton and four
 * MaterialTextView references, all fixed at construction. A ChallengeCompletedViewDataModel and a
 * title string reach the concrete subclass through the abstract setters. inflate builds the
 * concrete binding for item_yoyakusuri_challenge_completed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewdata.ChallengeCompletedViewDataModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActionBinding extends ViewDataBinding {
   public static final int NO_ID_VALUE = 0;
   public final MaterialButton buttonPrimary;
   public final MaterialTextView textLabel;
   public final MaterialTextView textDetail;
   public final MaterialTextView textCaption;
   public final MaterialTextView textHint;
   public final MaterialButton buttonSecondary;
   public ChallengeCompletedViewDataModel listItem;
   public String title;

   public ActionBinding(Object bindingComponent, View root, MaterialButton buttonPrimary,
         MaterialTextView textLabel, MaterialTextView textDetail, MaterialTextView textCaption,
         MaterialTextView textHint, MaterialButton buttonSecondary) {
      // The zero is the local field count, so ViewDataBinding tracks no observable fields for this
      // binding.
      super(bindingComponent, root, 0);
      this.buttonPrimary = buttonPrimary;
      this.textLabel = textLabel;
      this.textDetail = textDetail;
      this.textCaption = textCaption;
      this.textHint = textHint;
      this.buttonSecondary = buttonSecondary;
   }

   public abstract void setTitle(String title);

   public abstract void setListItem(ChallengeCompletedViewDataModel listItem);

   /**
    * Delegates to inflateInternal with the default binding component. When attachToRoot is true,
    * the inflated view is also added to root.
    */
   public static ActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_yoyakusuri_challenge_completed, root, attachToRoot,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
   }
}
