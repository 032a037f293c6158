/*
 * Binds one health-check row: the row's view data supplies a date string, which is reformatted and
 * shown in the message text, while the edit and delete buttons are only located and handed to the
 * ButtonPanelBinding base. setPanelState and invalidateAll mark bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes the
 * formatted date into the text view.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.viewdata.HealthCheckAssessmentDateViewDataModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R

class HealthCheckItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    `view`: View,
    bindings: Array<Any?>,
) : ButtonPanelBinding(bindingComponent, `view`, bindings[3] as MaterialButton, bindings[2] as MaterialButton, bindings[0] as ConstraintLayout, bindings[1] as MaterialTextView) {
    /**
     * Starts with every bit set. Bit 1 means the panel state changed and bit 2 means a full
     * invalidation, and executeBindings acts when either is set (mask 3).
     */
    var dirtyFlags: Long = -1L

    /**
     * Four view slots: 2 and 3 come through sViewsWithIds, and 0 and 1 are located by mapBindings
     * without an id entry; the casts in the primary constructor depend on that order.
     */
    constructor(bindingComponent: DataBindingComponent?, `view`: View) : this(
        bindingComponent, `view`, ViewDataBinding.mapBindings(bindingComponent, `view`, 4, null, sViewsWithIds))

    init {
        `view`.setTag(null)
        this.messageText.setTag(null)
        `view`.setTag(R.id.dataBinding, this)
        // Replaces the initial flags with bit 2, so the first pass writes the text view even
        // before any state is set; with a null state the text is set to null.
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Copying and clearing the flags under the lock means a change that arrives while the
        // views are being updated sets fresh bits and gets its own pass.
        synchronized(this) {
          dirtyFlags = this.dirtyFlags
          this.dirtyFlags = 0L
        }
        var `stringOutputFormattedDate`: String? = null
        val `healthCheck`: HealthCheckAssessmentDateViewDataModel? = this.panelState
        if ((dirtyFlags and 3L) != 0L) {
          if (`healthCheck` != null) {
            `stringOutputFormattedDate` = ""
            // A null date becomes an empty string, which fails to parse and lands in the catch, so
            // a missing or malformed date shows as empty text rather than throwing.
            val date: String = `healthCheck`.date ?: ""
            val localeJapan: Locale = Locale.JAPAN
            try {
              val inputFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd",
                  localeJapan)
              val outputFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/M/d",
                  localeJapan)
              // Month and day lose their zero padding and hyphens become slashes, e.g. month 03
              // and day 07 come out as 3 and 7.
              val parsedDate: LocalDate = LocalDate.parse(date, inputFormatter)
                // Formats the parsed LocalDate according to outputFormatter
              stringOutputFormattedDate = parsedDate.format(outputFormatter)
            } catch (e: java.lang.Exception) {
              stringOutputFormattedDate = ""
            }
          }
        }
        if ((dirtyFlags and 3L) != 0L) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, stringOutputFormattedDate)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    public override fun onFieldChange(
        `localFieldId`: Int,
        `object`: Any?,
        fieldId: Int,
    ): Boolean {
        // No observable fields are registered, so there is no field change to react to.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only the item variable is accepted; any other id returns false, and a value of another
        // type fails the cast and throws.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setPanelState(variable as HealthCheckAssessmentDateViewDataModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun setPanelState(
        healthCheck: HealthCheckAssessmentDateViewDataModel?,
    ) {
        // The state is stored before bit 1 is set, so the rebind it requests reads the new value.
        this.panelState = healthCheck
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(7)
        requestRebind()
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // These ids map to slots 2 and 3, which the constructor casts to the two buttons
            // handed to the base.
            sViewsWithIds.put(R.id.button_health_check_edit, 2)
            sViewsWithIds.put(R.id.button_health_check_delete, 3)
        }
    }
}
