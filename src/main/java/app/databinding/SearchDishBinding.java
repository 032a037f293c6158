/*
 * Wires the dish search layout's views to the parent binding without binding any data. It has no
 * variables and watches no fields, and its rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import jp.co.valvilio.health.android.R;

public final class SearchDishBinding extends TextEditBinding {
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    static {
        // Slots 1 to 7 are looked up by id; slot 0, the root ConstraintLayout, is found by tag.
        SparseIntArray sparseArray = new SparseIntArray();
        viewIndexes = sparseArray;
        sparseArray.put(R.id.toolbar_search_dish, 1);
        sparseArray.put(R.id.input_layout_search_dish, 2);
        sparseArray.put(R.id.edit_text_search_dish, 3);
        sparseArray.put(R.id.button_search_dish_clear_text, 4);
        sparseArray.put(R.id.view_divider_search_dish, 5);
        sparseArray.put(R.id.recycler_search_dish, 6);
        sparseArray.put(R.id.container_search_dish, 7);
    }



    public SearchDishBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }

    private SearchDishBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments are picked by slot in the parent constructor's order: slot 4 is the clear
        // button, 3 the edit text, 6 the list and 1 the toolbar.
        super(component, root, (MaterialButton)bindings[4], (TextInputEditText)bindings[3], (RecyclerView)bindings[6], (MaterialToolbar)bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag, so after this call hasPendingBindings reports true until
            // executeBindings runs.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, a rebind only resets the flags, so hasPendingBindings turns false.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is stored; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }
}
