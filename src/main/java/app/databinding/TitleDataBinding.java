/*
 * Shows a date and a value from a BloodPressureDetail in two text views. setItem stores the item
 * and sets dirty bit 1, and invalidateAll sets bit 2. A later executeBindings reads both fields
 * and writes them to the views. An empty or missing value is replaced by the no_data string and
 * drawn in the place_holder color instead of primary.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;

import app.viewdata.BloodPressureDetail;

public final class TitleDataBinding extends ItemTextBinding {

  public long mDirtyFlags = -1L;
  /**
   * Mapped from slot 1; the value text view in slot 2 is held by the superclass as textView.
   */
  public final com.google.android.material.textview.MaterialTextView title;

  public TitleDataBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private TitleDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialTextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.title = (com.google.android.material.textview.MaterialTextView) bindings[1];
    this.title.setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock. A setItem arriving during this pass then sets a
    // fresh bit and requests another rebind rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String itemDisplayDate = null;
    java.lang.String itemDisplayValue = null;
    int colorRes = 0;
    boolean itemDisplayValueBoolean = false;
    app.viewdata.BloodPressureDetail item = this.mItem;

    // Mask 3 covers bit 1 from setItem and bit 2 from invalidateAll; either one causes a full
    // re-read of the item.
    if ((dirtyFlags & 3L) != 0L) {



        // With a null item both strings stay null, so the title is cleared and the value falls
        // back to no_data.
        if (item != null) {
            // read item.displayDate
            itemDisplayDate = item.getDisplayDate();
            // read item.displayValue
            itemDisplayValue = item.getDisplayValue();
        }


        // read android.text.TextUtils.isEmpty(item.displayValue)
        itemDisplayValueBoolean = android.text.TextUtils.isEmpty(itemDisplayValue);

            if (((dirtyFlags & 3L) != 0L)) {
                    if (itemDisplayValueBoolean) {
                            dirtyFlags |= 8L;
                                dirtyFlags |= 32L;
                    }
                    else {
                            dirtyFlags |= 4L;
                                dirtyFlags |= 16L;
                    }
            }

        // read android.text.TextUtils.isEmpty(item.displayValue) ? @color/place_holder : @color/primary
        colorRes = itemDisplayValueBoolean ? ViewDataBinding.getColorFromResource(textView, jp.co.valvilio.health.android.R.color.place_holder) : ViewDataBinding.getColorFromResource(textView, jp.co.valvilio.health.android.R.color.primary);
    }

    // TextUtils.isEmpty treats null and "" alike. A value of "" therefore shows the no_data
    // string, while "120/80" is shown as is in the primary color.
    if ((dirtyFlags & 3L) != 0L) {

            // read android.text.TextUtils.isEmpty(item.displayValue) ? @string/no_data : item.displayValue
            itemDisplayValue = itemDisplayValueBoolean ? this.textView.getResources().getString(jp.co.valvilio.health.android.R.string.no_data) : itemDisplayValue;
    }
    if ((dirtyFlags & 3L) != 0L) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemDisplayDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemDisplayValue);
        // The color was chosen from the same emptiness test, so the text and its color always
        // agree.
        this.textView.setTextColor(colorRes);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void setItem(BloodPressureDetail Item) {
    // The item is assigned before the flag is set, so any executeBindings that sees bit 1 reads
    // the new item.
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 1;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted, and the cast throws ClassCastException for anything
        // that is not a BloodPressureDetail. Any other id returns false.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((BloodPressureDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
