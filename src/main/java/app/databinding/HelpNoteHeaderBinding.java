/*
 * Binds a two-text header: a label string, and a count that is formatted into a resource string.
 * setLabel marks bit 0x1, setCount marks 0x2 and invalidateAll marks 0x4. executeBindings updates
 * the label when 0x1 or 0x4 is set, and the count text when 0x2 or 0x4 is set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.valvilio.android.ads.runa.R;


public final class HelpNoteHeaderBinding extends StringIntBinding  {

  public long mDirtyFlags = -1L;

  public HelpNoteHeaderBinding(DataBindingComponent bindingComponent,
      View root) {
    // Passes no id map, so the three slots hold only the root and the two bound text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private HelpNoteHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,

        (com.google.android.material.textview.MaterialTextView) bindings[2]

        ,

        (com.google.android.material.textview.MaterialTextView) bindings[1]

    );
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    // Bound views have their tags cleared, just as the root does above.
    textLabel.setTag(null);
    textCount.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
  public final void setLabel(java.lang.String Label) {
    this.mLabel = Label;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }
  @Override
  public final void setCount(java.lang.Integer Count) {
    this.mCount = Count;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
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
      // Copy and clear under the lock, so a setter called during binding schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String label = mLabel;
    java.lang.String countComText = null;
    java.lang.Integer count = mCount;

    if ((dirtyFlags & 0x6L) != 0) {
      // Example: setCount(4) on its own gives dirty bits 0x2. help_note_header is then formatted
      // with 4, and only textCount changes while the label view is left untouched.
      countComText = textCount.getResources().getString(jp.co.valvilio.health.android.R.string.help_note_header, count);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, label);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCount, countComText);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The item id carries the label and the position id carries the count; any other id
        // returns false.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (jp.co.valvilio.health.android.BR.position == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
