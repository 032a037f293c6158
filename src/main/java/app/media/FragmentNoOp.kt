package app.media

import androidx.fragment.app.FragmentTransaction

/**
 * Function that does nothing with its argument.
 */
object FragmentNoOp : (FragmentTransaction) -> Unit {
    /**
     * For use where a (FragmentTransaction) -> Unit is required but nothing should happen.
     */
    override fun invoke(receiver: FragmentTransaction) {
        // No operation
    }
}
