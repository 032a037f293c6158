/*
 * Binds a title row with an expand/collapse chevron button from one item. The title goes into a
 * text view. The item's expandable flag decides whether the button is visible or gone,
 * expandEnabled whether it is enabled, and expanded whether it shows the up or down chevron.
 * setItem marks bit 0x1 and invalidateAll replaces the flags with 0x2; when either bit is set,
 * executeBindings refreshes every bound view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;

import app.viewdata.DishTitleViewDataModel;

public final class ChevronButtonBinding extends SingleItemBinding2 {

    /**
     * All bits are set at start, so a rebind is pending until executeBindings first runs.
     */
    public long mDirtyFlags = -1L;

    public ChevronButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (Object[]) ViewDataBinding
                .mapBindings(bindingComponent, root, 3, null, null));
    }
    private ChevronButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[2],
                (MaterialTextView) bindings[1]
        );
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is covered by the single 0x3 mask in executeBindings, so a full refresh
            // rewrites every view.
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
        DishTitleViewDataModel item = this.item;
        String itemTitle = null;
        boolean itemExpandEnabled = false;
        boolean itemExpandable = false;
        boolean itemExpanded = false;
        Drawable actionButtonIcon = null;
        int actionButtonVISIBLEActionButtonGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves all flags false and the title null, so the button ends up
                // disabled, gone and showing the down chevron.
                if (item != null) {
                    // read item.expandEnabled
                    itemExpandEnabled = item.expandEnabled;
                    // read item.expandable
                    itemExpandable = item.expandable;
                    // read item.expanded
                    itemExpanded = item.expanded;
                    // read item.title
                    itemTitle = item.title;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemExpandable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemExpanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read item.expandable ? VISIBLE : GONE
                actionButtonVISIBLEActionButtonGONE = itemExpandable ? View.VISIBLE : View.GONE;
                // Loads the drawable through AppCompatResources with the button's context, picking
                // the up chevron when expanded and the down chevron otherwise.
                actionButtonIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.actionButton.getContext(),
                        itemExpanded ? jp.co.valvilio.health.android.R.drawable.ic_chevron_up
                        : jp.co.valvilio.health.android.R.drawable.ic_chevron_down);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setEnabled(itemExpandEnabled);
            this.actionButton.setVisibility(actionButtonVISIBLEActionButtonGONE);
            this.actionButton.setIcon(actionButtonIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemTitle);
        }
    }

    @Override
    public final void setItem(DishTitleViewDataModel item) {
        this.item = item;
        synchronized (this) {
            // ORed so that a pending full refresh bit (0x2) is not dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable id is accepted; other ids return false and leave the binding
        // unchanged.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem((DishTitleViewDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
