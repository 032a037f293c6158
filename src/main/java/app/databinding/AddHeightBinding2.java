/*
 * Binds the add-height screen's hint and unit text views to the view model's height input flow and
 * to a percent value. Setters and the flow-change callback OR bits into pendingFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, reads the flow's
 * current state once, and rewrites only the views whose inputs changed. The constructor pulls the
 * layout's views into an index-addressed array, hands most of them to the superclass, and ends
 * with invalidateAll so that the first pass runs every branch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.data.height.add.AddHeightViewModel;

import addheight.AddHeightDataState;

import kotlinx.coroutines.flow.StateFlow;

public final class AddHeightBinding2 extends AddHeightBinding {
    // View ids mapped to their index in the bound views array
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    /**
     * Bit 1 is the height flow, 2 the percent, 4 the view model and 8 a full invalidate. Bits 16
     * to 128 exist only in executeBindings' local copy. The field starts at -1, with every bit
     * set, until invalidateAll replaces it with 8.
     */
    public long pendingFlags = -1L;

    public final MaterialTextView hintText;

    static {
        VIEW_ID_MAP.put(R.id.toolbar_add_height, 3);
        VIEW_ID_MAP.put(R.id.layout_add_height_date, 4);
        VIEW_ID_MAP.put(R.id.text_add_height_date, 5);
        VIEW_ID_MAP.put(R.id.view_divider_add_height_date, 6);
        VIEW_ID_MAP.put(R.id.layout_add_height_time, 7);
        VIEW_ID_MAP.put(R.id.text_add_height_time, 8);
        VIEW_ID_MAP.put(R.id.view_divider_add_height_time, 9);
        VIEW_ID_MAP.put(R.id.layout_add_height_value, 10);
        VIEW_ID_MAP.put(R.id.group_height_error, 11);
        VIEW_ID_MAP.put(R.id.image_height_error, 12);
        VIEW_ID_MAP.put(R.id.text_height_error, 13);
    }

    public AddHeightBinding2(DataBindingComponent bindingComponent, View view) {
        // 14 is the array length, one slot for each index from 0 to 13.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, VIEW_ID_MAP));
    }

    private AddHeightBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (Group) objArr[11], (LinearLayoutCompat) objArr[4], (LinearLayoutCompat) objArr[7], (LinearLayoutCompat) objArr[10], (MaterialTextView) objArr[5], (MaterialTextView) objArr[8], (MaterialTextView) objArr[1], (MaterialToolbar) objArr[3]);
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[12];
        MaterialTextView materialTextView = (MaterialTextView) objArr[13];
        View view2 = (View) objArr[6];
        View view3 = (View) objArr[9];
        ((ConstraintLayout) objArr[0]).setTag(null);
        MaterialTextView materialTextView2 = (MaterialTextView) objArr[2];
        this.hintText = materialTextView2;
        materialTextView2.setTag(null);
        this.unitText.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // found from the view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are swapped to zero under the lock, so a change made while the bindings run is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        String format;
        Float f = this.mPercent;
        AddHeightViewModel addHeightViewModel = this.mViewModel;
        Float height = null;
        int textColor = 0;
        boolean hasHeight = false;
        // Mask 15 is bits 1, 2, 4 and 8. Any flow change, percent change, view model change or
        // invalidate re-reads the state.
        if ((dirtyFlags & 15) != 0) {
            StateFlow face = addHeightViewModel != null ? addHeightViewModel.getHeightInput() : null;
            // Points listener slot 0 at the current view model's flow, so replacing the view model
            // moves the observation. A null view model passes null here.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, face);
            AddHeightDataState addHeightDataState = face != null ? (AddHeightDataState) face.getValue() : null;
            // Evaluates to false when the view model, the flow value or its height is null.
            hasHeight = addHeightDataState != null && addHeightDataState.getHeight() != null;
            // Bits 16/32 and 64/128 record which branch of the height check applies
            if ((dirtyFlags & 13) != 0) {
                dirtyFlags = hasHeight ? dirtyFlags | 32 : dirtyFlags | 16;
            }
            if ((dirtyFlags & 15) != 0) {
                dirtyFlags = hasHeight ? dirtyFlags | 128 : dirtyFlags | 64;
            }
            // Mask 13 is 1+4+8 and leaves out the percent bit. A percent-only pass (dirtyFlags 2,
            // plus 64 or 128) therefore skips the color and the unit text, which do not read the
            // percent.
            if ((dirtyFlags & 13) != 0) {
                // Uses the primary color when a height exists and place_holder when it does not,
                // resolved against the hint view's context.
                textColor = ViewDataBinding.getColorFromResource(this.hintText, hasHeight ? R.color.primary : R.color.place_holder);
            }
            if ((dirtyFlags & 13) != 0 && addHeightDataState != null) {
                // Without a state, height stays null, and that null is what the unit text adapter
                // receives.
                height = addHeightDataState.getHeight();
            }
        }
        String hint = null;
        // The hint text is only needed while no height is set
        if ((dirtyFlags & 64) != 0) {
            format = this.hintText.getResources().getString(R.string.add_height_hint, f);
        } else {
            format = null;
        }
        if ((dirtyFlags & 15) != 0) {
            if (hasHeight) {
                // With a height present, the centimeter string replaces any hint, so the hint view
                // shows the unit label in place of the prompt.
                format = this.hintText.getResources().getString(R.string.centimeter);
            }
            hint = format;
        }
        if ((dirtyFlags & 15) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hint);
        }
        if ((dirtyFlags & 13) != 0) {
            this.hintText.setTextColor(textColor);
            MaterialTextView materialTextView = this.unitText;
            // Passes the format string resource and the possibly null height to the shared
            // setFormattedText adapter.
            adapters.BindingAdapters.setFormattedText(materialTextView, materialTextView.getResources().getString(R.string.float_format_to_string_dot_one), height);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while a setter, flow change or invalidate has marked work that
            // executeBindings has not yet taken.
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 8 alone passes both masks 15 and 13, so every view is
            // rewritten.
            this.pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        boolean changed = false;
        // Only slot 0, the height flow, is registered, so every other local field id is ignored.
        if (i != 0) {
            return false;
        }
        StateFlow flow = (StateFlow) obj;
        // Field id 0 means the flow's value itself. Returning true makes the framework schedule a
        // rebind.
        if (i1 == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setPercent(Float f) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // the new value.
        this.mPercent = f;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setViewModel(AddHeightViewModel addHeightViewModel) {
        this.mViewModel = addHeightViewModel;
        synchronized (this) {
            this.pendingFlags |= 4L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The layout's defaultHeight variable is routed to setPercent. Unknown ids return false,
        // which tells the caller that the variable is not part of this layout.
        if (jp.co.valvilio.health.android.BR.defaultHeight == variableId) {
            setPercent((Float) variable);
        }
        else if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((AddHeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
