/*
 * Builds a help dialog entirely from its arguments bundle. newInstance packs a title, description,
 * optional notes, sub-description and link params under fixed keys, and setupViews reads them back
 * under the same keys. Notes fill a HelpAdapter list, and an empty sub-description hides its view.
 * Each link turns its textLink inside the description into a span that opens its url through
 * LinkClickListener. The close button dismisses the dialog.
 */
package ui.help

import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.bundle.BundleUtils
import app.click.ViewBindListener
import app.databinding.HelpLayoutBinding
import app.dialog.BaseFragment
import app.media.linkifyText
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.home.help.HelpViewModel
import kotlinx.parcelize.Parcelize

class HelpDialogFragment : BaseFragment<HelpViewModel, HelpLayoutBinding>(), ViewBindListener {

    override val viewModel: HelpViewModel by viewModels()
    /**
     * This is assigned only when notes are present, so reading it in any other case throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var helpAdapter: HelpAdapter

    /**
     * One link: the text within the description to make clickable, and the url it opens. It is
     * Parcelable so that a list of links fits in the arguments bundle.
     */
    @Parcelize
    data class Param(
        val textLink: String = "",
        val url: String = ""
    ) : Parcelable

    companion object {
        fun newInstance(
            title: String,
            description: String,
            notes: List<String> = emptyList(),
            subDescription: String = "",
            links: List<Param> = emptyList(),
        ): HelpDialogFragment {
            return HelpDialogFragment().apply {
                // The lists are wrapped in ArrayList so that getStringArrayList and
                // getParcelableArrayList can read them back, and the key strings must match those
                // used in setupViews.
                arguments = BundleUtils.toBundle(
                    "KEY_TITLE" to title,
                    "KEY_DESCRIPTION" to description,
                    "KEY_NOTES" to ArrayList(notes),
                    "KEY_SUB_DESCRIPTION" to subDescription,
                    "KEY_LINKS" to ArrayList(links)
                )
            }
        }
    }

    override val layoutId: Int = R.layout.dialog_fragment_help

    override fun setupViews() {
        setClickListeners(binding.buttonClose)

        val data = this.arguments
        binding.titleText.text = data?.getString("KEY_TITLE")
        binding.descriptionText.text = data?.getString("KEY_DESCRIPTION")
        val notes = data?.getStringArrayList("KEY_NOTES")
        // When notes are null or empty, the recycler is hidden instead of showing an empty area.
        if (notes != null && notes.isNotEmpty()) {
            helpAdapter = HelpAdapter(this)
            val helpRecycler = binding.recyclerHelp
            helpRecycler.adapter = helpAdapter
            helpAdapter.submitList(notes)
        } else {
            binding.recyclerHelp.isVisible = false
        }
        val subDescription = data?.getString("KEY_SUB_DESCRIPTION")
        // The empty-string default from newInstance counts as absent here, just like a missing
        // key.
        if (subDescription.isNullOrEmpty()) {
            binding.subDescriptionText.isVisible = false
        } else {
            binding.subDescriptionText.text = subDescription
        }
        // The class-typed getter is only available from API 33
        val listLinks = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            data?.getParcelableArrayList("KEY_LINKS", Param::class.java)
        else
            data?.getParcelableArrayList<Param>("KEY_LINKS")
        // Links are applied to descriptionText after its text is set above. A null list adds no
        // links.
        listLinks?.forEach {
            binding.descriptionText.linkifyText(it.textLink to LinkClickListener(this, it))
        }
    }

    /**
     * Only the close button is handled, and any other view id is ignored.
     */
    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_close -> dismiss()
        }
    }

    override fun bind(view: View, data: Any?) {}
}
