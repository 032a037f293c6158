/*
 * Zero-argument callback that clears focus from the fragment's first input field.
 */
package renlarex

import kotlin.jvm.internal.Lambda

class ClearFirstFieldFocusLambda(
    val fragment: BloodLipidInputFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.binding.inputFirst.clearFocus()
    }
}
