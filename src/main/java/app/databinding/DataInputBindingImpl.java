/*
 * Binds a data-input form layout whose views carry no binding expressions. The constructor maps
 * seven view slots, passes five of them to the parent and starts a rebind. After that, the binding
 * passes only clear their dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class DataInputBindingImpl extends FormInputBinding {
    public long dirtyFlags = -1L;
    
    /**
     * Layout ids mapped to slots 1 to 6; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.text_data_input_message, 1);
        sViewsWithIds.put(R.id.input_layout_data, 2);
        sViewsWithIds.put(R.id.edit_text_data, 3);
        sViewsWithIds.put(R.id.group_input_data_error, 4);
        sViewsWithIds.put(R.id.image_input_data_error, 5);
        sViewsWithIds.put(R.id.text_input_data_error, 6);
    }
    
    public DataInputBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }
    
    // Receives the views mapped from the layout before the super constructor runs.
    private DataInputBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slots are passed in the parent's parameter order: edit text, error group, input layout,
        // message text, error text.
        super(bindingComponent, view, (TextInputEditText)bindings[3], (Group)bindings[4], (TextInputLayout)bindings[2], (MaterialTextView)bindings[1], (MaterialTextView)bindings[6]);
        final AppCompatImageView errorImage = (AppCompatImageView)bindings[5];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        // Lets the binding be found again from the root view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, (Object)this);
        // Marks a pending pass so the first frame runs executeBindings.
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears the flags that hasPendingBindings reports.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the next pass.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
