/*
 * Binds a health-check summary screen's views to the dataListState StateFlow of a
 * HealthCheckDataTopViewModel, showing or hiding status icons, comparison rows, notes and a date
 * label. The constructor maps the view tree into an 89-slot array, passes typed slots to the
 * superclass, clears the views' tags and calls invalidateAll so the first pass writes every view.
 * A flow emission (onFieldChange), a new view model (setViewModel or setVariable) or invalidateAll
 * each set a bit in dirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the same lock, re-registers the flow, turns the current state into booleans and then
 * into visibility values, and writes them to the views. dirtyFlags is the only state shared
 * between these methods, and every access to it is synchronized on this.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel

import healthcheck.HealthCheckDataTopDataState

import kotlinx.coroutines.flow.StateFlow


/**
 * The primary constructor takes the array filled by mapBindings and passes the typed slots to the
 * superclass by fixed index. Each cast must match the view type found at that slot, or
 * construction fails with a ClassCastException.
 */
class HealthCheckDataTopBinding2 private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : HealthCheckDataTopBinding(
    component, view,
    bindings[87] as MaterialButton,
    bindings[86] as MaterialButton,
    bindings[61] as MaterialCardView,
    bindings[2] as MaterialCardView,
    bindings[44] as AppCompatImageView,
    bindings[40] as AppCompatImageView,
    bindings[19] as AppCompatImageView,
    bindings[16] as AppCompatImageView,
    bindings[13] as AppCompatImageView,
    bindings[10] as AppCompatImageView,
    bindings[31] as AppCompatImageView,
    bindings[28] as AppCompatImageView,
    bindings[7] as AppCompatImageView,
    bindings[4] as AppCompatImageView,
    bindings[82] as ShapeableImageView,
    bindings[25] as AppCompatImageView,
    bindings[22] as AppCompatImageView,
    bindings[51] as AppCompatImageView,
    bindings[47] as AppCompatImageView,
    bindings[56] as View,
    bindings[37] as AppCompatImageView,
    bindings[34] as AppCompatImageView,
    bindings[76] as ConstraintLayout,
    bindings[68] as ConstraintLayout,
    bindings[66] as ConstraintLayout,
    bindings[72] as ConstraintLayout,
    bindings[64] as ConstraintLayout,
    bindings[1] as ConstraintLayout,
    bindings[70] as ConstraintLayout,
    bindings[79] as ConstraintLayout,
    bindings[74] as ConstraintLayout,
    bindings[54] as RecyclerView,
    bindings[43] as MaterialTextView,
    bindings[42] as MaterialTextView,
    bindings[41] as MaterialTextView,
    bindings[18] as MaterialTextView,
    bindings[17] as MaterialTextView,
    bindings[12] as MaterialTextView,
    bindings[11] as MaterialTextView,
    bindings[30] as MaterialTextView,
    bindings[29] as MaterialTextView,
    bindings[6] as MaterialTextView,
    bindings[5] as MaterialTextView,
    bindings[55] as MaterialTextView,
    bindings[3] as MaterialTextView,
    bindings[24] as MaterialTextView,
    bindings[23] as MaterialTextView,
    bindings[50] as MaterialTextView,
    bindings[49] as MaterialTextView,
    bindings[48] as MaterialTextView,
    bindings[36] as MaterialTextView,
    bindings[35] as MaterialTextView,
    bindings[57] as MaterialToolbar,
    bindings[59] as LinearLayoutCompat
) {
    // Bit 0x1 means dataListState emitted, 0x2 means the view model was replaced, and 0x4 means a full
    // invalidate. Every "and 0x7L" test checks for any of these three. The higher bits record
    // which branch a condition took during one pass.
    var dirtyFlags: Long = -1L

    // These eight text and icon pairs are held here rather than in the superclass and are assigned
    // in init. Each icon follows hasDataVisibility. Each text follows comparisonVisibility, except
    // textRow6, which follows previous anemia visibility, and textRow7, which follows previous
    // optional-inspection visibility.
    val textRow1: MaterialTextView
    val iconRow1: AppCompatImageView
    val textRow2: MaterialTextView
    val iconRow2: AppCompatImageView
    val textRow3: MaterialTextView
    val iconRow3: AppCompatImageView
    val textRow4: MaterialTextView
    val iconRow4: AppCompatImageView
    val textRow5: MaterialTextView
    val iconRow5: AppCompatImageView
    val textRow6: MaterialTextView
    val iconRow6: AppCompatImageView
    val textRow7: MaterialTextView
    val iconRow7: AppCompatImageView
    val textRow8: MaterialTextView
    val iconRow8: AppCompatImageView

    // mapBindings walks the view and fills an array of 89 slots. Views listed in viewIdToIndex are
    // put at the slot given there.
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 89, null, viewIdToIndex)
    )

    // Runs after the primary constructor, so the superclass fields already exist. It clears each
    // bound view's tag, then tags the root view with this binding and forces a full first pass.
    init {
        this.cardHealthCheckRemindAddData.setTag(null)
        this.imageAnemiaTestPreviousStatus.setTag(null)
        this.imageAnemiaTestStatus.setTag(null)
        this.imageBloodLipidTestPreviousStatus.setTag(null)
        this.imageBloodLipidTestStatus.setTag(null)
        this.imageBloodPressurePreviousStatus.setTag(null)
        this.imageBloodPressureStatus.setTag(null)
        this.imageBloodSugarTestPreviousStatus.setTag(null)
        this.imageBloodSugarTestStatus.setTag(null)
        this.imageBodyMeasurementPreviousStatus.setTag(null)
        this.imageBodyMeasurementStatus.setTag(null)
        this.imageLiverFunctionTestPreviousStatus.setTag(null)
        this.imageLiverFunctionTestStatus.setTag(null)
        this.imageOptionalInspectionPreviousStatus.setTag(null)
        this.imageOptionalInspectionStatus.setTag(null)
        this.imageUrinalysisPreviousStatus.setTag(null)
        this.imageUrinalysisStatus.setTag(null)
        this.layoutHealthCheckDataTop.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        // Each row field must be assigned from its slot before its setTag call, since a val cannot
        // be read before it is set.
        textRow1 = bindings[14] as MaterialTextView
        this.textRow1.setTag(null)
        iconRow1 = bindings[15] as AppCompatImageView
        this.iconRow1.setTag(null)
        textRow2 = bindings[20] as MaterialTextView
        this.textRow2.setTag(null)
        iconRow2 = bindings[21] as AppCompatImageView
        this.iconRow2.setTag(null)
        textRow3 = bindings[26] as MaterialTextView
        this.textRow3.setTag(null)
        iconRow3 = bindings[27] as AppCompatImageView
        this.iconRow3.setTag(null)
        textRow4 = bindings[32] as MaterialTextView
        this.textRow4.setTag(null)
        iconRow4 = bindings[33] as AppCompatImageView
        this.iconRow4.setTag(null)
        textRow5 = bindings[38] as MaterialTextView
        this.textRow5.setTag(null)
        iconRow5 = bindings[39] as AppCompatImageView
        this.iconRow5.setTag(null)
        textRow6 = bindings[45] as MaterialTextView
        this.textRow6.setTag(null)
        iconRow6 = bindings[46] as AppCompatImageView
        this.iconRow6.setTag(null)
        textRow7 = bindings[52] as MaterialTextView
        this.textRow7.setTag(null)
        iconRow7 = bindings[53] as AppCompatImageView
        this.iconRow7.setTag(null)
        textRow8 = bindings[8] as MaterialTextView
        this.textRow8.setTag(null)
        iconRow8 = bindings[9] as AppCompatImageView
        this.iconRow8.setTag(null)
        this.recordList.setTag(null)
        this.textValue1.setTag(null)
        this.textValue2.setTag(null)
        this.textValue3.setTag(null)
        this.textValue4.setTag(null)
        this.textValue5.setTag(null)
        this.textValue6.setTag(null)
        this.textValue7.setTag(null)
        this.textValue8.setTag(null)
        this.textValue9.setTag(null)
        this.textValue10.setTag(null)
        this.textValue11.setTag(null)
        this.textValue12.setTag(null)
        this.textLabel1.setTag(null)
        this.textLabel2.setTag(null)
        this.textLabel3.setTag(null)
        this.textLabel4.setTag(null)
        this.textLabel5.setTag(null)
        this.textLabel6.setTag(null)
        this.textLabel7.setTag(null)
        this.textLabel8.setTag(null)
        // Stores this binding on the root view under the dataBinding id, so the binding can later
        // be found from the view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this)
        this.invalidateAll()
    }

    // True while any bit is set. This includes the starting value of -1, which sets every bit
    // until init calls invalidateAll.
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    // Assigns 0x4 instead of OR-ing it in. Any pending 0x1 or 0x2 bit is dropped, which is
    // harmless because 0x4 alone makes the next pass rewrite every view. requestRebind is called
    // outside the lock.
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    // Only local field 0, the dataListState StateFlow registered in executeBindings, is observed. Any
    // other id is ignored and reports no change.
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            return false
        }
        val flow = obj as StateFlow<*>?
        if (fieldId == 0) {
            // Field id 0 is a change of the flow value itself, which marks the dataListState bit.
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                changed = true
            }
        }
        // True only for field id 0. Other field ids on the dataListState flow report no change, so
        // no rebind is requested for them.
        return changed
    }

    // Bit 0x2 makes the next pass re-register dataListState from the new view model.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only the viewModel variable id is accepted. Any other id returns false and leaves the
        // binding untouched.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel(variable as HealthCheckDataTopViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    // A null view model is accepted. The next pass then reads a null flow and a null state and
    // takes the all-false branch, which shows the no-data views.
    public override fun setViewModel(variable: HealthCheckDataTopViewModel?) {
        this.viewModel = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(11)
        requestRebind()
    }

    // The flags are copied and cleared inside the lock, so a change that arrives during this pass
    // sets fresh bits and causes another pass instead of being lost.
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val viewModel = this.viewModel
        // Nonzero when any of the three trigger bits is set. When it is zero, the visibility
        // locals get unused placeholder values, and the write block at the end is skipped because
        // it tests the same bits.
        val stateFlags = dirtyFlags and 0x7L
        // 8 is View.GONE. It is used below for previousAnemiaVisibility.
        val gone = 8
        var dateText: String? = null
        val state: HealthCheckDataTopDataState?
        val hasAssessment: Boolean
        val hasShopViewFlowship: Boolean
        val hasDataVisibility: Int
        val noDataVisibility: Int
        val noCurrentOptionalInspection: Boolean
        val noCurrentAnemia: Boolean
        val currentAnemiaVisibility: Int
        val cardVisibility: Int
        val anemiaNoteVisibility: Int
        val withoutNoteVisibility: Int
        val currentOptionalInspectionVisibility: Int
        val optionalInspectionNoteVisibility: Int
        val comparisonVisibility: Int
        if (stateFlags != 0L) {
            val uiState = viewModel?.dataListState
            // Registering the flow as local field 0 is what routes its later emissions to
            // onFieldChange. The flow is re-registered on every triggered pass so that a replaced
            // view model's flow takes over.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiState)
            // Reads the value current at this pass, so a later emission is picked up only through
            // another onFieldChange and rebind.
            state = uiState?.value

            val hasFutureShopViewFlowship: Boolean
            val showSectionLayouts: Boolean
            val isDateWithinOneYear: Boolean
            val showOriginalTest: Boolean
            val hasAssessmentWithoutNote: Boolean
            val hideStrandFutureResults: Boolean
            if (state != null) {
                hasAssessment = state.hasAssessment()
                val viewData = state.healthCheckDataTop
                // True when the current assessment has an optional inspection. It drives the
                // current optional-inspection status image and, through its negation, the
                // no-current-inspection label.
                hasFutureShopViewFlowship = viewData?.healthCheckRecentData?.currentAssessment?.optionalInspection != null
                // Both the current and the previous result are present
                hasShopViewFlowship = viewData?.healthCheckRecentData?.currentAssessment != null && viewData?.healthCheckRecentData?.previousAssessment != null
                // True when the current assessment has an anemia result. It drives the current
                // anemia image and, through its negation, textValue3.
                showSectionLayouts = viewData?.healthCheckRecentData?.currentAssessment?.anemia != null
                isDateWithinOneYear = state.isDateWithinOneYear()
                // This is true whenever hasAssessmentWithoutNote() is true. Otherwise it is true
                // only when both a current and a previous assessment exist and the previous one
                // has no anemia. For example, without that note, with both assessments present and
                // a previous anemia of null, it becomes true and textValue1 is shown. With a
                // non-null previous anemia it becomes false and textValue1 is gone.
                showOriginalTest = if (!state.hasAssessmentWithoutNote()) {
                    val data = state.healthCheckDataTop
                    if (data?.healthCheckRecentData?.currentAssessment != null) {
                        val previous = data?.healthCheckRecentData?.previousAssessment
                        previous != null && previous.anemia == null
                    } else {
                        false
                    }
                } else {
                    true
                }
                hasAssessmentWithoutNote = state.hasAssessmentWithoutNote()
                // Uses the same rule as showOriginalTest, but tests the previous optional
                // inspection instead of anemia. The result sets the visibility of textLabel4.
                hideStrandFutureResults = if (!state.hasAssessmentWithoutNote()) {
                    val data = state.healthCheckDataTop
                    if (data?.healthCheckRecentData?.currentAssessment != null) {
                        val previous = data?.healthCheckRecentData?.previousAssessment
                        previous != null && previous.optionalInspection == null
                    } else {
                        false
                    }
                } else {
                    true
                }
            } else {
                // A null state, for example from a null view model or flow, makes every flag
                // false. Views tied to data are then hidden and noDataVisibility shows
                // textValue12.
                hideStrandFutureResults = false
                hasShopViewFlowship = false
                showSectionLayouts = false
                showOriginalTest = false
                hasAssessmentWithoutNote = false
                hasFutureShopViewFlowship = false
                isDateWithinOneYear = false
                hasAssessment = false
            }

            if (stateFlags != 0L) {
                // Of the bits set here, only 0x10000000 is read later. It is set when
                // hasAssessment is true and makes the date label be formatted below.
                dirtyFlags = if (hasAssessment) {
                    dirtyFlags or 0x4000L or 0x10000000L or 0x400000000L
                } else {
                    dirtyFlags or 0x2000L or 0x8000000L or 0x200000000L
                }
            }
            if ((dirtyFlags and 0x7L) != 0L) {
                dirtyFlags = dirtyFlags or if (hasFutureShopViewFlowship) 0x400L else 0x200L
            }
            if ((dirtyFlags and 0x7L) != 0L) {
                // Of the bits set here, 0x1000 and 0x40000 are read later. They are set only when
                // both the current and the previous assessment exist, and they allow the previous
                // optional-inspection and previous anemia values to be read.
                dirtyFlags = if (hasShopViewFlowship) {
                    dirtyFlags or 0x1000L or 0x40000L or 0x4000000L
                } else {
                    dirtyFlags or 0x800L or 0x20000L or 0x2000000L
                }
            }
            if ((dirtyFlags and 0x7L) != 0L) {
                dirtyFlags = dirtyFlags or if (showSectionLayouts) 0x4000000000L else 0x2000000000L
            }
            if ((dirtyFlags and 0x7L) != 0L) {
                dirtyFlags = dirtyFlags or if (isDateWithinOneYear) 0x40000000L else 0x20000000L
            }
            if ((dirtyFlags and 0x7L) != 0L) {
                dirtyFlags = dirtyFlags or if (showOriginalTest) 0x400000L else 0x200000L
            }
            if ((dirtyFlags and 0x7L) != 0L) {
                dirtyFlags = dirtyFlags or if (hasAssessmentWithoutNote) 0x10000L else 0x8000L
            }
            if ((dirtyFlags and 0x7L) != 0L) {
                dirtyFlags = dirtyFlags or if (hideStrandFutureResults) 0x40L else 0x20L
            }
            // 0 is View.VISIBLE and 8 is View.GONE. hasDataVisibility and noDataVisibility are
            // always opposites, so exactly one of the data views and the no-data views is shown.
            hasDataVisibility = if (hasAssessment) 0 else 8
            noDataVisibility = if (hasAssessment) 8 else 0
            currentOptionalInspectionVisibility = if (hasFutureShopViewFlowship) 0 else 8
            noCurrentOptionalInspection = !hasFutureShopViewFlowship
            comparisonVisibility = if (hasShopViewFlowship) 0 else 8
            noCurrentAnemia = !showSectionLayouts
            currentAnemiaVisibility = if (showSectionLayouts) 0 else 8
            cardVisibility = if (isDateWithinOneYear) 0 else 8
            anemiaNoteVisibility = if (showOriginalTest) 0 else 8
            withoutNoteVisibility = if (hasAssessmentWithoutNote) 0 else 8
            optionalInspectionNoteVisibility = if (hideStrandFutureResults) 0 else 8
            if ((dirtyFlags and 0x7L) != 0L) {
                dirtyFlags = dirtyFlags or if (noCurrentOptionalInspection) 0x1000000L else 0x800000L
            }
            if ((dirtyFlags and 0x7L) != 0L) {
                dirtyFlags = dirtyFlags or if (noCurrentAnemia) 0x100L else 0x80L
            }
        } else {
            // These placeholder values are never written to views, because the final write block
            // is guarded by the same three-bit test.
            state = null
            optionalInspectionNoteVisibility = 0
            hasDataVisibility = 0
            noDataVisibility = 0
            hasShopViewFlowship = false
            currentAnemiaVisibility = 0
            anemiaNoteVisibility = 0
            withoutNoteVisibility = 0
            noCurrentOptionalInspection = false
            cardVisibility = 0
            hasAssessment = false
            noCurrentAnemia = false
            currentOptionalInspectionVisibility = 0
            comparisonVisibility = 0
        }

        val missingFlags = dirtyFlags and 0x7L
        val noCurrentAnemiaVisibility: Int
        val noCurrentOptionalInspectionVisibility: Int
        if (missingFlags != 0L) {
            // A missing current anemia is shown as missing only when an assessment exists. For
            // example, with hasAssessment true and a null current anemia, textValue3 becomes
            // visible. With hasAssessment false, textValue3 stays gone whatever the anemia value.
            val noCurrentAnemiaWithData = if (noCurrentAnemia) hasAssessment else false
            // Uses the same rule for the optional inspection. The result sets the visibility of
            // textLabel6.
            val noCurrentOptionalInspectionWithData = if (noCurrentOptionalInspection) hasAssessment else false
            if (missingFlags != 0L) {
                dirtyFlags = dirtyFlags or if (noCurrentAnemiaWithData) 0x10L else 0x8L
            }
            if ((dirtyFlags and 0x7L) != 0L) {
                dirtyFlags = dirtyFlags or if (noCurrentOptionalInspectionWithData) 0x1000000000L else 0x800000000L
            }
            noCurrentAnemiaVisibility = if (noCurrentAnemiaWithData) 0 else 8
            noCurrentOptionalInspectionVisibility = if (noCurrentOptionalInspectionWithData) 0 else 8
        } else {
            noCurrentOptionalInspectionVisibility = 0
            noCurrentAnemiaVisibility = 0
        }

        // The previous optional inspection is looked up only when bit 0x1000 was set this pass,
        // meaning both assessments exist. Otherwise this is false.
        var hasPreviousOptionalInspection = if ((dirtyFlags and 0x1000L) != 0L && state != null) {
            state.healthCheckDataTop?.healthCheckRecentData?.previousAssessment?.optionalInspection != null
        } else {
            false
        }

        var hasPreviousAnemia: Boolean
        var previousAnemiaVisibility: Int
        val formattedDateText: String?
        if ((0x10000000L and dirtyFlags) != 0L) {
            val formattedDate: String? = if (state != null) {
                val date = state.healthCheckDataTop?.healthCheckRecentData?.date ?: ""
                val locale = Locale.JAPAN
                try {
                    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)
                    val outputFormatter = DateTimeFormatter.ofPattern("yyyy/M/d (E)", locale)
                    LocalDate.parse(date, inputFormatter).format(outputFormatter)
                } catch (e: Exception) {
                    ""
                }
            } else {
                null
            }
            val resources = textLabel1.resources
            // Both branches start previous anemia as shown. The checks below can only narrow it to
            // hidden.
            hasPreviousAnemia = true
            previousAnemiaVisibility = 0
            formattedDateText = resources.getString(R.string.health_check_date_format, formattedDate)
        } else {
            hasPreviousAnemia = true
            previousAnemiaVisibility = 0
            formattedDateText = null
        }

        // This stays true only when bit 0x40000 is set, meaning both assessments exist, and the
        // previous assessment's anemia is non-null.
        if ((dirtyFlags and 0x40000L) != 0L && state != null) {
            val anemia = state.healthCheckDataTop?.healthCheckRecentData?.previousAssessment?.anemia
            if (anemia == null) {
                hasPreviousAnemia = false
            }
        } else {
            hasPreviousAnemia = false
        }

        val previousFlags = dirtyFlags and 0x7L
        val previousOptionalInspectionVisibility: Int
        if (previousFlags != 0L) {
            // Without both assessments, neither previous value may be shown, whatever was read
            // above.
            if (!hasShopViewFlowship) {
                hasPreviousOptionalInspection = false
            }
            if (!hasShopViewFlowship) {
                hasPreviousAnemia = false
            }
            // With no assessment, the label shows the no-data string. formattedDateText is null in
            // that case, but it is not used.
            dateText = if (!hasAssessment) {
                textLabel1.resources.getString(R.string.health_check_date_no_data)
            } else {
                formattedDateText
            }
            if (previousFlags != 0L) {
                dirtyFlags = dirtyFlags or if (hasPreviousOptionalInspection) 0x100000000L else 0x80000000L
            }
            if ((dirtyFlags and 0x7L) != 0L) {
                dirtyFlags = dirtyFlags or if (hasPreviousAnemia) 0x100000L else 0x80000L
            }
            previousOptionalInspectionVisibility = if (hasPreviousOptionalInspection) 0 else 8
            // Outside this guard, previousAnemiaVisibility keeps 0 from above. That value is never
            // applied, because the write block uses the same guard.
            previousAnemiaVisibility = if (hasPreviousAnemia) 0 else gone
        } else {
            previousOptionalInspectionVisibility = 0
        }

        // Views are written only on a triggered pass, and then all of them are written together.
        // Current status images follow hasDataVisibility, except anemia and optional inspection,
        // which have their own flags. Previous status images follow comparisonVisibility, with the
        // same two exceptions.
        if ((dirtyFlags and 0x7L) != 0L) {
            cardHealthCheckRemindAddData.visibility = cardVisibility
            imageAnemiaTestPreviousStatus.visibility = previousAnemiaVisibility
            imageAnemiaTestStatus.visibility = currentAnemiaVisibility
            imageBloodLipidTestPreviousStatus.visibility = comparisonVisibility
            imageBloodLipidTestStatus.visibility = hasDataVisibility
            imageBloodPressurePreviousStatus.visibility = comparisonVisibility
            imageBloodPressureStatus.visibility = hasDataVisibility
            imageBloodSugarTestPreviousStatus.visibility = comparisonVisibility
            imageBloodSugarTestStatus.visibility = hasDataVisibility
            imageBodyMeasurementPreviousStatus.visibility = comparisonVisibility
            imageBodyMeasurementStatus.visibility = hasDataVisibility
            imageLiverFunctionTestPreviousStatus.visibility = comparisonVisibility
            imageLiverFunctionTestStatus.visibility = hasDataVisibility
            imageOptionalInspectionPreviousStatus.visibility = previousOptionalInspectionVisibility
            imageOptionalInspectionStatus.visibility = currentOptionalInspectionVisibility
            imageUrinalysisPreviousStatus.visibility = comparisonVisibility
            imageUrinalysisStatus.visibility = hasDataVisibility
            textRow1.visibility = comparisonVisibility
            iconRow1.visibility = hasDataVisibility
            textRow2.visibility = comparisonVisibility
            iconRow2.visibility = hasDataVisibility
            textRow3.visibility = comparisonVisibility
            iconRow3.visibility = hasDataVisibility
            textRow4.visibility = comparisonVisibility
            iconRow4.visibility = hasDataVisibility
            textRow5.visibility = comparisonVisibility
            iconRow5.visibility = hasDataVisibility
            textRow6.visibility = previousAnemiaVisibility
            iconRow6.visibility = hasDataVisibility
            textRow7.visibility = previousOptionalInspectionVisibility
            iconRow7.visibility = hasDataVisibility
            textRow8.visibility = comparisonVisibility
            iconRow8.visibility = hasDataVisibility
            recordList.visibility = hasDataVisibility
            textValue1.visibility = anemiaNoteVisibility
            textValue2.visibility = previousAnemiaVisibility
            textValue3.visibility = noCurrentAnemiaVisibility
            textValue4.visibility = withoutNoteVisibility
            textValue5.visibility = comparisonVisibility
            textValue6.visibility = withoutNoteVisibility
            textValue7.visibility = comparisonVisibility
            textValue8.visibility = withoutNoteVisibility
            textValue9.visibility = comparisonVisibility
            textValue10.visibility = withoutNoteVisibility
            textValue11.visibility = comparisonVisibility
            textValue12.visibility = noDataVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textLabel1, dateText)
            textLabel2.visibility = withoutNoteVisibility
            textLabel3.visibility = comparisonVisibility
            textLabel4.visibility = optionalInspectionNoteVisibility
            textLabel5.visibility = previousOptionalInspectionVisibility
            textLabel6.visibility = noCurrentOptionalInspectionVisibility
            textLabel7.visibility = withoutNoteVisibility
            textLabel8.visibility = comparisonVisibility
        }
    }

    // Maps the ids of views without bound expressions to slots 56 to 88. The constructor casts
    // some of these slots to fixed types, such as 86 and 87 to MaterialButton and 64 to 79 to
    // ConstraintLayout where passed. A slot must keep pointing at a view of that type.
    companion object {
        @JvmField
        val viewIdToIndex = SparseIntArray()

        init {
            // Slot 56 is passed to the superclass as a plain View, so any view type can sit at
            // this id.
            viewIdToIndex.put(R.id.image_evneren_banner, 56)
            viewIdToIndex.put(R.id.toolbar_health_check_data_top, 57)
            viewIdToIndex.put(R.id.view_shadow, 58)
            viewIdToIndex.put(R.id.view_loading, 59)
            viewIdToIndex.put(R.id.scroll_view, 60)
            viewIdToIndex.put(R.id.card_health_check_have_temporarily_saved_data, 61)
            viewIdToIndex.put(R.id.text_recent_health_check_result, 62)
            viewIdToIndex.put(R.id.layout_recent_health_check_result, 63)
            viewIdToIndex.put(R.id.layout_body_measurement, 64)
            viewIdToIndex.put(R.id.text_body_measurement, 65)
            viewIdToIndex.put(R.id.layout_blood_pressure, 66)
            viewIdToIndex.put(R.id.text_blood_pressure, 67)
            viewIdToIndex.put(R.id.layout_blood_lipid_test, 68)
            viewIdToIndex.put(R.id.text_blood_lipid_test, 69)
            viewIdToIndex.put(R.id.layout_liver_function_test, 70)
            viewIdToIndex.put(R.id.text_liver_function_test, 71)
            viewIdToIndex.put(R.id.layout_blood_sugar_test, 72)
            viewIdToIndex.put(R.id.text_blood_sugar_test, 73)
            viewIdToIndex.put(R.id.layout_urinalysis, 74)
            viewIdToIndex.put(R.id.text_urinalysis, 75)
            viewIdToIndex.put(R.id.layout_anemia_test, 76)
            viewIdToIndex.put(R.id.text_anemia_test, 77)
            viewIdToIndex.put(R.id.barrier_anemia_test, 78)
            viewIdToIndex.put(R.id.layout_optional_inspection, 79)
            viewIdToIndex.put(R.id.text_optional_inspection, 80)
            viewIdToIndex.put(R.id.barrier_optional_inspection, 81)
            viewIdToIndex.put(R.id.image_health_check_top_banner, 82)
            viewIdToIndex.put(R.id.text_health_check_date, 83)
            viewIdToIndex.put(R.id.layout_health_check_date, 84)
            viewIdToIndex.put(R.id.barrier_health_check_date, 85)
            viewIdToIndex.put(R.id.button_show_disclaimer, 86)
            viewIdToIndex.put(R.id.button_health_check_add_data, 87)
            viewIdToIndex.put(R.id.container_health_check_data_top, 88)
        }
    }
}
