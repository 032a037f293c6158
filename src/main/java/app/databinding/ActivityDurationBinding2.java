/*
 * Binds an activity-duration screen whose only bound views are three text views handed to the
 * superclass. The constructor maps 28 view slots, clears their tags and triggers a first rebind.
 * mDirtyFlags records pending work and is read and written only under synchronized(this):
 * invalidateAll sets bit 4, and onFieldChange sets bit 1. executeBindings takes a snapshot of
 * those bits, clears them, and writes a formatted 0 into each of the three text views. The static
 * table gives slot numbers to the views that have ids but no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

public final class ActivityDurationBinding2 extends ThreeTextBinding3 {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public ActivityDurationBinding2(DataBindingComponent bindingComponent, View root) {
        // The count of 28 is one past index 27, the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private ActivityDurationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, and slots 1 to 3 are the three bound text views that the
        // superclass stores.
        super
                (root, (MaterialTextView) bindings[3], (MaterialTextView) bindings[1], (MaterialTextView) bindings[2]
                        , bindingComponent);
        // Every bit is set until invalidateAll, a few lines below, overwrites the flags with 4.
        this.mDirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        // Storing the binding on the root under the dataBinding id lets it be found again from the
        // view.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // This replaces the -1 with bit 4 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        // The flags are read and zeroed in one locked step, so a change that arrives during the
        // pass sets fresh bits for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Mask 7 covers bits 1, 2 and 4, so both a field change and invalidateAll reach this
        // branch. Passing null leaves local field 0 without a registered flow.
        if ((j & 7) != 0) {
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, null);
        }
        if ((j & 7) != 0) {
            // Each view gets the comma format string from its own resources, applied to the value
            // 0.
            MaterialTextView textView = this.textFirst;
            adapters.BindingAdapters.setFormattedText(textView,
                    textView.getResources().getString(R.string.int_format_to_string_comma), 0);
            MaterialTextView textView2 = this.textSecond;
            adapters.BindingAdapters.setFormattedText(textView2,
                    textView2.getResources().getString(R.string.int_format_to_string_comma), 0);
            MaterialTextView textView3 = this.textThird;
            adapters.BindingAdapters.setFormattedText(textView3,
                    textView3.getResources().getString(R.string.int_format_to_string_comma), 0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending while any bit remains set.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed, so any pending bit 1 is replaced by 4.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled. fieldId 0 sets bit 1, and returning true reports that the
        // change was consumed.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    static {
        // The table maps view ids to slots 4 to 27, so mapBindings can fill those slots without
        // expressions.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_evneren_banner, 4);
        sparseIntArray.put(R.id.toolbar_activity_duration, 5);
        sparseIntArray.put(R.id.tab_layout, 6);
        sparseIntArray.put(R.id.tab_week, 7);
        sparseIntArray.put(R.id.tab_month, 8);
        sparseIntArray.put(R.id.tab_six_months, 9);
        sparseIntArray.put(R.id.tab_year, 10);
        sparseIntArray.put(R.id.view_loading, 11);
        sparseIntArray.put(R.id.view_scroll, 12);
        sparseIntArray.put(R.id.button_before_time_period, 13);
        sparseIntArray.put(R.id.text_selected_period_time, 14);
        sparseIntArray.put(R.id.button_next_time_period, 15);
        sparseIntArray.put(R.id.bar_chart_activity_duration, 16);
        sparseIntArray.put(R.id.view_border_chart_activity_duration, 17);
        sparseIntArray.put(R.id.text_highest_activity_duration, 18);
        sparseIntArray.put(R.id.text_highest_activity_duration_unit, 19);
        sparseIntArray.put(R.id.view_border_activity_duration_vertical, 20);
        sparseIntArray.put(R.id.text_lowest_activity_duration, 21);
        sparseIntArray.put(R.id.text_lowest_activity_duration_unit, 22);
        sparseIntArray.put(R.id.view_border_lowest_activity_duration, 23);
        sparseIntArray.put(R.id.text_activity_duration_average, 24);
        sparseIntArray.put(R.id.text_activity_duration_average_unit, 25);
        sparseIntArray.put(R.id.view_border_activity_duration_average, 26);
        sparseIntArray.put(R.id.recycler_activity_duration_detail, 27);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, but nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
