/*
 * Binds a HealthCheckTypeDetailDataViewDataModel to a summary card by switching eight views
 * between VISIBLE and GONE. Which views show depends on whether the model has previous and current
 * assessments and whether its dataType is "height" or "weight". The constructor maps 15 views into
 * an array, hands eight of them to SummaryCardBinding and keeps the inner layout itself.
 * setSummaryModel and invalidateAll set bits in dirtyFlags under the object lock and request a
 * rebind. executeBindings then takes and clears those bits and recomputes every visibility in one
 * pass.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.viewdata.HealthCheckTypeDetailDataViewDataModel
import com.google.android.material.textview.MaterialTextView
import jp.co.valvilio.health.android.R

class HealthCheckTypeDetailBinding4 private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : SummaryCardBinding(
    component,
    view,
    os[4] as AppCompatImageView,
    os[2] as AppCompatImageView,
    os[7] as AppCompatImageView,
    os[0] as ConstraintLayout,
    os[8] as MaterialTextView,
    os[5] as MaterialTextView,
    os[3] as MaterialTextView,
    os[13] as MaterialTextView,
    os[6] as MaterialTextView
) {
    /**
     * Only bit 0x1 (model replaced) and bit 0x2 (full invalidate) are stored here. The other bits
     * are added to a local copy inside executeBindings. The starting value -1 is replaced with 0x2
     * when init calls invalidateAll.
     */
    @JvmField
    var dirtyFlags = -1L

    /**
     * Slot 1 of the mapped array; it is hidden for measurement data types.
     */
    @JvmField
    val rootLayout: ConstraintLayout

    // The views are mapped first so the superclass constructor can receive them.
    constructor(component: DataBindingComponent?, view: View) :
            this(component, view, ViewDataBinding.mapBindings(component, view, 15, null, viewIds))

    companion object {
        // Gives the array slot for each view that is located by id; mapBindings fills slots 8 to
        // 14 from these entries.
        @JvmField
        val viewIds = SparseIntArray()

        init {
            viewIds.put(R.id.text_health_check_type_detail_name, 8)
            viewIds.put(R.id.layout_health_check_type_status, 9)
            viewIds.put(R.id.text_health_check_type_detail_previous_status_title, 10)
            viewIds.put(R.id.barrier, 11)
            viewIds.put(R.id.text_health_check_type_detail_previous_status_title_close, 12)
            viewIds.put(R.id.text_health_check_type_detail_value, 13)
            viewIds.put(R.id.image_health_check_type_navigate, 14)
        }
    }

    init {
        // The barrier, the navigate icon, the status layout and both previous-status titles are
        // cast here but not stored.
        val barrier = os[11] as Barrier
        val navigateIcon = os[14] as AppCompatImageView
        val statusLayout = os[9] as LinearLayoutCompat
        val previousStatusTitle = os[10] as MaterialTextView
        val previousStatusTitleClose = os[12] as MaterialTextView
        rootLayout = os[1] as ConstraintLayout

        // Clearing these tags removes the markers mapBindings used to place the views in the
        // array. Registering the binding under R.id.dataBinding then lets it be found from the
        // root view.
        this.iconFirst.tag = null
        this.iconSecond.tag = null
        this.iconThird.tag = null
        this.layoutContainer.tag = null
        this.rootLayout.tag = null
        this.textValue.tag = null
        this.textUnit.tag = null
        this.textFooter.tag = null

        view.setTag(R.id.dataBinding, this)

        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copying and clearing under the lock means a setSummaryModel call made after this point
        // sets a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val example = this.summaryModel

        var hasPreviousAssessment = false
        var isMeasurement = false
        var noPreviousAssessment = false
        var rootLayoutVisibility = 0
        var measurementVisibility = 0
        var currentAssessmentVisibility = 0
        var noCurrentAssessmentVisibility = 0

        // Any pending external bit causes a full recompute. With a null model every flag stays
        // false, so rootLayout and textUnit become VISIBLE and the other six views become GONE.
        if ((dirtyFlags and 0x3L) != 0L) {
            var isShowValueOnPrevious = false
            var isShowValueOnCurrent = false
            if (example != null) {
                hasPreviousAssessment = example.previousAssessment != null
                // The comparison is exact and case-sensitive, and isShowValueOnPrevious is always
                // equal to isMeasurement.
                isMeasurement = example.dataType == "height" || example.dataType == "weight"
                isShowValueOnPrevious = example.dataType == "height" || example.dataType == "weight"
                isShowValueOnCurrent = example.currentAssessment != null
            }

            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = if (hasPreviousAssessment) dirtyFlags or 0x800L else dirtyFlags or 0x400L
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = if (isMeasurement) dirtyFlags or 0x8000L
                else dirtyFlags or 0x4000L
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                if (isShowValueOnPrevious) {
                    dirtyFlags = dirtyFlags or 0x8L
                } else {
                    dirtyFlags = dirtyFlags or 0x4L
                }
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                if (isShowValueOnCurrent) {
                    dirtyFlags = dirtyFlags or 0x80L
                    dirtyFlags = dirtyFlags or 0x20000L
                } else {
                    dirtyFlags = dirtyFlags or 0x40L
                    dirtyFlags = dirtyFlags or 0x10000L
                }
            }

            noPreviousAssessment = !hasPreviousAssessment
            rootLayoutVisibility = if (isMeasurement) View.GONE else View.VISIBLE
            measurementVisibility = if (isShowValueOnPrevious) View.VISIBLE else View.GONE
            currentAssessmentVisibility = if (isShowValueOnCurrent) View.VISIBLE else View.GONE
            noCurrentAssessmentVisibility = if (isShowValueOnCurrent) View.GONE else View.VISIBLE
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = if (noPreviousAssessment) dirtyFlags or 0x20L else dirtyFlags or 0x10L
            }
        }

        // Holds !isMeasurement after a recompute and false otherwise.
        var isNotMeasurement = if ((dirtyFlags and 0x820L) != 0L) !isMeasurement else false

        var iconFirstVisibility = 0
        var textValueVisibility = 0
        if ((dirtyFlags and 0x3L) != 0L) {
            // True only when there is no previous assessment and the type is not a measurement
            // type.
            val shouldShowValueText = if (noPreviousAssessment) isNotMeasurement else false
            // From here on, isNotMeasurement means a previous assessment exists and the type is
            // not a measurement type, so iconFirst and textValue are never visible together. For
            // example, "weight" with a previous assessment hides both, hides rootLayout, and shows
            // iconThird and textFooter.
            if (!hasPreviousAssessment) {
                isNotMeasurement = false
            }
            val shouldShowFirstIcon = isNotMeasurement
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = if (shouldShowValueText) dirtyFlags or 0x200L
                else dirtyFlags or 0x100L
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = if (shouldShowFirstIcon) dirtyFlags or 0x2000L
                else dirtyFlags or 0x1000L
            }
            textValueVisibility = if (shouldShowValueText) View.VISIBLE else View.GONE
            iconFirstVisibility = if (shouldShowFirstIcon) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0x3L) != 0L) {
            iconFirst.visibility = iconFirstVisibility
            iconSecond.visibility = currentAssessmentVisibility
            iconThird.visibility = measurementVisibility
            rootLayout.visibility = rootLayoutVisibility
            textValue.visibility = textValueVisibility
            textUnit.visibility = noCurrentAssessmentVisibility
            textFooter.visibility = measurementVisibility
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1.
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops bit 0x1, which is harmless because 0x2 alone
            // forces the full recompute.
            dirtyFlags = 0x2L
        }

        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so field changes never schedule a rebind.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only BR.item is accepted; other ids return false so the caller knows the variable was
        // not handled. A value of the wrong type makes the cast throw.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setSummaryModel(variable as HealthCheckTypeDetailDataViewDataModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setSummaryModel(summaryModel: HealthCheckTypeDetailDataViewDataModel?) {
        // The model is written outside the lock and is read by executeBindings after its locked
        // snapshot.
        this.summaryModel = summaryModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        // Property-change callbacks are notified before the rebind is scheduled.
        notifyPropertyChanged(7)
        requestRebind()
    }
}
