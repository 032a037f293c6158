/*
 * Shows a heart-rate entry as two texts: the display date as the title and the display value as
 * the subtitle. When there is no value, it shows a placeholder text and color instead. setModel
 * marks bit 0x1 and invalidateAll marks 0x2. executeBindings takes and clears both bits and, when
 * either is set, recomputes all three outputs from the current model.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.valvilio.android.ads.runa.R;

import app.viewdata.HeartRateDetail;

public final class PlaceInfoBinding extends SingleValueBinding {

  /**
   * Both views are kept in this class rather than in the base class, and executeBindings writes to
   * both.
   */
  public final com.google.android.material.textview.MaterialTextView titleView;
  public final com.google.android.material.textview.MaterialTextView subtitleView;

  public long mDirtyFlags = -1L;

  public PlaceInfoBinding(DataBindingComponent bindingComponent,
      View root) {
    // Passes no id map, so the three slots hold only the root and the two bound text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private PlaceInfoBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
    super(root, bindingComponent);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView = (com.google.android.material.textview.MaterialTextView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (com.google.android.material.textview.MaterialTextView) bindings[2];
    this.subtitleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setModel(HeartRateDetail Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copy and clear under the lock, so a setModel call during binding schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelValueString = null;
    java.lang.String modelTitleString = null;
    boolean isEmptyModelValue = false;
    HeartRateDetail model = mModel;
    java.lang.String modelValueStringValAndViewSubtitleViewResourcesGetStringViewSubtitleViewResourcesGetStringString = null;
    int subtitleViewColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {



      // A null model leaves both strings null, and the emptiness check below treats that like an
      // empty value.
      if (model != null) {
        modelValueString = model.getDisplayValue();
        modelTitleString = model.getDisplayDate();
      }


      // TextUtils.isEmpty is true for both null and a zero-length string, so one branch covers
      // both cases.
      isEmptyModelValue = android.text.TextUtils.isEmpty(modelValueString);
      if((dirtyFlags & 0x3L) != 0) {
        if(isEmptyModelValue) {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x4L;
            dirtyFlags |= 0x10L;
        }
      }
      // Example: a display value of "72" gives the subtitle "72" in the primary color. A null or
      // empty value gives the no_data string in the place_holder color, while the title still
      // shows the date, or nothing if the model is null.
      if (isEmptyModelValue) {
          subtitleViewColor = androidx.databinding.ViewDataBinding.getColorFromResource(subtitleView, jp.co.valvilio.health.android.R.color.place_holder);
        modelValueStringValAndViewSubtitleViewResourcesGetStringViewSubtitleViewResourcesGetStringString = subtitleView.getResources().getString(jp.co.valvilio.health.android.R.string.no_data);
      }
      else {
          subtitleViewColor = androidx.databinding.ViewDataBinding.getColorFromResource(subtitleView, jp.co.valvilio.health.android.R.color.primary);
        modelValueStringValAndViewSubtitleViewResourcesGetStringViewSubtitleViewResourcesGetStringString = modelValueString;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitleString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelValueStringValAndViewSubtitleViewResourcesGetStringViewSubtitleViewResourcesGetStringString);
      // The color is set on every pass, so a view that earlier showed the placeholder gets the
      // primary color back once a value arrives.
      this.subtitleView.setTextColor(subtitleViewColor);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item id is accepted; any other id returns false.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setModel((HeartRateDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
