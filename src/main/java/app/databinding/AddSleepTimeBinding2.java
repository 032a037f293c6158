/*
 * Wraps an inflated screen whose root is a ConstraintLayout. The public constructor has
 * mapBindings collect sixteen view slots: slot 0 is the root and slots 1 to 15 are found through
 * the id table. The private constructor then casts those slots into the base binding's typed
 * fields. No variable or expression is bound, so the dirty-flag methods only track whether the
 * first binding pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class AddSleepTimeBinding2 extends AddSleepTimeBinding {
    
    /**
     * Gives each view id its slot in the array that mapBindings returns. Numbering starts at 1
     * because slot 0 belongs to the root.
     */
    public static final SparseIntArray sleepTimeViewIdIndices;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it. After that, 0x2 is the only bit this class ever sets.
     */
    public long dirtyFlags = -1L;

    static {
        sleepTimeViewIdIndices = new SparseIntArray();
        sleepTimeViewIdIndices.put(R.id.toolbar_add_sleep_time, 1);
        sleepTimeViewIdIndices.put(R.id.layout_add_sleep_time_data_start_asleep_date, 2);
        sleepTimeViewIdIndices.put(R.id.text_start_a_sleep_date, 3);
        sleepTimeViewIdIndices.put(R.id.view_divider_start_a_sleep_date, 4);
        sleepTimeViewIdIndices.put(R.id.layout_add_sleep_time_data_start_asleep_time, 5);
        sleepTimeViewIdIndices.put(R.id.text_start_a_sleep_time, 6);
        sleepTimeViewIdIndices.put(R.id.view_divider_add_sleep_time_time, 7);
        sleepTimeViewIdIndices.put(R.id.layout_add_sleep_time_data_wake_up_date, 8);
        sleepTimeViewIdIndices.put(R.id.text_wake_up_date, 9);
        sleepTimeViewIdIndices.put(R.id.view_divider_wake_up_date, 10);
        sleepTimeViewIdIndices.put(R.id.layout_add_sleep_time_data_wake_up_time, 11);
        sleepTimeViewIdIndices.put(R.id.text_wake_up_time, 12);
        sleepTimeViewIdIndices.put(R.id.group_sleep_time_error, 13);
        sleepTimeViewIdIndices.put(R.id.image_sleep_time_error, 14);
        sleepTimeViewIdIndices.put(R.id.text_sleep_time_error, 15);
    }

    public AddSleepTimeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 16 must stay greater than the highest slot in the id table (15); otherwise
        // that view would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sleepTimeViewIdIndices));
    }

    private AddSleepTimeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (Group) bindings[13],
                (LinearLayoutCompat) bindings[2],
                (LinearLayoutCompat) bindings[5],
                (LinearLayoutCompat) bindings[8],
                (LinearLayoutCompat) bindings[11],
                (MaterialTextView) bindings[15],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[9],
                (MaterialTextView) bindings[12],
                (MaterialToolbar) bindings[1]);
        // Views the base binding keeps no field for; cast only to check their types.
        AppCompatImageView imageSleepTimeError = (AppCompatImageView) bindings[14];
        View viewDividerAddSleepTimeTime = (View) bindings[7];
        View viewDividerStartASleepDate = (View) bindings[4];
        View viewDividerWakeUpDate = (View) bindings[10];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding under the dataBinding tag on the root view, which is where the
        // library looks up a binding from its view.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Sets 0x2 and schedules the pass that clears it.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the flags rather than OR-ing them; with no other bit in use, nothing is
            // lost.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can make this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole pass: there is no expression to evaluate and no
            // view to update.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
