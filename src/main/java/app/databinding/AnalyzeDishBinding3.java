/*
 * Binds a DishViewDataModel item to a status card. The item's menu name becomes the subtitle, its
 * selection state picks a filled or outlined checkbox icon for the action button, and its
 * registration state shows or hides analyzeDishGroup. setItem and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, and writes the views only when bit 1 or bit 2 was set. The constructor maps the
 * layout into a views array and then marks everything dirty, so the first pass fills every bound
 * view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;
import app.viewdata.DishViewDataModel;

public final class AnalyzeDishBinding3 extends StatusCardBinding {

    /**
     * Maps ids of views that have no binding expressions to their slots 4 to 8 in the array that
     * mapBindings returns. Slots 0 to 3 hold the root and the tagged views bound here, so the
     * array size passed is 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to 2. Bit
     * 1 means the item changed and bit 2 means a full refresh.
     */
    public long mDirtyFlags = -1;
    public final Group analyzeDishGroup;

    static {
        sViewsWithIds.put(R.id.layout_analyze_dish, 4);
        sViewsWithIds.put(R.id.text_analyze_dish_nutrition, 5);
        sViewsWithIds.put(R.id.text_analyze_dish_ratio, 6);
        sViewsWithIds.put(R.id.image_analyze_dish_error, 7);
        sViewsWithIds.put(R.id.text_analyze_dish_error, 8);
    }

    public AnalyzeDishBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private AnalyzeDishBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the parent constructor expects, so the argument order
        // must match the parent's parameters.
        super(bindingComponent, root, (MaterialButton) bindings[1], (ConstraintLayout) bindings[4], (MaterialTextView) bindings[2], (MaterialTextView) bindings[5], (MaterialTextView) bindings[6]);
        this.actionButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.analyzeDishGroup = (Group) bindings[3];
        this.analyzeDishGroup.setTag((Object) null);
        this.textStatusCardSubtitle.setTag((Object) null);
        // Stores this binding on the root under the dataBinding tag id, so a later lookup of the
        // root's binding returns this object.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Marks a full refresh pending and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldChangeDetector) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void setItem(DishViewDataModel dishViewDataModel) {
        this.item = dishViewDataModel;
        // Sets bit 1 under the same lock that executeBindings takes, so a change is either read by
        // the current pass or left for the next one.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        // Observers are told about the new item first, then a pass is scheduled to apply it to the
        // views.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String menuName;
        String menuName2;
        Drawable iconDrawable;
        int analyzeDishGroupVisibility;
        boolean isSelected;
        boolean isRegistered;
        synchronized (this) {
            // Copies and clears the flags in one locked step; any bit set after this waits for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DishViewDataModel dishViewDataModel = this.item;
        if ((dirtyFlags & 3) != 0) {
            // A null item binds as no menu name, unselected and unregistered.
            if (dishViewDataModel != null) {
                isSelected = dishViewDataModel.isSelected;
                menuName = dishViewDataModel.menuName;
                isRegistered = dishViewDataModel.isRegistered;
            } else {
                menuName = null;
                isSelected = false;
                isRegistered = false;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isSelected ? 32 : 16;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isRegistered ? 8 : 4;
            }
            menuName2 = menuName;
            // When isSelected is true the icon is ic_checkbox_on_filled, otherwise
            // ic_checkbox_off_outline. The drawable is loaded through the button's own context.
            iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.actionButton.getContext(), isSelected ? R.drawable.ic_checkbox_on_filled : R.drawable.ic_checkbox_off_outline);
            // 0 and 8 are View.VISIBLE and View.GONE: a registered dish shows the group, and any
            // other dish removes it from the layout.
            analyzeDishGroupVisibility = isRegistered ? 0 : 8;
        } else {
            menuName2 = null;
            iconDrawable = null;
            analyzeDishGroupVisibility = 0;
        }
        // Views are written only when values were recomputed, so a pass with no item or refresh
        // bit leaves them untouched.
        if ((dirtyFlags & 3) != 0) {
            this.actionButton.setIcon(iconDrawable);
            this.analyzeDishGroup.setVisibility(analyzeDishGroupVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStatusCardSubtitle, menuName2);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit remains, including the refresh bit that is set from
            // construction until the first pass.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted. Any other id returns false, which reports that the
        // variable is not part of this layout.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((DishViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
