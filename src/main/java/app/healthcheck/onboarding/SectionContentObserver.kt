/*
 * Maps a page's section number to its onboarding text and tutorial image. Offsets 0, 1 and 2 from
 * DEFAULT_SECTION_NUMBER select content 1, 2 and 3, and any other value leaves both views
 * unchanged.
 */
package app.healthcheck.onboarding

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import jp.co.valvilio.health.android.R

class SectionContentObserver(
    private val textView: TextView,
    private val fragment: HealthCheckPageFragment,
    private val imageView: ImageView
) : Observer<Int>{
    override fun onChanged(it: Int) {
        // The context is null once the fragment is detached, so the text is set to null while the
        // image still updates.
        val context = fragment.context
        when(it) {
            HealthCheckPageFragment.DEFAULT_SECTION_NUMBER -> {
                textView.text = context?.getString(R.string.health_check_onboarding_content_1)
                imageView.setImageResource(R.drawable.img_health_check_tutorial_1)
            }
            HealthCheckPageFragment.DEFAULT_SECTION_NUMBER + 1 -> {
                textView.text = context?.getString(R.string.health_check_onboarding_content_2)
                imageView.setImageResource(R.drawable.img_health_check_tutorial_2)
            }
            HealthCheckPageFragment.DEFAULT_SECTION_NUMBER + 2 -> {
                textView.text = context?.getString(R.string.health_check_onboarding_content_3)
                imageView.setImageResource(R.drawable.img_health_check_tutorial_3)
            }
        }
    }
}
