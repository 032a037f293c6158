/*
 * Holds the views of a medicine page layout: a button and a web view are handed to the parent
 * binding, and nothing is bound from variables. The flags only track whether a pass is pending.
 * invalidateAll sets flag 2 and requests a rebind, and executeBindings clears the flags without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.health.android.R;

public final class MedicineBinding extends WebPageBinding2 {

    /**
     * Maps the toolbar, web view and button to slots 1 to 3; slot 0 is the root, so the array size
     * is 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar_medicine, 1);
        sViewsWithIds.put(R.id.web_medicine, 2);
        sViewsWithIds.put(R.id.button_medicine, 3);
    }

    public MedicineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MedicineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the button in slot 3 and the web view in slot 2 go to the parent; the toolbar in
        // slot 1 is mapped but not passed.
        super(bindingComponent, root, (MaterialButton) bindings[3], (WebView) bindings[2]);

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Stores this binding on the root under the dataBinding tag id, so a later lookup of the
        // root's binding returns this object.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldChangeDetector) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the flags, which makes
            // hasPendingBindings return false afterward.
            this.mDirtyFlags = 0;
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
        // Returns true for any variable id without storing the value.
        return variableSet;
    }
}
