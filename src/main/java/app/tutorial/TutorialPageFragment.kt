/*
 * Shows one tutorial page. In onCreate it reads the page index from the fragment arguments into a
 * PageViewModel. In onCreateView it inflates the page layout and observes that index, so that
 * TutorialTextObserver fills in the page's text and image.
 */
package app.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.health.android.R

/**
 * A placeholder fragment containing a simple view.
 */
class TutorialPageFragment : Fragment() {

    private lateinit var pageViewModel: PageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java).apply {
            // With no arguments bundle at all the index is 1, which is the second page. A bundle
            // that lacks the key still gives 0, because getInt returns 0 for a missing key.
            setIndex(arguments?.getInt(ARG_SECTION_NUMBER) ?: DEFAULT_SECTION_NUMBER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_place_holder, container, false)
        val textView: TextView = root.findViewById(R.id.text_content)
        val imageView: ImageView = root.findViewById(R.id.image_tutorial)
        // Using viewLifecycleOwner ties the observer to the view, so it stops when the view is
        // destroyed and no destroyed views are updated.
        pageViewModel.text.observe(viewLifecycleOwner, TutorialTextObserver(textView, this, imageView))
        return root
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        private const val DEFAULT_SECTION_NUMBER = 1
    }
}
