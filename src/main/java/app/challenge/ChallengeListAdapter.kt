/*
 * Builds the rows of a RecyclerView challenge list, choosing one of nine row layouts for each item
 * from its model subclass and its type string. getItemViewType returns a layout resource id as the
 * view type, and onCreateViewHolder maps that same id back to a holder class with a matching
 * generated binding. Each holder's bind checks that the item is the expected model subclass, then
 * sets visibility, fonts, images and text, and flushes data binding. Every holder gets the adapter
 * itself as its click listener, and each tags its binding with a title built from its adapter
 * position.
 */
package app.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.databinding.ActionBinding
import app.databinding.DetailFormBinding
import app.databinding.DialogBinding
import app.databinding.MaterialCardBinding
import app.databinding.ProfileBinding
import app.databinding.SegmentedProgressBinding
import app.databinding.SingleTextBinding
import app.databinding.StepProgressBinding
import app.databinding.StringItemBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.viewdata.ChallengeCompletedViewDataModel
import app.viewdata.ChallengeFinishedViewDataModel
import app.viewdata.ChallengeOngoingViewDataModel
import app.viewdata.ChallengeViewDataModel
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R

/**
 * Passes the listener and diff callback to ClickableListAdapter, which holds the list. Items are
 * read back with getItem, so rows only change through that parent's list updates.
 */
