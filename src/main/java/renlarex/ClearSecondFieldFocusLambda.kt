/*
 * Zero-argument callback that clears focus from the liver test fragment's second input field.
 */
package renlarex

import kotlin.jvm.internal.Lambda

class ClearSecondFieldFocusLambda(
    val fragment: LiverFunctionTestFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.binding.inputSecondField.clearFocus()
    }
}
