/*
 * Maps page indexes 0, 1 and 2 to the matching tutorial string and image. Any other index,
 * including null, leaves both views unchanged.
 */
package app.tutorial

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import jp.co.valvilio.health.android.R

// Shows the tutorial text and image for the observed page index
class TutorialTextObserver(
    private val textView: TextView,
    private val fragment: TutorialPageFragment,
    private val imageView: ImageView
) : Observer<Int?> {

    override fun onChanged(value: Int?) {
        when (value) {
            0 -> {
                // When the fragment has no context, the text is set to null and shows empty, while
                // the image still changes.
                textView.text = fragment.context?.getString(R.string.tutorial_content_1)
                imageView.setImageResource(R.drawable.img_tutorial_1)
            }
            1 -> {
                textView.text = fragment.context?.getString(R.string.tutorial_content_2)
                imageView.setImageResource(R.drawable.img_tutorial_2)
            }
            2 -> {
                textView.text = fragment.context?.getString(R.string.tutorial_content_3)
                imageView.setImageResource(R.drawable.img_tutorial_3)
            }
        }
    }
}
