/*
 * Zero-argument callback that clears focus from the fragment's urine sugar input.
 */
package renlarex

import kotlin.jvm.internal.Lambda

class ClearFocusLambda(
    val fragment: UrinalysisInputFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.binding.inputHealthCheckUrineSugar.clearFocus()
    }
}
