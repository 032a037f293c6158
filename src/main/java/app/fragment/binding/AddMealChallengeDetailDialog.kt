/*
 * Shows four descriptive paragraphs, each read from a string resource with one or two phrases set
 * in a bold typeface, and dismisses itself when the close button's id is clicked. setupViews
 * registers the click target and then runs setupTexts, which builds one SpannableString per
 * paragraph and passes it through highlightText before assigning it. The view model is obtained
 * lazily through viewModels().
 */
package app.fragment.binding

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.View
import androidx.fragment.app.viewModels
import app.click.SafeClickListener
import app.databinding.FourTextBinding
import androidx.core.content.res.ResourcesCompat
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.home.challenge.detail.AddMealChallengeDetailViewModel

class AddMealChallengeDetailDialog : BaseFragmentWithBinding<AddMealChallengeDetailViewModel, FourTextBinding>() {
    override val layoutId = R.layout.dialog_fragment_add_meal_challenge_detail

    override val viewModel: AddMealChallengeDetailViewModel by viewModels()

    override fun setupViews() {
        this.setClickListeners(binding.actionButton)
        setupTexts()
    }

    override fun onSafeClick(view: View) {
        // Clicks are dispatched by view id; any id other than the close button is ignored.
        when (view.id) {
            R.id.button_add_meal_challenge_detail_close -> dismiss()
        }
    }

    private fun setupTexts() {

        // Each block builds a fresh SpannableString, so spans from one paragraph never reach
        // another, and the view receives the text only after its highlights are set.
        binding.firstText.let { view ->
            val initialText =
                getString(R.string.add_meal_challenge_description_1)
            val spannableString = SpannableString(initialText)

            val boldItem1 = getString(R.string.add_meal_challenge_description_1_highlight_1)
            // The first paragraph gets two highlights; setting a span does not change the
            // characters, so the second search finds the same index it would on plain text.
            highlightText(spannableString, boldItem1)

            val boldItem2 = getString(R.string.add_meal_challenge_description_1_highlight_2)
            highlightText(spannableString, boldItem2)

            view.text = spannableString
        }

        binding.secondText.let { view ->
            val initialText =
                getString(R.string.add_meal_challenge_description_2)
            val spannableString = SpannableString(initialText)

            val boldItem = getString(R.string.add_meal_challenge_description_2_highlight)
            highlightText(spannableString, boldItem)

            view.text = spannableString
        }

        binding.thirdText.let { view ->
            val initialText =
                getString(R.string.add_meal_challenge_description_3)
            val spannableString = SpannableString(initialText)

            val boldItem = getString(R.string.add_meal_challenge_description_3_highlight)
            highlightText(spannableString, boldItem)

            view.text = spannableString
        }

        binding.fourthText.let { view ->
            val initialText =
                getString(R.string.add_meal_challenge_description_4)
            val spannableString = SpannableString(initialText)

            val boldItem = getString(R.string.add_meal_challenge_description_4_highlight)
            highlightText(spannableString, boldItem)

            view.text = spannableString
        }

    }

    /**
     * Bolds only the first occurrence of textToHighlight; for "Eat vegetables first" and
     * "vegetables", indexOf gives 4 and endIndex is 4 + 10 = 14.
     */
    fun highlightText(spannableString: SpannableString, textToHighlight: String) {

        val startIndex = spannableString.indexOf(textToHighlight)
        // A phrase missing from the text leaves it unchanged.
        if (startIndex < 0) {
            return
        }
        val endIndex = startIndex + textToHighlight.length

        // If the fragment has no context, or the font lookup returns null, no span is set and the
        // text stays plain.
        this.context?.let {
            ResourcesCompat.getFont(
                it,
                R.font.notosansjp_bold
            )
        }?.let {
            spannableString.setSpan(
                TypefaceSpan(it),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
