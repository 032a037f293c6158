/*
 * Binds a summary layout of five text views on a sleeping time screen, using the parent's
 * labelText, rangeText, valueText, statusText and unitText fields. No variable is stored, so
 * executeBindings works only with null inputs. It clears the observed flow at slot 0 and hides or
 * blanks four of the views, leaving labelText visible. invalidateAll sets dirty bit 4 and flow
 * emissions reported through onFieldChange set bit 1. Either bit leads to the same fixed result on
 * the next pass.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;

import kotlinx.coroutines.flow.StateFlow;


public final class SleepingTimeBinding extends TextSummaryBinding {

    /**
     * Maps layout ids to slots 6 to 23 of the binding array, while slots 0 to 5 hold the root and
     * the five text views.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_evneren_banner, 6);
        sViewsWithIds.put(R.id.toolbar_sleeping_time, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.tab_week, 9);
        sViewsWithIds.put(R.id.tab_month, 10);
        sViewsWithIds.put(R.id.tab_six_months, 11);
        sViewsWithIds.put(R.id.tab_year, 12);
        sViewsWithIds.put(R.id.view_loading, 13);
        sViewsWithIds.put(R.id.view_scroll, 14);
        sViewsWithIds.put(R.id.button_before_time_period, 15);
        sViewsWithIds.put(R.id.text_selected_period_time, 16);
        sViewsWithIds.put(R.id.button_next_time_period, 17);
        sViewsWithIds.put(R.id.bar_chart_sleeping_time, 18);
        sViewsWithIds.put(R.id.view_border_chart_sleeping_time, 19);
        sViewsWithIds.put(R.id.text_average, 20);
        sViewsWithIds.put(R.id.view_border_average_vertical, 21);
        sViewsWithIds.put(R.id.view_border_average, 22);
        sViewsWithIds.put(R.id.recycler_sleeping_time, 23);
    }

    public SleepingTimeBinding(DataBindingComponent component, View view) {
        // 24 slots: one past 23, the largest mapped index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 24, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed as in sViewsWithIds.
    private SleepingTimeBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots go to the parent in the order 1, 3, 5, 2, 4, matching the parent constructor's
        // parameter order.
        super(component, view, (MaterialTextView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[5], (MaterialTextView) bindings[2], (MaterialTextView) bindings[4]);
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        this.rangeText.setTag(null);
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        this.unitText.setTag(null);
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        int visibility;
        int visibility2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 7 covers bit 1 (flow change), bit 2 and bit 4 (full refresh). Only bits 1 and 4 are
        // ever set in this class.
        long j2 = j & 7;
        if (j2 != 0) {
            // Passing null drops any flow registered earlier at slot 0, so no further emissions
            // from it reach onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, null);
            if (j2 != 0) {
                j |= 32;
            }
            // TextUtils.isEmpty(null) is true, so both flags are true and both visibilities come
            // out as 8, View.GONE.
            boolean isEmpty = TextUtils.isEmpty(null);
            boolean isEmpty2 = TextUtils.isEmpty(null);
            if ((j & 7) != 0) {
                j = isEmpty ? j | 16 : j | 8;
            }
            if ((j & 7) != 0) {
                j = isEmpty2 ? j | 256 : j | 128;
            }
            visibility = isEmpty ? 8 : 0;
            visibility2 = isEmpty2 ? 8 : 0;
        } else {
            visibility = 0;
            visibility2 = 0;
        }
        // Every pass ends the same way: labelText is visible, rangeText, valueText, statusText and
        // unitText are gone, and statusText and unitText get null text.
        if ((j & 7) != 0) {
            this.labelText.setVisibility(0);
            this.rangeText.setVisibility(visibility2);
            this.valueText.setVisibility(visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, null);
            this.statusText.setVisibility(visibility2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, null);
            this.unitText.setVisibility(visibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeuiModel((StateFlow) object, fieldId);
    }

    /**
     * Field id 0 means the whole flow value changed, and only that case marks bit 1 and asks for a
     * rebind.
     */
    private boolean onChangeuiModel(StateFlow stateFlow, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value, so nothing passed here affects
        // executeBindings.
        boolean variableSet = true;
        return variableSet;
    }
}
