/*
 * Binds the health check results screen to the recentDataState StateFlow of a
 * HealthCheckResultsViewModel. It turns the current and previous assessments into view
 * visibilities and a formatted check date. The constructors map the inflated layout into a 79-slot
 * array: slots 52 to 78 are filled through the ids in sViewsWithIds, and the lower slots hold the
 * remaining mapped views. Dirty bits in mDirtyFlags record what changed: bit 1 or 2 from
 * onFieldChange when a StateFlow registration fires, bit 4 from setViewModel and bit 8 from
 * invalidateAll. executeBindings takes and clears those bits under the lock, recomputes the
 * derived flags, and writes only the view properties whose mask matched.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.results.HealthCheckResultsViewModel
import app.healthcheck2.HealthCheckResultsDataState
import app.media.DateTimeUtils
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

/**
 * Picks the views the superclass exposes out of fixed slots in the bindings array. Each index must
 * match the slot mapBindings filled for that view, and a cast throws ClassCastException if the
 * layout puts a different view type there.
 */
class HealthCheckResultsBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentHealthCheckResultsBinding(
    component, root,
    bindings[77] as MaterialButton,
    bindings[42] as AppCompatImageView,
    bindings[38] as AppCompatImageView,
    bindings[17] as AppCompatImageView,
    bindings[14] as AppCompatImageView,
    bindings[11] as AppCompatImageView,
    bindings[8] as AppCompatImageView,
    bindings[29] as AppCompatImageView,
    bindings[26] as AppCompatImageView,
    bindings[5] as AppCompatImageView,
    bindings[2] as AppCompatImageView,
    bindings[23] as AppCompatImageView,
    bindings[20] as AppCompatImageView,
    bindings[49] as AppCompatImageView,
    bindings[45] as AppCompatImageView,
    bindings[35] as AppCompatImageView,
    bindings[32] as AppCompatImageView,
    bindings[69] as ConstraintLayout,
    bindings[61] as ConstraintLayout,
    bindings[59] as ConstraintLayout,
    bindings[65] as ConstraintLayout,
    bindings[57] as ConstraintLayout,
    bindings[63] as ConstraintLayout,
    bindings[72] as ConstraintLayout,
    bindings[67] as ConstraintLayout,
    bindings[41] as MaterialTextView,
    bindings[40] as MaterialTextView,
    bindings[39] as MaterialTextView,
    bindings[16] as MaterialTextView,
    bindings[15] as MaterialTextView,
    bindings[10] as MaterialTextView,
    bindings[9] as MaterialTextView,
    bindings[28] as MaterialTextView,
    bindings[27] as MaterialTextView,
    bindings[4] as MaterialTextView,
    bindings[3] as MaterialTextView,
    bindings[1] as MaterialTextView,
    bindings[22] as MaterialTextView,
    bindings[21] as MaterialTextView,
    bindings[48] as MaterialTextView,
    bindings[47] as MaterialTextView,
    bindings[46] as MaterialTextView,
    bindings[34] as MaterialTextView,
    bindings[33] as MaterialTextView,
    bindings[52] as MaterialToolbar,
    bindings[54] as LinearLayoutCompat
) {
    // mapBindings walks the hierarchy under root and returns 79 slots, placing views that have ids
    // at the slots sViewsWithIds gives them; the primary constructor then reads that array by
    // index.
    constructor(component: DataBindingComponent?, root: View) : this(
        component, root, ViewDataBinding.mapBindings(component, root, 79, null, sViewsWithIds)
    )

    // Bits 0 and 1: state flow changes, bit 2: view model, bit 3: invalidate all.
    var mDirtyFlags: Long = -1L

    // These views are held only here, not by the superclass. In executeBindings the text views
    // among them follow bothAssessmentsVisibility or a previous-result visibility, and the image
    // views follow noResultVisibility.
    val mBoundView12: MaterialTextView
    val mBoundView13: AppCompatImageView
    val mBoundView18: MaterialTextView
    val mBoundView19: AppCompatImageView
    val mBoundView24: MaterialTextView
    val mBoundView25: AppCompatImageView
    val mBoundView30: MaterialTextView
    val mBoundView31: AppCompatImageView
    val mBoundView36: MaterialTextView
    val mBoundView37: AppCompatImageView
    val mBoundView43: MaterialTextView
    val mBoundView44: AppCompatImageView
    val mBoundView50: MaterialTextView
    val mBoundView51: AppCompatImageView
    val mBoundView6: MaterialTextView
    val mBoundView7: AppCompatImageView

    // The bare casts at the top only check the type of the views in slots that are neither passed
    // to the superclass nor kept in a field.
    init {
        bindings[71] as Barrier
        bindings[74] as Barrier
        bindings[78] as FragmentContainerView
        bindings[56] as LinearLayoutCompat
        bindings[55] as NestedScrollView
        bindings[70] as MaterialTextView
        bindings[62] as MaterialTextView
        bindings[60] as MaterialTextView
        bindings[66] as MaterialTextView
        bindings[58] as MaterialTextView
        bindings[76] as MaterialTextView
        bindings[75] as MaterialTextView
        bindings[64] as MaterialTextView
        bindings[73] as MaterialTextView
        bindings[68] as MaterialTextView
        bindings[53] as View
        // Each view that takes part in binding has its tag reset to null once it has been picked
        // out of the array.
        imageAnemiaTestPreviousStatus.tag = null
        imageAnemiaTestStatus.tag = null
        imageBloodLipidTestPreviousStatus.tag = null
        imageBloodLipidTestStatus.tag = null
        imageBloodPressurePreviousStatus.tag = null
        imageBloodPressureStatus.tag = null
        imageBloodSugarTestPreviousStatus.tag = null
        imageBloodSugarTestStatus.tag = null
        imageBodyMeasurementPreviousStatus.tag = null
        imageBodyMeasurementStatus.tag = null
        imageLiverFunctionTestPreviousStatus.tag = null
        imageLiverFunctionTestStatus.tag = null
        imageOptionalInspectionPreviousStatus.tag = null
        imageOptionalInspectionStatus.tag = null
        imageUrinalysisPreviousStatus.tag = null
        imageUrinalysisStatus.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        mBoundView12 = bindings[12] as MaterialTextView
        mBoundView12.tag = null
        mBoundView13 = bindings[13] as AppCompatImageView
        mBoundView13.tag = null
        mBoundView18 = bindings[18] as MaterialTextView
        mBoundView18.tag = null
        mBoundView19 = bindings[19] as AppCompatImageView
        mBoundView19.tag = null
        mBoundView24 = bindings[24] as MaterialTextView
        mBoundView24.tag = null
        mBoundView25 = bindings[25] as AppCompatImageView
        mBoundView25.tag = null
        mBoundView30 = bindings[30] as MaterialTextView
        mBoundView30.tag = null
        mBoundView31 = bindings[31] as AppCompatImageView
        mBoundView31.tag = null
        mBoundView36 = bindings[36] as MaterialTextView
        mBoundView36.tag = null
        mBoundView37 = bindings[37] as AppCompatImageView
        mBoundView37.tag = null
        mBoundView43 = bindings[43] as MaterialTextView
        mBoundView43.tag = null
        mBoundView44 = bindings[44] as AppCompatImageView
        mBoundView44.tag = null
        mBoundView50 = bindings[50] as MaterialTextView
        mBoundView50.tag = null
        mBoundView51 = bindings[51] as AppCompatImageView
        mBoundView51.tag = null
        mBoundView6 = bindings[6] as MaterialTextView
        mBoundView6.tag = null
        mBoundView7 = bindings[7] as AppCompatImageView
        mBoundView7.tag = null
        textAnemiaTestNoPrevious.tag = null
        textAnemiaTestPrevious.tag = null
        textAnemiaTestNoResult.tag = null
        textBloodLipidTestComplete.tag = null
        textBloodLipidTestPrevious.tag = null
        textBloodPressureComplete.tag = null
        textBloodPressurePrevious.tag = null
        textBloodSugarTestComplete.tag = null
        textBloodSugarTestPrevious.tag = null
        textBodyMeasurementComplete.tag = null
        textBodyMeasurementPrevious.tag = null
        textHealthCheckDate.tag = null
        textLiverFunctionTestComplete.tag = null
        textLiverFunctionTestPrevious.tag = null
        textOptionalInspectionNoPrevious.tag = null
        textOptionalInspectionPrevious.tag = null
        textOptionalInspectionNoResult.tag = null
        textUrinalysisComplete.tag = null
        textUrinalysisPrevious.tag = null
        // Storing the binding under R.id.dataBinding on the root lets code that holds only the
        // root view find this binding again.
        root.setTag(R.id.dataBinding, this)
        // This lowers mDirtyFlags from its initial -1 (all bits set) to 8 and requests a rebind.
        // The first executeBindings therefore passes both the 0xd and 0xf masks, even before a
        // view model is set.
        invalidateAll()
    }

    // Builds every value from one snapshot of the dirty bits, ORs branch bits into the local copy,
    // and then writes views group by group under the masks.
    public override fun executeBindings() {
        var dirtyFlags: Long
        // Reading and zeroing mDirtyFlags in one synchronized block means a change flagged while
        // this method runs stays set for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val currentViewModel: HealthCheckResultsViewModel? = mViewModel
        var recentDataStateValue: HealthCheckResultsDataState? = null
        var hasBothAssessments = false
        var currentAnemiaVisibility = 0
        var noCurrentAnemia = false
        var noPreviousAnemiaVisibility = 0
        var noCurrentOptionalInspection = false
        var currentOptionalInspectionVisibility = 0
        var completeVisibility = 0
        var hasCurrentAssessment = false
        var noResultVisibility = 0
        var noPreviousOptionalInspectionVisibility = 0
        var bothAssessmentsVisibility = 0
        // 0xf covers all four change bits (1, 2, 4, 8), while 0xd leaves out bit 2, the one set by
        // registration 1. If only that registration fires, the flags are 2: 2 and 0xd is 0, so
        // every visibility write is skipped, but 2 and 0xf is 2, so the date is rebound.
        if (dirtyFlags and 0xfL != 0L) {
            val recentDataState = currentViewModel?.recentDataState
            // Points local field 0 at the current view model's flow, so its emissions come back
            // through onFieldChange as bit 1.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, recentDataState)
            recentDataStateValue = recentDataState?.value
            // Everything inside this block drives visibilities, so it runs only for bits 1, 4 or
            // 8.
            val stateDirtyFlags = dirtyFlags and 0xdL
            if (stateDirtyFlags != 0L) {
                var hasCurrentAnemia = false
                var showNoPreviousAnemia = false
                var hasCurrentOptionalInspection = false
                var showNoPreviousOptionalInspection = false
                var isComplete = false
                // With no state value every flag below stays false, so all views that depend on
                // them end up GONE.
                if (recentDataStateValue != null) {
                    val healthCheckResults = recentDataStateValue.healthCheckResults
                    hasCurrentAnemia = healthCheckResults?.currentAssessment?.anemia != null
                    // This is true whenever the state is complete. Otherwise it is true only when
                    // both a current and a previous assessment exist and the previous one has no
                    // anemia entry. For example, with an incomplete state, a current assessment
                    // and a previous assessment whose anemia is null, it gives true; with no
                    // previous assessment it gives false.
                    showNoPreviousAnemia = if (!recentDataStateValue.isComplete()) {
                        val results = recentDataStateValue.healthCheckResults
                        if (results != null && results.currentAssessment != null) {
                            val previousAssessment = results.previousAssessment
                            previousAssessment != null && previousAssessment.anemia == null
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                    hasCurrentOptionalInspection =
                        healthCheckResults?.currentAssessment?.optionalInspection != null
                    // This is declared outside the block because it also decides, further down,
                    // whether previous anemia and optional-inspection results may show at all.
                    hasBothAssessments = healthCheckResults != null &&
                        healthCheckResults.currentAssessment != null &&
                        healthCheckResults.previousAssessment != null
                    showNoPreviousOptionalInspection = if (!recentDataStateValue.isComplete()) {
                        val results = recentDataStateValue.healthCheckResults
                        if (results != null && results.currentAssessment != null) {
                            val previousAssessment = results.previousAssessment
                            previousAssessment != null && previousAssessment.optionalInspection == null
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                    isComplete = recentDataStateValue.isComplete()
                }
                if (stateDirtyFlags != 0L) {
                    // These ORs record which side of each condition was taken in higher bits of
                    // the local dirtyFlags. Of those bits, 0x20000 gates the previous-anemia read
                    // below and 0x800000 gates the previous optional-inspection read.
                    dirtyFlags = dirtyFlags or (if (hasCurrentAnemia) 524288L else 262144L)
                }
                if (dirtyFlags and 0xdL != 0L) {
                    dirtyFlags = dirtyFlags or (if (showNoPreviousAnemia) 134217728L else 67108864L)
                }
                if (dirtyFlags and 0xdL != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasCurrentOptionalInspection) 8589934592L else 4294967296L)
                }
                if (dirtyFlags and 0xdL != 0L) {
                    // Both assessments present sets 0x20000 and 0x800000, which unlock the
                    // previous-entry lookups further down.
                    dirtyFlags = if (hasBothAssessments) {
                        dirtyFlags or 0x20000L or 0x800000L or 34359738368L
                    } else {
                        dirtyFlags or 0x10000L or 0x400000L or 17179869184L
                    }
                }
                if (dirtyFlags and 0xdL != 0L) {
                    dirtyFlags = dirtyFlags or (if (showNoPreviousOptionalInspection) 128L else 64L)
                }
                if (dirtyFlags and 0xdL != 0L) {
                    dirtyFlags = dirtyFlags or (if (isComplete) 32768L else 16384L)
                }
                // 0 and 8 are View.VISIBLE and View.GONE; every visibility in this method is one
                // of those two.
                currentAnemiaVisibility = if (hasCurrentAnemia) 0 else 8
                noCurrentAnemia = !hasCurrentAnemia
                noPreviousAnemiaVisibility = if (showNoPreviousAnemia) 0 else 8
                noCurrentOptionalInspection = !hasCurrentOptionalInspection
                currentOptionalInspectionVisibility = if (hasCurrentOptionalInspection) 0 else 8
                bothAssessmentsVisibility = if (hasBothAssessments) 0 else 8
                noPreviousOptionalInspectionVisibility = if (showNoPreviousOptionalInspection) 0 else 8
                completeVisibility = if (isComplete) 0 else 8
                if (dirtyFlags and 0xdL != 0L) {
                    dirtyFlags = dirtyFlags or (if (noCurrentAnemia) 2097152L else 1048576L)
                }
                if (dirtyFlags and 0xdL != 0L) {
                    dirtyFlags = dirtyFlags or (if (noCurrentOptionalInspection) 8192L else 4096L)
                }
            }
            // This is computed for any of the four bits, including bit 2 alone, because the date
            // text depends on it as well as the visibilities.
            hasCurrentAssessment = recentDataStateValue?.healthCheckResults?.currentAssessment != null
            if (dirtyFlags and 0xfL != 0L) {
                // 0x2000000 enables the date-formatting block below; 0x1000000 skips it, leaving
                // dateText null until the no-data string replaces it.
                dirtyFlags = if (hasCurrentAssessment) {
                    dirtyFlags or 0x2000000L
                } else {
                    dirtyFlags or 0x1000000L
                }
            }
            if (dirtyFlags and 0xdL != 0L) {
                dirtyFlags = dirtyFlags or (if (hasCurrentAssessment) 536870912L else 268435456L)
            }
            // Outside the 0xd mask this stays 0, but it is then never written, because the view
            // writes use the same mask.
            noResultVisibility = if (dirtyFlags and 0xdL != 0L) {
                if (hasCurrentAssessment) 0 else 8
            } else {
                0
            }
        }

        var dateText: String? = null
        // Registers the same flow a second time, under local field 1, whose emissions set bit 2
        // and so reach only the 0xf paths: the date text.
        if (dirtyFlags and 0x2000000L != 0L) {
            val recentDataState = currentViewModel?.recentDataState
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, recentDataState)
            val currentState = recentDataState?.value
            dateText = if (currentState != null) {
                val dateString = currentState.healthCheckResults?.date
                // The stored date must be in yyyy-MM-dd. If it is missing or fails to parse, the
                // text becomes empty; otherwise it is shown as year/month/day with a day-of-week
                // abbreviation in Locale.JAPAN.
                val localDate = if (dateString != null) DateTimeUtils.parseDate(dateString, "yyyy-MM-dd") else null
                if (localDate != null) {
                    DateTimeUtils.formatDateInLocale(localDate, "yyyy/M/d (E)", Locale.JAPAN)
                } else {
                    ""
                }
            } else {
                // No state value gives null here; the no-data string below can still replace it.
                null
            }
        }

        // A no-result message for anemia or optional inspection shows only when a current
        // assessment exists but lacks that entry. For example, a current assessment with a null
        // anemia sets noCurrentAnemia and hasCurrentAssessment, so the message is VISIBLE; with no
        // current assessment at all it stays GONE.
        val noCurrentDirtyFlags = dirtyFlags and 0xdL
        var noCurrentOptionalInspectionVisibility: Int
        var noCurrentAnemiaVisibility: Int
        if (noCurrentDirtyFlags != 0L) {
            val showNoCurrentOptionalInspection = if (noCurrentOptionalInspection) hasCurrentAssessment else false
            val showNoCurrentAnemia = if (noCurrentAnemia) hasCurrentAssessment else false
            if (noCurrentDirtyFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (showNoCurrentOptionalInspection) 32L else 16L)
            }
            if (dirtyFlags and 0xdL != 0L) {
                dirtyFlags = dirtyFlags or (if (showNoCurrentAnemia) 2048L else 1024L)
            }
            noCurrentOptionalInspectionVisibility = if (showNoCurrentOptionalInspection) 0 else 8
            noCurrentAnemiaVisibility = if (showNoCurrentAnemia) 0 else 8
        } else {
            // These defaults are never written to a view, since the writes below run under the
            // same 0xd mask.
            noCurrentOptionalInspectionVisibility = 0
            noCurrentAnemiaVisibility = 0
        }

        var hasPreviousAnemia = false
        // The previous anemia entry is read only when the both-assessments bit 0x20000 was set
        // above; otherwise the value stays false.
        if (dirtyFlags and 0x20000L != 0L && recentDataStateValue != null) {
            hasPreviousAnemia = recentDataStateValue.healthCheckResults?.previousAssessment?.anemia != null
        }
        var hasPreviousOptionalInspection = false
        if (dirtyFlags and 0x800000L != 0L && recentDataStateValue != null) {
            hasPreviousOptionalInspection =
                recentDataStateValue.healthCheckResults?.previousAssessment?.optionalInspection != null
        }

        val previousDirtyFlags = dirtyFlags and 0xdL
        var previousAnemiaVisibility: Int
        var previousOptionalInspectionVisibility: Int
        if (previousDirtyFlags != 0L) {
            // Without both assessments the previous-result views are hidden, whatever the previous
            // assessment holds.
            if (!hasBothAssessments) {
                hasPreviousAnemia = false
            }
            if (!hasBothAssessments) {
                hasPreviousOptionalInspection = false
            }
            if (previousDirtyFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (hasPreviousAnemia) 2147483648L else 1073741824L)
            }
            if (dirtyFlags and 0xdL != 0L) {
                dirtyFlags = dirtyFlags or (if (hasPreviousOptionalInspection) 512L else 256L)
            }
            // For example, with both assessments present and a previous anemia entry,
            // previousAnemiaVisibility is 0 and the previous anemia text and its image show; if
            // that entry is null both become GONE.
            previousAnemiaVisibility = if (hasPreviousAnemia) 0 else 8
            previousOptionalInspectionVisibility = if (hasPreviousOptionalInspection) 0 else 8
        } else {
            previousOptionalInspectionVisibility = 0
            previousAnemiaVisibility = 0
        }

        // Trace with no view model: the flags are 8 and the value is null, so hasCurrentAssessment
        // is false and 0x2000000 is never set. dateDirtyFlags is 8, so dateText becomes the
        // health_check_date_no_data string, and every status view is GONE.
        val dateDirtyFlags = dirtyFlags and 0xfL
        if (dateDirtyFlags != 0L) {
            // Only a missing current assessment swaps in the no-data string; with one present, the
            // formatted or empty date from above stays.
            if (!hasCurrentAssessment) {
                dateText = textHealthCheckDate.resources.getString(R.string.health_check_date_no_data)
            }
        } else {
            // Without any of the four bits dateText is null, but the setText call below is skipped
            // in that case too.
            dateText = null
        }

        // Every visibility is written together. The previous view of most rows follows
        // bothAssessmentsVisibility, anemia and optional inspection use their own previous-result
        // values, and each current-status image follows noResultVisibility.
        if (dirtyFlags and 0xdL != 0L) {
            imageAnemiaTestPreviousStatus.visibility = previousAnemiaVisibility
            imageAnemiaTestStatus.visibility = currentAnemiaVisibility
            imageBloodLipidTestPreviousStatus.visibility = bothAssessmentsVisibility
            imageBloodLipidTestStatus.visibility = noResultVisibility
            imageBloodPressurePreviousStatus.visibility = bothAssessmentsVisibility
            imageBloodPressureStatus.visibility = noResultVisibility
            imageBloodSugarTestPreviousStatus.visibility = bothAssessmentsVisibility
            imageBloodSugarTestStatus.visibility = noResultVisibility
            imageBodyMeasurementPreviousStatus.visibility = bothAssessmentsVisibility
            imageBodyMeasurementStatus.visibility = noResultVisibility
            imageLiverFunctionTestPreviousStatus.visibility = bothAssessmentsVisibility
            imageLiverFunctionTestStatus.visibility = noResultVisibility
            imageOptionalInspectionPreviousStatus.visibility = previousOptionalInspectionVisibility
            imageOptionalInspectionStatus.visibility = currentOptionalInspectionVisibility
            imageUrinalysisPreviousStatus.visibility = bothAssessmentsVisibility
            imageUrinalysisStatus.visibility = noResultVisibility
            mBoundView12.visibility = bothAssessmentsVisibility
            mBoundView13.visibility = noResultVisibility
            mBoundView18.visibility = bothAssessmentsVisibility
            mBoundView19.visibility = noResultVisibility
            mBoundView24.visibility = bothAssessmentsVisibility
            mBoundView25.visibility = noResultVisibility
            mBoundView30.visibility = bothAssessmentsVisibility
            mBoundView31.visibility = noResultVisibility
            mBoundView36.visibility = bothAssessmentsVisibility
            mBoundView37.visibility = noResultVisibility
            mBoundView43.visibility = previousAnemiaVisibility
            mBoundView44.visibility = noResultVisibility
            mBoundView50.visibility = previousOptionalInspectionVisibility
            mBoundView51.visibility = noResultVisibility
            mBoundView6.visibility = bothAssessmentsVisibility
            mBoundView7.visibility = noResultVisibility
            // The anemia and optional-inspection rows each switch between three texts: a previous
            // result, a no-previous message and a no-current-result message, each with its own
            // visibility.
            textAnemiaTestNoPrevious.visibility = noPreviousAnemiaVisibility
            textAnemiaTestPrevious.visibility = previousAnemiaVisibility
            textAnemiaTestNoResult.visibility = noCurrentAnemiaVisibility
            // The complete texts show only when the state reports isComplete.
            textBloodLipidTestComplete.visibility = completeVisibility
            textBloodLipidTestPrevious.visibility = bothAssessmentsVisibility
            textBloodPressureComplete.visibility = completeVisibility
            textBloodPressurePrevious.visibility = bothAssessmentsVisibility
            textBloodSugarTestComplete.visibility = completeVisibility
            textBloodSugarTestPrevious.visibility = bothAssessmentsVisibility
            textBodyMeasurementComplete.visibility = completeVisibility
            textBodyMeasurementPrevious.visibility = bothAssessmentsVisibility
            textLiverFunctionTestComplete.visibility = completeVisibility
            textLiverFunctionTestPrevious.visibility = bothAssessmentsVisibility
            textOptionalInspectionNoPrevious.visibility = noPreviousOptionalInspectionVisibility
            textOptionalInspectionPrevious.visibility = previousOptionalInspectionVisibility
            textOptionalInspectionNoResult.visibility = noCurrentOptionalInspectionVisibility
            textUrinalysisComplete.visibility = completeVisibility
            textUrinalysisPrevious.visibility = bothAssessmentsVisibility
        }
        // Runs for any of the four bits, including when only registration 1 fired, so a date
        // change alone still updates the text.
        if (dateDirtyFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textHealthCheckDate, dateText)
        }
    }

    // Reports pending work while any dirty bit is set; executeBindings resets them to 0.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    // This replaces the flags rather than OR-ing into them. Bit 8 alone passes both the 0xd and
    // 0xf masks, so the next pass recomputes everything.
    override fun invalidateAll() {
        synchronized(this) {
            // Earlier pending bits are dropped here; they are not needed because bit 8 already
            // covers every branch.
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    // Maps listener callbacks to bits: local field 0 sets bit 1 and local field 1 sets bit 2. Any
    // other local id returns false, and a fieldId other than 0 returns false without marking
    // anything.
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            // The cast throws if value is neither a StateFlow nor null.
            value as StateFlow<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                    changed = true
                }
            }
            return changed
        }
        value as StateFlow<*>?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    // Only the id BR.viewModel is accepted; for any other id this returns false and nothing is
    // stored.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel(variable as HealthCheckResultsViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    // Stores the view model and sets bit 4 without reading its flow. Both flow registrations move
    // to the new view model's flow on the next executeBindings.
    override fun setViewModel(viewModel: HealthCheckResultsViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(11)
        requestRebind()
    }

    // sViewsWithIds maps layout ids to slots 52 to 78 of the bindings array. These indices must
    // match the ones the primary constructor and init block read, so a change to one needs the
    // same change to the other.
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar_health_check_results, 52)
            sViewsWithIds.put(R.id.view_shadow, 53)
            sViewsWithIds.put(R.id.view_loading, 54)
            sViewsWithIds.put(R.id.scroll_view, 55)
            sViewsWithIds.put(R.id.layout_recent_health_check_result, 56)
            sViewsWithIds.put(R.id.layout_result_body_measurement, 57)
            sViewsWithIds.put(R.id.text_body_measurement, 58)
            sViewsWithIds.put(R.id.layout_result_blood_pressure, 59)
            sViewsWithIds.put(R.id.text_blood_pressure, 60)
            sViewsWithIds.put(R.id.layout_result_blood_lipid_test, 61)
            sViewsWithIds.put(R.id.text_blood_lipid_test, 62)
            sViewsWithIds.put(R.id.layout_result_liver_function_test, 63)
            sViewsWithIds.put(R.id.text_liver_function_test, 64)
            sViewsWithIds.put(R.id.layout_result_blood_sugar_test, 65)
            sViewsWithIds.put(R.id.text_blood_sugar_test, 66)
            sViewsWithIds.put(R.id.layout_result_urinalysis, 67)
            sViewsWithIds.put(R.id.text_urinalysis, 68)
            sViewsWithIds.put(R.id.layout_result_anemia_test, 69)
            sViewsWithIds.put(R.id.text_anemia_test, 70)
            sViewsWithIds.put(R.id.barrier_anemia_test, 71)
            sViewsWithIds.put(R.id.layout_result_optional_inspection, 72)
            sViewsWithIds.put(R.id.text_optional_inspection, 73)
            sViewsWithIds.put(R.id.barrier_optional_inspection, 74)
            sViewsWithIds.put(R.id.text_health_check_results_notice_symbol, 75)
            sViewsWithIds.put(R.id.text_health_check_results_notice, 76)
            sViewsWithIds.put(R.id.button_show_disclaimer, 77)
            sViewsWithIds.put(R.id.container_health_check_results, 78)
        }
    }
}
