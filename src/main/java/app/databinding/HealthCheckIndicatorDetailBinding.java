/*
 * Hooks the indicator-detail layout's views into the parent binding without binding any data.
 * There are no variables or observed fields, and executeBindings only clears the dirty flag that
 * invalidateAll set. Views are collected into ten slots and passed on by slot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomTargetZoneLineChart;

public final class HealthCheckIndicatorDetailBinding extends TargetZoneBinding {
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIndexes = sparseArray;
        // Slots 1 to 9 are looked up by id; slot 0, the root ConstraintLayout, is found by tag.
        sparseArray.put(R.id.toolbar_health_check_indicator_detail, 1);
        sparseArray.put(R.id.view_shadow, 2);
        sparseArray.put(R.id.view_loading, 3);
        sparseArray.put(R.id.scroll_view, 4);
        sparseArray.put(R.id.line_chart_indicator, 5);
        sparseArray.put(R.id.card_health_check_indicator_detail, 6);
        sparseArray.put(R.id.recycler_health_check_indicator_detail, 7);
        sparseArray.put(R.id.button_show_about_the_judgment_criteria, 8);
        sparseArray.put(R.id.container_health_check_indicator_detail, 9);
    }



    public HealthCheckIndicatorDetailBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }

    private HealthCheckIndicatorDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Parent arguments are chosen by slot: slot 8 is the judgment-criteria button, 5 the
        // chart, 7 the list, 1 the toolbar and 3 the loading view.
        super(component, root, (MaterialButton)bindings[8], (CustomTargetZoneLineChart)bindings[5], (RecyclerView)bindings[7], (MaterialToolbar)bindings[1], (LinearLayoutCompat)bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        // Lets the root view be mapped back to this binding through the dataBinding tag id.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag used here; it keeps hasPendingBindings true until the next
            // executeBindings.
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
        // Clears the flags under the same lock that invalidateAll uses to set them.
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
