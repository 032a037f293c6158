/*
 * Shows one onboarding page. onCreate copies the section number from the fragment arguments into a
 * HealthCheckPageViewModel scoped to this fragment. onCreateView then observes the mapped value so
 * that SectionContentObserver fills the text and image views. onCreate must run first, because the
 * observer registration reads pageViewModel.
 */
package app.healthcheck.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.health.android.R

class HealthCheckPageFragment : Fragment() {

    companion object {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        const val ARG_SECTION_NUMBER = "section_number"

        const val DEFAULT_SECTION_NUMBER = 0
    }

    private lateinit var pageViewModel: HealthCheckPageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this)[HealthCheckPageViewModel::class.java].apply {
            // With no arguments bundle the index falls back to 1, but a bundle without the key
            // yields getInt's default of 0.
            _index.value = arguments?.getInt(ARG_SECTION_NUMBER) ?: 1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate a contentview
        val root = inflater.inflate(R.layout.fragment_health_check_place_holder, container, false)

        val textView: TextView = root.findViewById(R.id.text_health_check_content)

        val imageView: ImageView = root.findViewById(R.id.image_health_check_tutorial)
        pageViewModel.sectionContent.observe(viewLifecycleOwner, SectionContentObserver(textView, this, imageView))
        return root
    }
}
