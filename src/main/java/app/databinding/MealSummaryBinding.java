/*
 * Binds one meal row. It formats the item's ratio and calorie values with string resources into
 * two text views, shows the meal name, and shows the store name only when it is non-empty. setItem
 * sets bit 0x1 and invalidateAll replaces the flags with 0x2; executeBindings takes and clears the
 * bits under the lock and rewrites all four texts when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;
import app.viewdata.MealItemViewDataModel;

public final class MealSummaryBinding extends ConstraintCardBinding {

    /**
     * Only the delete button is found by id alone, in slot 5; slots 1 to 4 are the text views and
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.button_delete_meal, 5);
    }

    public long mDirtyFlags = -1L;

    public MealSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (Object[]) ViewDataBinding
                .mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MealSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout in slot 0 is passed as the container.
        super(bindingComponent, root,
                (MaterialButton) bindings[5],
                (ConstraintLayout) bindings[0],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[1]
                ,(MaterialTextView) bindings[2]
        );
        this.container.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 falls in the 0x3 mask, so a full refresh rewrites every text.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MealItemViewDataModel item = this.item;
        float itemCalorie = 0f;
        String itemStoreName = null;
        int itemStoreNameLength = 0;
        boolean itemStoreNameLengthGT0 = false;
        int thirdTextVISIBLEThirdTextGONE = 0;
        float itemRatio = 0f;
        String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, ratio and calorie stay 0 and name and store name stay null, so
                // the store line is hidden and both formatted lines are built from 0.
                if (item != null) {
                    // read item.calorie
                    itemCalorie = item.calorie;
                    // read item.storeName
                    itemStoreName = item.storeName;
                    // read item.name
                    itemName = item.name;
                    // read item.ratio
                    itemRatio = item.ratio;
                }

                // A null store name counts as length 0, so null and empty names both hide the
                // line.
                if (itemStoreName != null) {
                    // read item.storeName.length()
                    itemStoreNameLength = itemStoreName.length();
                }

                // read item.storeName.length() > 0
                itemStoreNameLengthGT0 = (itemStoreNameLength) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemStoreNameLengthGT0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read item.storeName.length() > 0 ? VISIBLE : GONE
                thirdTextVISIBLEThirdTextGONE = itemStoreNameLengthGT0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            MaterialTextView firstText = this.firstText;
            // The format string is read from the text view's own resources and passed with the
            // ratio to the shared adapter.
            adapters.BindingAdapters.setFormattedText(firstText,
                    firstText.getResources().getString(R.string.meal_format_ratio), itemRatio);
            MaterialTextView secondText = this.secondText;
            adapters.BindingAdapters.setFormattedText(secondText,
                    secondText.getResources().getString(R.string.meal_format_kcal_float), itemCalorie);
            // The text is written before the visibility, and when the line is hidden it holds null
            // or an empty string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, itemStoreName);
            this.thirdText.setVisibility(thirdTextVISIBLEThirdTextGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, itemName);
        }
    }

    @Override
    public final void setItem(MealItemViewDataModel item) {
        this.item = item;
        synchronized (this) {
            // ORed to keep a pending full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item id is accepted; other ids return false.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((MealItemViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