class ChallengeListAdapter(
    listener: ViewBindListener
) : ClickableListAdapter<ChallengeViewDataModel>(listener, ChallengeDiffCallback()) {
    /**
     * Gives the list differ two checks. One compares whole models with equals. The other compares
     * the id together with the concrete model class, so a completed and an ongoing model that
     * share an id do not count as the same.
     */
    class ChallengeDiffCallback: ItemDiffCallback<ChallengeViewDataModel>() {
        override fun areItemsTheSame(
            oldItem: ChallengeViewDataModel,
            newItem: ChallengeViewDataModel
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ChallengeViewDataModel,
            newItem: ChallengeViewDataModel
        ): Boolean = oldItem.id == newItem.id && oldItem::class.java == newItem::class.java
    }

    /**
     * Uses layout resource ids as view types, so the values here must match the cases in
     * onCreateViewHolder. The sponsored type gets its own layout only for completed and ongoing
     * items. A finished item whose type is anything other than the download type uses the sponsor
     * finished layout. Any model outside the three subclasses becomes a header row.
     */
    override fun getItemViewType(position: Int): Int = when(val item = getItem(position)) {
        is ChallengeCompletedViewDataModel -> when(item.type) {
            "sponsored_challenge" -> R.layout.item_sponsor_challenge_completed
            "yoyakusuri_download" -> R.layout.item_yoyakusuri_challenge_completed
            else -> R.layout.item_challenge_completed
        }
        is ChallengeOngoingViewDataModel -> when(item.type) {
            "sponsored_challenge" -> R.layout.item_sponsor_challenge_ongoing
            "yoyakusuri_download" -> R.layout.item_yoyakusuri_challenge_ongoing
            else -> R.layout.item_challenge_ongoing
        }
        is ChallengeFinishedViewDataModel -> when(item.type) {
            "yoyakusuri_download" -> R.layout.item_yoyakusuri_challenge_finished
            else -> R.layout.item_sponsor_challenge_finished
        }
        else -> R.layout.item_challenge_header
    }

    /**
     * Hands binding to the holder's own bind. Each holder checks the model subclass itself, so a
     * model that does not match leaves the row as it was.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ChallengeViewDataModel>, position: Int) =
        holder.bind(getItem(position))

    /**
     * Turns a view type back into a holder. The adapter passes itself as the ViewPositionListener,
     * so clicks wired through setClickListeners come back to this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ChallengeViewDataModel> {
        val inflater = LayoutInflater.from(parent.context)
        // There is no separate case for the header layout id. It, and any unknown view type, falls
        // to the else branch and gets a HeaderViewHolder.
        return when (viewType) {
            R.layout.item_sponsor_challenge_finished -> SponsorFinishedViewHolder(MaterialCardBinding.inflate(inflater, parent, false), this)
            R.layout.item_challenge_completed -> CompletedChallengeViewHolder(DialogBinding.inflate(inflater, parent, false), this)
            R.layout.item_sponsor_challenge_completed -> SponsorCompletedViewHolder(ProfileBinding.inflate(inflater, parent, false), this)
            R.layout.item_challenge_ongoing -> OngoingChallengeViewHolder(SegmentedProgressBinding.inflate(inflater, parent, false), this)
            R.layout.item_sponsor_challenge_ongoing -> SponsorOngoingViewHolder(StepProgressBinding.inflate(inflater, parent, false), this)
            R.layout.item_yoyakusuri_challenge_completed -> YoyakusuriCompletedViewHolder(ActionBinding.inflate(inflater, parent, false), this)
            R.layout.item_yoyakusuri_challenge_finished -> YoyakusuriFinishedViewHolder(DetailFormBinding.inflate(inflater, parent, false), this)
            R.layout.item_yoyakusuri_challenge_ongoing -> YoyakusuriOngoingViewHolder(StringItemBinding.inflate(inflater, parent, false), this)
            else -> HeaderViewHolder(SingleTextBinding.inflate(inflater, parent, false), this)
        }
    }

    /**
     * Binds an ongoing item of any type other than the sponsored and download types. It styles the
     * end label and the segmented progress bar before data binding runs.
     */
    class OngoingChallengeViewHolder(val binding: SegmentedProgressBinding, listener: ViewPositionListener) :
        BindingViewHolder<ChallengeViewDataModel>(binding, listener) {

        @Suppress("ComplexMethod")
        override fun bind(item: ChallengeViewDataModel) {
            // An item of another subclass is skipped. A recycled row then keeps whatever it showed
            // before.
            if(item is ChallengeOngoingViewDataModel) {
                binding.also {binding ->
                    setClickListeners(binding.challengeActionButton)
                    // The action button is shown only for the one type string compared here. Every
                    // other ongoing type hides it with GONE, which also gives up its layout space.
                    binding.challengeActionButton.visibility =
                        if (item.type == "calomeal_challenge") View.VISIBLE else View.GONE

                    with(binding.endText) {
                        // Any progress above zero makes the end label red and semibold. For
                        // example, progress 0 gives gray regular text, and progress 1 gives red
                        // semibold.
                        val typeface = if(item.progress > 0) {
                            setTextColor(itemView.resources.getColor(R.color.crimson_red, null))
                            itemView.resources.getFont(R.font.rakutencondensed_semibold)
                        } else {
                            setTextColor(itemView.resources.getColor(R.color.gray_2, null))
                            itemView.resources.getFont(R.font.rakutencondensed_regular)
                        }
                        setTypeface(typeface)
                    }

                    with(binding.progressBar) {
                        // The segment gap comes from a dimension resource, picked by the
                        // step3days5000Challenge flag: dp_6 when it is set, and dp_4 when it is
                        // not.
                        val spacing = itemView.resources.getDimensionPixelSize(
                            if (item.step3days5000Challenge) R.dimen.dp_6 else R.dimen.dp_4
                        )
                        setSegmentSpacing(spacing)
                    }
                    // The title string uses the adapter position, so a row at position 3 gets
                    // "challenge_3". A holder with no known position yields "challenge_-1",
                    // because RecyclerView reports NO_POSITION as -1.
                    binding.setProgressState(item)
                    binding.setTitle("challenge_$adapterPosition")
                    binding.executePendingBindings()
                    // The progress position is set after executePendingBindings, so it is applied
                    // once the binding pass has finished rather than before it.
                    binding.progressBar.setPosition(item.progress)
                }
            }
        }

    }

    /**
     * Binds a sponsored ongoing item. It does the same font and spacing work as the ongoing holder
     * and adds a banner icon and conditional labels.
     */
    class SponsorOngoingViewHolder(val binding: StepProgressBinding, listener: ViewPositionListener) :
        BindingViewHolder<ChallengeViewDataModel>(binding, listener) {

        override fun bind(item: ChallengeViewDataModel) {
            if(item is ChallengeOngoingViewDataModel) {
                binding.also {binding ->
                    setClickListeners(binding.actionButton)

                    // Only the first banner is used. A missing banner, a null URL or an empty URL
                    // skips the load and leaves the icon as it was.
                    item.banner.firstOrNull()?.imageUrl?.let { imageUrl ->
                        if (imageUrl.isNotEmpty()) adapters.BindingAdapters.loadImage(binding.iconImage, imageUrl)
                    }

                    with(binding.seventhText) {
                        val typeface = if(item.progress > 0) {
                            setTextColor(itemView.resources.getColor(R.color.crimson_red, null))
                            itemView.resources.getFont(R.font.rakutencondensed_semibold)
                        } else {
                            setTextColor(itemView.resources.getColor(R.color.gray_2, null))
                            itemView.resources.getFont(R.font.rakutencondensed_regular)
                        }
                        setTypeface(typeface)
                    }

                    with(binding.progressBar) {
                        val spacing = itemView.resources.getDimensionPixelSize(
                            if (item.step3days5000Challenge) R.dimen.dp_6 else R.dimen.dp_4
                        )
                        setSegmentSpacing(spacing)
                    }

                    // The sponsor label is shown only when the sponsored string is non-empty.
                    if(item.sponsored.isEmpty()) {
                        binding.ninthText.visibility = View.GONE
                    } else {
                        binding.ninthText.visibility = View.VISIBLE
                    }

                    // An empty endTime string hides both end-date labels together. A non-empty one
                    // shows both.
                    if(item.endTime.isEmpty()) {
                        binding.fifthText.visibility = View.GONE
                        binding.fourthText.visibility = View.GONE
                    } else {
                        binding.fifthText.visibility = View.VISIBLE
                        binding.fourthText.visibility = View.VISIBLE
                    }

                    // The model is handed to the layout only after the manual visibility changes.
                    // The flush then applies the binding expressions, and progressBar.setPosition
                    // runs after that.
                    binding.setDetail(item)
                    binding.setTitle("challenge_$adapterPosition")
                    binding.executePendingBindings()
                    binding.progressBar.setPosition(item.progress)
                }
            }
        }
    }

    /**
     * Binds a completed item of any type other than the sponsored and download types. Its button
     * uses the same type check as the ongoing holder.
     */
    class CompletedChallengeViewHolder(val binding: DialogBinding, listener: ViewPositionListener) :
        BindingViewHolder<ChallengeViewDataModel>(binding, listener) {

        override fun bind(item: ChallengeViewDataModel) {
            if(item is ChallengeCompletedViewDataModel) {
                binding.also {binding ->
                    setClickListeners(binding.button)
                    // The button is shown only for the one type string compared here.
                    binding.button.visibility =
                        if (item.type == "calomeal_challenge") View.VISIBLE else View.GONE

                    binding.setDialogModel(item)
                    binding.setTitle("challenge_$adapterPosition")
                    binding.executePendingBindings()
                }
            }
        }
    }

    /**
     * Binds a sponsored completed item through a ProfileBinding. It reuses that layout's weight,
     * height and BMI views for the end-date and sponsor labels.
     */
    class SponsorCompletedViewHolder(val binding: ProfileBinding, listener: ViewPositionListener) :
        BindingViewHolder<ChallengeViewDataModel>(binding, listener) {

        override fun bind(item: ChallengeViewDataModel) {
            if(item is ChallengeCompletedViewDataModel) {
                binding.also {binding ->
                    setClickListeners(binding.actionButton)

                    // As with the ongoing sponsor row, only a non-empty URL on the first banner is
                    // loaded.
                    item.banner.firstOrNull()?.imageUrl?.let { imageUrl ->
                        if (imageUrl.isNotEmpty()) adapters.BindingAdapters.loadImage(binding.iconImage, imageUrl)
                    }

                    // The bmiText view doubles as the sponsor label, and it is hidden when the
                    // sponsored string is empty.
                    if(item.sponsored.isEmpty()) {
                        binding.bmiText.visibility = View.GONE
                    } else {
                        binding.bmiText.visibility = View.VISIBLE
                    }

                    // An empty endTime string hides the weight and height views, which hold the
                    // end-date content here.
                    if(item.endTime.isEmpty()) {
                        binding.weightText.visibility = View.GONE
                        binding.heightText.visibility = View.GONE
                    } else {
                        binding.weightText.visibility = View.VISIBLE
                        binding.heightText.visibility = View.VISIBLE
                    }

                    binding.setProfile(item)
                    binding.setProfileName("challenge_$adapterPosition")
                    binding.executePendingBindings()
                }
            }
        }
    }

    /**
     * Binds a finished item whose type is not the download type. Here endTime is a nullable
     * date-time value rather than a string, and the card and button depend on there being any
     * banners.
     */
    class SponsorFinishedViewHolder(val binding: MaterialCardBinding, listener: ViewPositionListener) :
        BindingViewHolder<ChallengeViewDataModel>(binding, listener) {

        override fun bind(item: ChallengeViewDataModel) {
            if(item is ChallengeFinishedViewDataModel) {
                binding.also {binding ->
                    setClickListeners(binding.buttonActionButton)

                    item.banner.firstOrNull()?.imageUrl?.let { imageUrl ->
                        if (imageUrl.isNotEmpty()) adapters.BindingAdapters.loadImage(binding.imageIcon, imageUrl)
                    }

                    // An empty banner list hides both the card and the action button. The icon
                    // load above already skips a missing first banner.
                    val bannerList = item.banner

                    binding.cardMaterial.visibility = if (bannerList.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.buttonActionButton.visibility = if (bannerList.isNotEmpty()) View.VISIBLE else View.GONE

                    // The description view follows the sponsored string, shown only when that
                    // string is non-empty.
                    binding.textDescription.visibility = if (item.sponsored.isEmpty()) View.GONE else View.VISIBLE

                    val endTime = item.endTime
                    // A null endTime hides statusText and noteText and disables the action button.
                    if (endTime != null) {
                        binding.textStatus.visibility = View.VISIBLE
                        binding.textNote.visibility = View.VISIBLE
                        // Formats the end date as year/month/day without zero padding. For
                        // example, 2024-03-05T10:00 becomes "2024/3/5". Any exception leaves the
                        // note empty instead of failing the bind.
                        val formatted = try {
                            val formatter = DateTimeFormatter.ofPattern("yyyy/M/d", Locale.getDefault())
                            endTime.format(formatter)
                        } catch (e: Exception) { "" }
                        binding.textNote.text = formatted
                        // The button stays enabled only while the end time is later than the
                        // current UTC clock. The model's time is compared as UTC, so an end time
                        // stored in local time would move the cutoff.
                        binding.buttonActionButton.isEnabled = endTime != null &&
                                endTime.isAfter(LocalDateTime.now(ZoneOffset.UTC))

                        // Shown only while the challenge is still open and not yet completed
                        binding.textValue.visibility = if (endTime != null &&
                                endTime.isAfter(LocalDateTime.now(ZoneOffset.UTC)) &&
                                !item.isCompleted) View.VISIBLE else View.GONE
                    } else {
                        binding.textStatus.visibility = View.GONE
                        binding.textNote.visibility = View.GONE
                        binding.buttonActionButton.isEnabled = false
                        binding.textValue.visibility = View.GONE
                    }

                    binding.setItem(item)
                    binding.setTitle("challenge_$adapterPosition")
                    binding.executePendingBindings()
                }
            }
        }
    }

    /**
     * Binds the section header rows. It does not check the model subclass.
     */
    class HeaderViewHolder(val binding: SingleTextBinding, listener: ViewPositionListener) :
        BindingViewHolder<ChallengeViewDataModel>(binding, listener) {

        override fun bind(item: ChallengeViewDataModel) {
            binding.apply {
                // The model's id becomes the header's visible text, so header items carry their
                // label in id.
                titleText.text = item.id
                executePendingBindings()
            }
        }
    }

    /**
     * Binds an ongoing item of the download type. It wires two action buttons and renders the
     * description as HTML.
     */
    class YoyakusuriOngoingViewHolder(
        val binding: StringItemBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<ChallengeViewDataModel>(binding, listener) {
        override fun bind(item: ChallengeViewDataModel) {
            if(item is ChallengeOngoingViewDataModel) {
                binding.also {binding ->
                    setClickListeners(binding.actionButton, binding.secondActionButton)

                    // Legacy mode separates block-level HTML elements with blank lines. The result
                    // is set directly on thirdText and not through data binding.
                    binding.thirdText.text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY)

                    binding.item = item
                    binding.text = "challenge_$adapterPosition"
                    binding.executePendingBindings()
                }
            }
        }
    }

    /**
     * Binds a completed item of the download type. It has a primary button and a secondary button.
     */
    class YoyakusuriCompletedViewHolder(val binding: ActionBinding, listener: ViewPositionListener) :
        BindingViewHolder<ChallengeViewDataModel>(binding, listener) {
        override fun bind(item: ChallengeViewDataModel) {
            if(item is ChallengeCompletedViewDataModel) {
                binding.also {binding ->
                    setClickListeners(binding.buttonPrimary, binding.buttonSecondary)

                    // The secondary button is disabled once isLotteryIssued is true. Both buttons
                    // still get click listeners.
                    binding.buttonSecondary.isEnabled = !item.isLotteryIssued
                    binding.textCaption.text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY)

                    binding.listItem = item
                    binding.title = "challenge_$adapterPosition"
                    binding.executePendingBindings()
                }
            }
        }
    }

    /**
     * Binds a finished item of the download type. It wires one action button, renders the
     * description as HTML, and flushes binding with the item and position title.
     */
    class YoyakusuriFinishedViewHolder(
        val binding: DetailFormBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<ChallengeViewDataModel>(binding, listener) {
        override fun bind(item: ChallengeViewDataModel) {
            if(item is ChallengeFinishedViewDataModel) {
                binding.also {binding ->
                    setClickListeners(binding.buttonAction)

                    // The description is rendered in the same HTML mode as the other download
                    // rows, before the model is set on the binding.
                    binding.textThird.text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY)

                    binding.setDetail(item)
                    binding.setTitle("challenge_$adapterPosition")
                    binding.executePendingBindings()
                }
            }
        }

    }
}
