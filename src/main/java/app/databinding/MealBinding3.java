/*
 * Binds a MealItemViewDataModel item to a detail card. Ratio and calories pass through format
 * strings into the title and value texts, the store name becomes the label text and the item name
 * becomes the unit text. The label is hidden when the store name is null or empty. setItem sets
 * flag 1 and invalidateAll sets flag 2. executeBindings clears both under lock and writes every
 * bound view when either flag was set.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;
import app.viewdata.MealItemViewDataModel;

public final class MealBinding3 extends DetailCardBinding {

    /**
     * Maps the meal layout and edit button, which have no expressions, to slots 5 and 6. Slots 0
     * to 4 are the card and the four bound texts, hence size 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set until invalidateAll in the constructor narrows it to 2.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.layout_meal, 5);
        sViewsWithIds.put(R.id.button_edit_dish, 6);
    }

    public MealBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MealBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent constructor's parameter order, so reordering them would
        // hand the wrong view to a field.
        super(bindingComponent, root, (MaterialButton) bindings[6], (ConstraintLayout) bindings[5], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[1], (MaterialTextView) bindings[2]);
        ((MaterialCardView) bindings[0]).setTag((Object) null);
        this.textDetailCardTitle.setTag((Object) null);
        this.textDetailCardValue.setTag((Object) null);
        this.textDetailCardLabel.setTag((Object) null);
        this.textDetailCardUnit.setTag((Object) null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldChangeDetector) {
        return false;
    }

    @Override
    public final void setItem(MealItemViewDataModel mealItemViewDataModel) {
        this.item = mealItemViewDataModel;
        synchronized (this) {
            // Flag 1 is set under the lock shared with executeBindings, so the new item is either
            // read by the current pass or by the next one.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        float ratio;
        int labelVisibility;
        float calories;
        String name;
        String labelText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MealItemViewDataModel mealItemViewDataModel = this.item;
        // Starts true and is cleared only when the store name is null or empty. On a pass without
        // flags 1 or 2 it is never read.
        boolean hasLabelText = true;
        if ((dirtyFlags & 3) != 0) {
            if (mealItemViewDataModel != null) {
                calories = mealItemViewDataModel.calorie;
                labelText = mealItemViewDataModel.storeName;
                name = mealItemViewDataModel.name;
                ratio = mealItemViewDataModel.ratio;
            } else {
                // A null item binds as zero ratio and calories, with null label and unit texts.
                labelText = null;
                name = null;
                calories = 0.0f;
                ratio = 0.0f;
            }
            // For example, a storeName of null or "" has length 0 and hides the label, while
            // "Cafe" keeps it shown.
            if ((labelText != null ? labelText.length() : 0) <= 0) {
                hasLabelText = false;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasLabelText ? 8 : 4;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so an empty label takes no space in the
            // card.
            labelVisibility = hasLabelText ? 0 : 8;
        } else {
            name = null;
            calories = 0.0f;
            ratio = 0.0f;
            labelText = null;
            labelVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            Resources resources = this.textDetailCardTitle.getResources();
            // The ratio float is passed to setFormattedText along with the format resource, so the
            // format string decides how it is printed.
            adapters.BindingAdapters.setFormattedText(this.textDetailCardTitle, resources.getString(R.string.meal_format_ratio), ratio);
            Resources resources2 = this.textDetailCardValue.getResources();
            adapters.BindingAdapters.setFormattedText(this.textDetailCardValue, resources2.getString(R.string.meal_format_kcal_float), calories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetailCardLabel, labelText);
            // Visibility is set right after the text, so a hidden label still holds whatever text
            // was last bound.
            this.textDetailCardLabel.setVisibility(labelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetailCardUnit, name);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((MealItemViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
