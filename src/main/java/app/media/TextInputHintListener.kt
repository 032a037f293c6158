/*
 * One-shot layout listener: on the first layout change of the view it is attached to, it applies a
 * fixed hint text style to the given TextInputLayout.
 */
package app.media

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import jp.co.valvilio.health.android.R

class TextInputHintListener(val layout: TextInputLayout) : View.OnLayoutChangeListener {
    val hintTextAppearance: Int = R.style.Widget_MyApp_TextInputLayout_HintText
    override fun onLayoutChange(
        view: View,
        p1: Int,
        p2: Int,
        p3: Int,
        p4: Int,
        p5: Int,
        p6: Int,
        p7: Int,
        p8: Int
    ) {
        // Detaching first keeps later relayouts from applying the style again.
        view.removeOnLayoutChangeListener(this)
        layout.setHintTextAppearance(hintTextAppearance)
    }


}
