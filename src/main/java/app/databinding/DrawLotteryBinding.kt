/*
 * Binds a lottery-draw view model to its screen. The view model's drawLotteryState StateFlow
 * supplies the draw result, whose point text and win flag set one text view and the visibility of
 * an icon and that text. A dirty-flag bitmask records why a rebind is due: 0x1 means the flow
 * emitted, 0x2 means the view model was replaced, and 0x4 means a full invalidation. The setters
 * only set bits and request a rebind, and executeBindings consumes the bits and updates the views.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.home.lottery.DrawLotteryViewModel
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

class DrawLotteryBinding private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
): FragmentDrawLotteryBinding(bindingComponent, root, bindings[10] as FrameLayout?,
        bindings[8] as MaterialButton?, bindings[6] as MaterialCardView?,
        bindings[7] as AppCompatImageView?, bindings[1] as AppCompatImageView?,
        bindings[5] as AppCompatImageView?, bindings[4] as AppCompatImageView?,
        bindings[0] as ConstraintLayout?, bindings[2] as MaterialTextView?)
{
    /**
     * mapBindings fills an 11-slot array from the root, putting views listed in viewIndices at
     * their mapped slots, and the private constructor casts each slot to the type it expects.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndices))

    /**
     * Starts with every bit set, but init replaces this with 0x4 through invalidateAll.
     */
    private var dirtyFlags: Long = -1L

    init {
        icon2.tag = null
        content.tag = null
        title.tag = null
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var pointText: String? = null
        var isWin = false
        var flag: Long
        // Reads and clears the flags under the same lock the setters use, so a bit set after this
        // point stays for the next pass.
        synchronized(this) {
            flag = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel: DrawLotteryViewModel? = mViewModel
        // Any of the three bits triggers a reread. Registering the flow at local field 0 again
        // moves observation to a replaced view model's flow, and its emissions then arrive in
        // onFieldChange.
        if ((flag and 0x7L) != 0L) {
            val T = viewModel?.drawLotteryState
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, T)
            val viewDrawLottery = T?.value?.drawLottery
            // With no draw result, pointText stays null and isWin false, so the icon and title are
            // hidden below. For pointInfo, "12345" becomes "12,345", "abc" stays "abc" and null
            // gives "".
            if (viewDrawLottery != null) {
                // Numeric points are shown with grouping separators, anything else as is
                pointText = viewDrawLottery.pointInfo?.toIntOrNull()?.let { point ->
                    String.format(Locale.JAPAN, "%,d", point)
                } ?: viewDrawLottery.pointInfo ?: ""
                isWin = viewDrawLottery.isWin
            }
            flag = flag or if (isWin) 0x10L else 0x8L
        }
        if ((flag and 0x7L) != 0L) {
            icon2.visibility = if (isWin) View.VISIBLE else View.GONE
            androidx.databinding.adapters.TextViewBindingAdapter.setText(title, pointText)
            title.visibility = if (isWin) View.VISIBLE else View.GONE
        }
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }
    /**
     * Assigns rather than ORs, which drops other pending bits, but 0x4 alone still passes the 0x7
     * test.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }
    /**
     * Only local field 0, the registered drawLotteryState flow, is observed; any other id reports
     * no change.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChange(obj as StateFlow<*>?, fieldId)
            }
        }
        return false
    }
    private fun onChange(UiState: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    /**
     * Accepts only the viewModel id; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel(variable as DrawLotteryViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: DrawLotteryViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }
    companion object {
        /**
         * Maps layout view ids to slots 3 to 10 of the 11-slot array, so slot 10 becomes the
         * FrameLayout.
         */
        val viewIndices: SparseIntArray = SparseIntArray().apply {
            put(R.id.frame_banner, 3)
            put(R.id.image_waiting, 4)
            put(R.id.image_process, 5)
            put(R.id.card_draw_lottery, 6)
            put(R.id.image_banner, 7)
            put(R.id.button_close, 8)
            put(com.valvilio.android.ads.runa.R.id.barrier, 9)
            put(R.id.ad_runa_banner, 10)
        }
    }
}
