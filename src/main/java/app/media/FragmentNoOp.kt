package app.media

import androidx.fragment.app.u0_2

/**
 * Function that does nothing with its argument.
 */
object FragmentNoOp : (u0_2) -> Unit {
    /**
     * For use where a (u0_2) -> Unit is required but nothing should happen.
     */
    override fun invoke(receiver: u0_2) {
        // No operation
    }
}
