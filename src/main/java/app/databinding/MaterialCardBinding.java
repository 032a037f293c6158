/*
 * Holds the views of a card built around a ChallengeFinishedViewDataModel: an action button, the
 * card view, an icon and eight text views, plus two bound variables, a title string and an item. A
 * subclass implements setTitle and setItem. The 0 given to super registers no observable local
 * fields. inflate creates the item_sponsor_challenge_finished layout through the default binding
 * component.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.ChallengeFinishedViewDataModel;

public abstract class MaterialCardBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Public and mutable, and it stays null until something assigns it, so code that reads it must
   * handle null; the same holds for mItem.
   */
  public String mTitle;

  public ChallengeFinishedViewDataModel mItem;

  public final MaterialButton buttonActionButton;

  public final MaterialCardView cardMaterial;

  public final AppCompatImageView imageIcon;

  public final MaterialTextView textDate;

  public final MaterialTextView textDescription;

  public final MaterialTextView textFooter;

  public final MaterialTextView textLabel;

  public final MaterialTextView textNote;

  public final MaterialTextView textStatus;

  public final MaterialTextView textUnit;

  public final MaterialTextView textValue;

  static {
    DEFAULT_VALUE = 0;
  }

  public MaterialCardBinding(Object _bindingComponent, View _root,
      MaterialButton buttonActionButton, MaterialCardView cardMaterial,
      AppCompatImageView imageIcon, MaterialTextView textDate, MaterialTextView textDescription,
      MaterialTextView textFooter, MaterialTextView textLabel, MaterialTextView textNote,
      MaterialTextView textStatus, MaterialTextView textUnit, MaterialTextView textValue) {
    super(_bindingComponent, _root, 0);
    this.buttonActionButton = buttonActionButton;
    this.cardMaterial = cardMaterial;
    this.imageIcon = imageIcon;
    this.textDate = textDate;
    this.textDescription = textDescription;
    this.textFooter = textFooter;
    this.textLabel = textLabel;
    this.textNote = textNote;
    this.textStatus = textStatus;
    this.textUnit = textUnit;
    this.textValue = textValue;
  }

  public abstract void setTitle(String title);

  public abstract void setItem(ChallengeFinishedViewDataModel item);

  /**
   * When root is non-null, LayoutInflater uses it for the inflated view's layout params, and it
   * adds the view to root only when attachToRoot is true.
   */
  public static MaterialCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_sponsor_challenge_finished, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
