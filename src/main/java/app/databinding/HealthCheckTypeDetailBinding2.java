/*
 * Binds a health check type detail screen to its view model by turning the presence of current and
 * previous overall assessments into view visibilities. setVariable or
 * setHealthCheckTypeDetailViewModel stores the model, marks it dirty and requests a rebind.
 * executeBindings then reads the model's typeDetailState flow, observes it at slot 0 and updates
 * five views. Later emissions of that flow come back through onFieldChange, set another dirty bit
 * and trigger the next pass. Every read and write of dirtyFlags is done under the object's lock.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.healthcheck.typedetail.HealthCheckTypeDetailDataState;
import app.viewdata.HealthCheckTypeDataViewDataModel;
import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.typedetail.HealthCheckTypeDetailViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class HealthCheckTypeDetailBinding2 extends HealthCheckTypeDetailBinding {

    /**
     * Maps layout view ids to their slots in the array built by mapBindings. Slots 6 to 20 are
     * found through this map, while slots 0 to 5 are located by binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 means the state flow emitted, bit 2 means a new view model was set, and bit 4 means a
     * full refresh. executeBindings acts when any of these low three bits (mask 7) is set.
     */
    public long dirtyFlags;

    public final MaterialTextView textHealthCheckType;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_health_check_type_detail, 6);
        sViewsWithIds.put(R.id.view_shadow, 7);
        sViewsWithIds.put(R.id.view_loading, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.layout_recent_health_check_overall_assessment, 10);
        sViewsWithIds.put(R.id.text_current_overall_assessment_notice, 11);
        sViewsWithIds.put(R.id.layout_health_check_type_detail, 12);
        sViewsWithIds.put(R.id.recycler_health_check_type_detail, 13);
        sViewsWithIds.put(R.id.layout_health_check_type_description, 14);
        sViewsWithIds.put(R.id.recycler_health_check_type_description, 15);
        sViewsWithIds.put(R.id.text_health_check_results_notice_symbol, 16);
        sViewsWithIds.put(R.id.text_health_check_results_notice, 17);
        sViewsWithIds.put(R.id.button_show_disclaimer, 18);
        sViewsWithIds.put(R.id.group_type_detail, 19);
        sViewsWithIds.put(R.id.container_health_check_type_detail, 20);
    }

    public HealthCheckTypeDetailBinding2(DataBindingComponent component, View view) {
        // 21 is the slot count: one past 20, the largest index used in sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 21, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed as in sViewsWithIds.
    private HealthCheckTypeDetailBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, since each slot index
        // decides which view fills which parent field.
        super(component, view, (MaterialButton) bindings[18], (Group) bindings[19], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (RecyclerView) bindings[15],
                (RecyclerView) bindings[13], (MaterialTextView) bindings[11], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5], (MaterialToolbar) bindings[6], (LinearLayoutCompat) bindings[8]);
        // -1 sets every bit only briefly; invalidateAll below replaces it with bit 4 alone.
        this.dirtyFlags = -1L;
        this.iconImage.setTag(null);
        this.arrowImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 2 has no parent field and is kept in this class's own field.
        this.textHealthCheckType = (MaterialTextView) bindings[2];
        this.textHealthCheckType.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        // Stores this binding on the root view under the dataBinding tag id, so it can be looked
        // up from that view later.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        // Snapshots and clears the flags under the lock. A change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HealthCheckTypeDetailViewModel healthCheckTypeDetailViewModel = this.viewModel;
        long j2 = j & 7;
        int currentVisibility = 0;
        int previousVisibility;
        int previousHiddenVisibility;
        if (j2 != 0) {
            // Without a view model the flow is null. Passing null in the next call drops any
            // earlier observation at slot 0.
            StateFlow typeDetailState = healthCheckTypeDetailViewModel != null ? healthCheckTypeDetailViewModel.getTypeDetailState() : null;
            // Registers the flow as observed field 0, so each emission calls onFieldChange with
            // localFieldId 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, typeDetailState);
            HealthCheckTypeDetailDataState value = typeDetailState != null ? (HealthCheckTypeDetailDataState) typeDetailState.getValue() : null;
            boolean hasCurrent = false;
            boolean hasPrevious = false;
            if (value != null) {
                HealthCheckTypeDataViewDataModel healthCheckTypeData = value.getHealthCheckTypeData();
                // A missing type data object counts the same as a missing assessment, so the flag
                // stays false.
                hasCurrent = (healthCheckTypeData != null ? healthCheckTypeData.getCurrentOverallAssessment() : null) != null;
                if ((healthCheckTypeData != null ? healthCheckTypeData.getPreviousOverallAssessment() : null) != null) {
                    hasPrevious = true;
                }
            }
            if (j2 != 0) {
                j |= hasCurrent ? 16L : 8L;
            }
            if ((j & 7) != 0) {
                j = hasPrevious ? j | 64 | 256 : j | 32 | 128;
            }
            // 0 and 8 are View.VISIBLE and View.GONE. With only a previous assessment, iconImage
            // and subtitleText are gone while arrowImage, textHealthCheckType and descriptionText
            // are visible. With neither assessment, only subtitleText is visible.
            currentVisibility = hasCurrent ? 0 : 8;
            previousVisibility = hasPrevious ? 0 : 8;
            previousHiddenVisibility = hasPrevious ? 8 : 0;
        } else {
            // These defaults are never applied: this branch runs only when mask 7 is clear, and
            // the same test skips the setVisibility calls below.
            previousHiddenVisibility = 0;
            previousVisibility = 0;
        }
        if ((j & 7) != 0) {
            this.iconImage.setVisibility(currentVisibility);
            this.arrowImage.setVisibility(previousVisibility);
            this.textHealthCheckType.setVisibility(previousVisibility);
            this.subtitleText.setVisibility(previousHiddenVisibility);
            this.descriptionText.setVisibility(previousVisibility);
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
            // Replaces the flags rather than ORing them; bit 4 alone is enough because every test
            // in executeBindings uses mask 7.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the typeDetailState flow, is observed. Returning false for any other slot
        // tells the framework that no rebind is needed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangetypeDetailState((StateFlow) object, fieldId);
    }

    private boolean onChangetypeDetailState(StateFlow<HealthCheckTypeDetailDataState> stateFlow, int i) {
        // Field id 0 stands for a change of the whole value; any narrower property id is ignored.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setHealthCheckTypeDetailViewModel(HealthCheckTypeDetailViewModel healthCheckTypeDetailViewModel) {
        this.viewModel = healthCheckTypeDetailViewModel;
        synchronized (this) {
            // Bit 2 makes executeBindings fetch the flow from the new model, even if the old flow
            // has not emitted.
            this.dirtyFlags |= 2L;
        }
        // Notifies listeners on this binding that property id 11 changed, then schedules the
        // rebind.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the viewModel id. A value of the wrong type for that id fails at
        // the cast.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setHealthCheckTypeDetailViewModel((HealthCheckTypeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
