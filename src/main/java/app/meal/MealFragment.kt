/*
 * Shows the meals for one day in four lists (breakfast, lunch, dinner and snack) with a status
 * card, lets the user step between days, and opens the add, detail, weekly and help screens.
 * initViews wires the click listeners, the four MealListAdapter instances and a shared divider,
 * then calls shiftTimePeriod(dateTime), which sets the day label, updates the navigation buttons
 * and requests that day's summary through loadMealsForDate. collectData starts several independent
 * collectors: user info is copied from MainViewModel into MealViewModel, summary state drives
 * error messages and the loading indicator, and dish state fills the adapters and the status card.
 * The property dateTime is the shared current day; every handler reads it and only shiftTimePeriod
 * replaces it. The dish collector reads the lateinit adapters, so initViews must run before dish
 * state arrives or Kotlin throws UninitializedPropertyAccessException.
 */
package app.meal

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import app.databinding.MealBinding
import app.databinding.SnackbarLayoutBinding
import androidx.databinding.DataBindingUtil
import app.dialog.BaseFragment2
import app.dialog.EventObserver
import app.dialog.picker.DatePickerHelper
import app.media.DateTimeUtils
import app.media.Granularity
import app.media.ScheduleMode
import app.media.openUrl
import app.media.replaceFragment
import app.bundle.BundleUtils.toBundle
import app.util.postUnitValue
import app.viewdata.MealItemViewDataModel
import app.renvatec.MealRegisterListener
import app.meal.add.AddMealFragment
import app.meal.ui.MealDetailFragment
import app.meal.help.HelpMealDialogFragment
import app.syvarex.MealGraphWeeklyFragment
import app.click.SafeClickListener
import app.click.ViewBindListener
import decoration.DividerDecoration
import app.widget.SnackbarBuilder
import ui2.ResultListenerAdapter
import dishdetail.MealDetailFragment as DishDetailFragment
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.R.id as ViewIds
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.MealViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Implements ViewBindListener and hands itself to each MealListAdapter. bind handles the row views
 * layout_meal and button_delete_meal, while onSafeClick handles the fragment's own views
 * registered in initViews.
 */
class MealFragment : InjectedFragment<MealViewModel, MealBinding>(), ViewBindListener {

    private val mealViewModel: MealViewModel by viewModels()
    /**
     * Activity-scoped, so the user info and banner state are read from the instance shared with
     * the hosting activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var breakfastAdapter: MealListAdapter
    private lateinit var lunchAdapter: MealListAdapter
    private lateinit var dinnerAdapter: MealListAdapter
    private lateinit var snackAdapter: MealListAdapter
    /**
     * Parsed from the user's birthday and used as the earliest day for the back button and the
     * date picker. It stays null until user info with a parseable birthday arrives.
     */
    private var selectedDate: LocalDate? = null
    /**
     * Holds the last delete confirmation so openFragment can dismiss it before navigating.
     */
    private var dialog: AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_meal

    companion object {

        const val initMarker = 0
        /**
         * Pattern of the meal summary date and of the birthday
         */
        private const val DATE_PATTERN = "yyyy/M/d"
    }

    override fun getViewModel(): MealViewModel = mealViewModel

    /**
     * Day being shown, including a time of day. It is formatted with DATE_PATTERN for loading and
     * converted to epoch seconds for the add and detail screens.
     */
    var dateTime: LocalDateTime = LocalDateTime.now()

    /**
     * Shows the message in a dialog that can't be cancelled and can only be closed with the OK
     * button.
     */
    private fun showAlert(message: String) {
        try {
            MaterialAlertDialogBuilder(requireContext()).run {
                setCancelable(false)
                setMessage(message)
                setPositiveButton(
                    R.string.ok,
                    DialogCancelListener()
                )
                show()
            }
        } catch (e: Exception) {
        }
    }

    override suspend fun collectData(coroutineScope: CoroutineScope) {
        // Copies only non-null user info, so a state without userInfo never clears the copy
        // already held by MealViewModel.
        coroutineScope.launch {
            mainViewModel.userInfoState.collect {
                it.userInfo?.let { userInfo ->
                    mealViewModel.userInfoState.update { state -> state.copy(userInfo = userInfo) }
                }
            }
        }
        coroutineScope.launch {
            // Re-parses the birthday on every emission that has one, and a parse failure resets
            // selectedDate to null. For example, "1990/4/5" read with yyyy/M/d gives 1990-04-05.
            mealViewModel.userInfoState.collect {
                it.userInfo?.birthday?.let { birthday ->
                    selectedDate = try {
                        LocalDate.parse(birthday, DateTimeFormatter.ofPattern(DATE_PATTERN, Locale.getDefault()))
                    } catch (e: Exception) {
                        null
                    }
                    updateNavigationButtons()
                }
            }
        }

        /* Observe Meal Summary State */
        coroutineScope.launch {
            // When an exception is present, it is handled by its code, and setDeleteError(null) is
            // passed to the view model after whichever branch ran.
            mealViewModel.mealSummaryState.collect {
                it.exception?.let { exec ->
                    when (exec.code) {
                        // Shows the red delete-error snackbar and reloads the current day.
                        404 -> {
                            showSnackBar(
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_meal_error),
                                getString(R.string.meal_snack_bar_message_delete_error),
                                ContextCompat.getColor(requireContext(), R.color.error)
                            )
                            loadMealsForDate()
                        }

                        606 -> {
                            // The first occurrence only sets the flag, later ones are shown
                            if (!mealViewModel.isErrorShown) {
                                mealViewModel.isErrorShown = true
                            } else {
                                showAlert(exec.message ?: getString(R.string.error_unknown))
                            }
                        }

                        // Uses the fixed no-internet string instead of the exception's own
                        // message.
                        1002 -> {
                            showAlert(getString(R.string.meal_detail_delete_no_internet_error))
                        }

                        else -> {
                            // Setting the flag here means a later 606 goes straight to the alert
                            // instead of only setting the flag.
                            mealViewModel.isErrorShown = true
                            showAlert(exec.message ?: getString(R.string.error_unknown))
                        }
                    }
                    mealViewModel.setDeleteError(null)
                }
                // Hiding the indicator is delayed by 300 ms, while showing it is immediate.
                // Because collect suspends during the delay, newer summary states wait until it
                // ends.
                if (!it.isLoading) {
                    delay(300)
                }
                showLoading(it.isLoading)
            }
        }

        coroutineScope.launch {
            mealViewModel.mealDishState.collect {
                val meal = it.meal

                // A section containing a flagged meal is shown empty. A null flag (meal or section
                // missing) takes the else branch. For example, a null meal gives isFlag null and
                // submitList(null).
                fun updateAdapter(isFlag: Boolean?, adapter: MealListAdapter, list: List<MealItemViewDataModel>?) {
                    if (isFlag == true) {
                        adapter.submitList(listOf())
                    } else {
                        adapter.submitList(list)
                    }
                }
                updateAdapter(meal?.breakfastMeals?.hasFlaggedMeal(), breakfastAdapter, meal?.breakFast)
                updateAdapter(meal?.lunchMeals?.hasFlaggedMeal(), lunchAdapter, meal?.lunch)
                updateAdapter(meal?.dinnerMeals?.hasFlaggedMeal(), dinnerAdapter, meal?.dinner)
                updateAdapter(meal?.snackMeals?.hasFlaggedMeal(), snackAdapter, meal?.snack)

                // A null status counts as 0 and hides the card. The values 2, 3 and 4 each get
                // their own style, and any other value, such as 1 or 5, uses the na style.
                when (meal?.status ?: 0) {
                    0 -> {
                        binding.cardStatus.visibility = View.GONE
                    }

                    2 -> {
                        applyStatus(
                            R.color.dim_green,
                            R.color.green,
                            R.drawable.ic_meal_status_positive,
                            R.string.meal_status_header_positive,
                            R.color.green,
                            R.string.meal_status_description_positive
                        )
                    }
                    3 -> {
                        applyStatus(
                            R.color.dim_red,
                            R.color.red,
                            R.drawable.ic_meal_status_negative,
                            R.string.meal_status_header_negative,
                            R.color.red,
                            R.string.meal_status_description_negative
                        )
                    }
                    4 -> {
                        applyStatus(
                            R.color.white,
                            R.color.gray_neutral,
                            R.drawable.ic_meal_status_no_height_weight,
                            R.string.meal_status_header_no_height_weight,
                            R.color.gray_0,
                            R.string.meal_status_description_no_height_weight
                        )
                    }
                    else -> {
                        applyStatus(
                            R.color.dim_orange,
                            R.color.brandy_punch,
                            R.drawable.ic_meal_status_na,
                            R.string.meal_status_header_na,
                            R.color.brandy_punch,
                            R.string.meal_status_description_na
                        )
                    }
                }
            }
        }

        coroutineScope.launch {
            // The banner is loaded and made visible only when its imageUrl is non-empty. Otherwise
            // the view's visibility is left untouched here.
            mainViewModel.mainAdvertisementState.collect { state ->
                state.evnerenBanner?.let { banner ->
                    if (banner.imageUrl.isNotEmpty()) {
                        adapters.BindingAdapters.loadImage(binding.imageEvnerenBanner as ImageView, banner.imageUrl)
                        binding.imageEvnerenBanner.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Observes mealEvents with the fragment as lifecycle owner. Each event shows the green success
     * snackbar, turns loading on and reloads the current day.
     */
    override fun observeLogout() {
        with(mealViewModel) {
            mealEvents.observe(
                this@MealFragment,
                EventObserver {
                    showSnackBar(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_ok),
                        getString(R.string.meal_snack_bar_message_delete_success),
                        ContextCompat.getColor(requireContext(), R.color.green)
                    )
                    setLoading(true)
                    loadMealsForDate()
                }
            )
        }
    }

    /**
     * All six arguments are resource IDs that are resolved against the context here. The card is
     * made visible because status 0 hides it.
     */
    private fun applyStatus(
        cardBackground: Int,
        cardStroke: Int,
        headerIcon: Int,
        headerText: Int,
        headerTextColor: Int,
        descriptionText: Int
    ) {
        binding.run {
            cardStatus.visibility = View.VISIBLE
            cardStatus.setCardBackgroundColor(ContextCompat.getColor(requireContext(), cardBackground))
            cardStatus.setStrokeColor(ContextCompat.getColor(requireContext(), cardStroke))
            textMealStatusHeader.apply {
                setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), headerIcon), null, null, null)
                text = getString(headerText)
                setTextColor(ContextCompat.getColor(requireContext(), headerTextColor))
            }
            textMealStatusDescription.text = getString(descriptionText)
        }
    }

    /**
     * Back is enabled when the previous day is at or after the start of selectedDate. With
     * selectedDate D and dateTime D+1 at 10:00, D 10:00 is after D 00:00, so it is enabled; with
     * dateTime D at 10:00 it is disabled. When selectedDate is null, the back button keeps its
     * current state.
     */
    private fun updateNavigationButtons() {
        selectedDate?.let {
            binding.buttonBeforeTimePeriod.isEnabled = dateTime.minusDays(1).isAfter(it.atStartOfDay()) ||
                dateTime.minusDays(1).isEqual(it.atStartOfDay())
        }
        // Next is enabled only when the following day is before the end of today. With dateTime
        // today, tomorrow is not before today's LocalTime.MAX, so it is disabled; with dateTime
        // yesterday, it is enabled.
        binding.buttonNextTimePeriod.isEnabled = dateTime.plusDays(1).isBefore(LocalDateTime.now().with(LocalTime.MAX))
    }

    /**
     * Requests the summary for dateTime formatted as yyyy/M/d. A formatting failure falls back to
     * an empty string.
     */
    fun loadMealsForDate() {
        with(mealViewModel) {
            val dateStr = try {
                dateTime.format(DateTimeFormatter.ofPattern(DATE_PATTERN, Locale.getDefault()))
            } catch (e: Exception) {
                ""
            }
            loadMealSummary(dateStr)
        }
    }

    /**
     * Dismisses any open delete dialog, then replaces the main container using the same fade
     * animations for enter, exit and back-stack pop. Callers must pass a BaseFragment2 subclass,
     * or the cast throws ClassCastException.
     */
    private fun openFragment(fragment: Fragment, tag: String) {
        dialog?.dismiss()
        parentFragmentManager.replaceFragment(
            containerId = ViewIds.container_main,
            fragment = fragment as BaseFragment2<*, *>,
            tag = tag,
            transactionBuilder = {
                setCustomAnimations(
                    R.anim.fade_in_custom_speed,
                    R.anim.fade_out_custom_speed,
                    R.anim.fade_in_custom_speed,
                    R.anim.fade_out_custom_speed
                )
            }
        )
    }

    /**
     * dateTime is set to the first component returned by getPeriodLabel, not to newTime directly,
     * and the third component becomes the label. The buttons are updated after dateTime changes so
     * they reflect the new day, and then the day is reloaded.
     */
    fun shiftTimePeriod(newTime: LocalDateTime) {
        val (localDateTime, _, dayText) = DateTimeUtils.getPeriodLabel(
            date = newTime,
            timePeriodType = ScheduleMode.NEXT_TIME_PERIOD,
            periodType = Granularity.HOUR,
            amount = 1,
            startDatePattern = "yyyy/M/d (E)",
            endDatePattern = "M/d",
            subtractPeriod = true,
            locale = Locale.JAPAN
        )
        dateTime = localDateTime
        binding.textSelectedPeriodTime.text = dayText
        updateNavigationButtons()
        loadMealsForDate()
    }

    fun showSnackBar(iconRes: Drawable?, message: String, backgroundRes: Int) {
        val binding = DataBindingUtil.inflate<SnackbarLayoutBinding>(layoutInflater, R.layout.layout_meal_snackbar, null, false)
        binding.imageSnackbarIcon.setImageDrawable(iconRes)
        binding.textSnackbarMessage.text = message
        binding.container.setBackgroundColor(backgroundRes)
        SnackbarBuilder(requireContext(), this@MealFragment.binding.toolbarMeal).apply {
            snackbar.animationMode = Snackbar.ANIMATION_MODE_FADE
            removeDefaultViews()
            setView(binding.root)
            // The custom action button only dismisses the snackbar.
            setAction(ViewIds.button_snackbar_action) { it.dismiss() }
        }.show()
    }

    /**
     * LocalDateTime.now() is evaluated again on each start, so if the date changes while the
     * fragment is stopped, the next button is re-checked against the new today.
     */
    override fun onStart() {
        super.onStart()

        binding.buttonNextTimePeriod.isEnabled = dateTime.plusDays(1).isBefore(LocalDateTime.now().with(LocalTime.MAX))
    }

    /**
     * Handles row views. A meal row opens the dish detail screen with its id under KEY_DISH_ID,
     * and data that isn't a MealItemViewDataModel is ignored. The delete button opens a
     * confirmation whose positive listener receives the row data and this fragment.
     */
    override fun bind(view: View, data: Any?) {
        when (view.id) {
            ViewIds.layout_meal -> {
                if (data is MealItemViewDataModel) {
                    val dishId = data.id
                    val fragment = DishDetailFragment().apply {
                        arguments = toBundle(
                            Pair("KEY_DISH_ID", dishId)
                        )
                    }
                    openFragment(fragment, "MealDetailFragment")
                }
            }

            ViewIds.button_delete_meal -> {
                // Kept in the dialog field so that openFragment can dismiss it.
                dialog = MaterialAlertDialogBuilder(requireContext()).apply {
                    setCancelable(false)
                    setTitle(R.string.meal_delete_dish_dialog_header)
                    setMessage(R.string.meal_delete_dish_dialog_message)
                    setPositiveButton(
                        R.string.meal_delete_dish_dialog_positive_button,
                        MealDeleteClickListener(data, this@MealFragment)
                    )
                    setNegativeButton(
                        R.string.cancel,
                        DialogCancelListener()
                    )
                }.show()
            }
        }
    }

    /**
     * Returns the start of selectedDate in the system zone as epoch seconds, null when
     * selectedDate is null, and 0 if the conversion throws.
     */
    private fun selectedDateSeconds(): Long? = selectedDate?.atStartOfDay()?.let { dateTime ->
        try {
            dateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
        } catch (e: Exception) {
            0L
        }
    }

    // Expands or collapses a meal section and flips the arrow of its header
    private fun toggleSection(recyclerView: RecyclerView, header: MaterialTextView) {
        recyclerView.visibility = if (recyclerView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        // The arrow is chosen after the visibility flip, so an expanded list shows the up arrow.
        // The zeros clear the other drawable positions.
        header.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (recyclerView.visibility == View.VISIBLE) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down,
            0
        )
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            ViewIds.text_selected_period_time -> {
                // The picker opens only after selectedDate has been parsed. Its lower bound
                // re-parses the birthday from the current user info, its upper bound is today, and
                // it starts on the shown day.
                if (selectedDate != null) {
                    val date = mealViewModel.userInfoState.value.userInfo?.birthday?.let { birthday ->
                        try {
                            LocalDate.parse(birthday, DateTimeFormatter.ofPattern(DATE_PATTERN, Locale.getDefault()))
                        } catch (e: Exception) {
                            null
                        }
                    }
                    DatePickerHelper(this).apply {
                        disableCancel()
                        setTitle(getString(R.string.meal_date_picker_dialog_title))
                        setDateRange(date, LocalDate.now())
                        setDate(dateTime.toLocalDate())
                        setPositiveButton(
                            getString(R.string.setup),
                            DateSetLambda(this@MealFragment)
                        )
                        setNegativeButton(getString(R.string.cancel)) {}
                    }.show()
                }
            }

            ViewIds.button_before_time_period -> {
                // Steps of one day each. updateNavigationButtons keeps these buttons disabled
                // outside the allowed range.
                shiftTimePeriod(dateTime.minusDays(1))
            }
            ViewIds.button_next_time_period -> {
                shiftTimePeriod(dateTime.plusDays(1))
            }

            ViewIds.button_add_meal -> {
                // Epoch seconds of dateTime in the system zone, including its time of day, or 0 if
                // the conversion throws.
                val timestamp = try {
                    dateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
                } catch (e: Exception) {
                    0L
                }
                val fragment = AddMealFragment().apply {
                    arguments = Bundle().apply {
                        putLong("KEY_MEAL_REGISTER_TIME", timestamp)
                    }
                }
                openFragment(fragment, "AddMealFragment")
            }

            ViewIds.button_all_info -> {
                // This local shadows the property. Inside its own initializer the name still
                // refers to the property, so the bundle gets the shown day as epoch seconds.
                val dateTime = try {
                    dateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
                } catch (e: Exception) {
                    0L
                }
                val fragment = MealDetailFragment().apply {
                    arguments = toBundle(
                        Pair("KEY_DATE", dateTime),
                        Pair("KEY_BIRTHDAY", selectedDateSeconds())
                    )
                }
                // The same tag that initViews uses as a result key, so results from this screen
                // reach ResultListenerAdapter.
                openFragment(fragment, "MealDetailFragment")
            }

            ViewIds.button_week_review -> {
                val fragment = MealGraphWeeklyFragment().apply {
                    arguments = toBundle(
                        Pair("KEY_BIRTHDAY", selectedDateSeconds())
                    )
                }
                openFragment(fragment, "MealGraphWeeklyFragment")
            }

            // The four header ids share one branch, and the inner when picks the list and header
            // text belonging to the clicked header.
            ViewIds.layout_breakfast_header,
            ViewIds.layout_lunch_header,
            ViewIds.layout_dinner_header,
            ViewIds.layout_snack_header -> {
                when (view.id) {
                    ViewIds.layout_breakfast_header -> {
                        // A section is toggled only when its adapter has items, so an empty
                        // section can't be expanded.
                        if ((binding.recyclerMealBreakfast.adapter?.itemCount ?: 0) > 0) {
                            toggleSection(binding.recyclerMealBreakfast, binding.breakfastCaloriesText)
                        }
                    }

                    ViewIds.layout_lunch_header -> {
                        if ((binding.recyclerMealLunch.adapter?.itemCount ?: 0) > 0) {
                            toggleSection(binding.recyclerMealLunch, binding.lunchCaloriesText)
                        }
                    }

                    ViewIds.layout_dinner_header -> {
                        if ((binding.recyclerMealDinner.adapter?.itemCount ?: 0) > 0) {
                            toggleSection(binding.recyclerMealDinner, binding.dinnerCaloriesText)
                        }
                    }

                    ViewIds.layout_snack_header -> {
                        if ((binding.recyclerMealSnack.adapter?.itemCount ?: 0) > 0) {
                            toggleSection(binding.recyclerMealSnack, binding.snackCaloriesText)
                        }
                    }
                }
            }
            ViewIds.image_evneren_banner -> {
                // The click event is sent first. The URL opens only when a banner exists and the
                // fragment still has a context.
                mainViewModel.sendClickEvent()
                mainViewModel.mainAdvertisementState.value.evnerenBanner?.let { banner ->
                    this.context?.let {
                        it.openUrl(banner.url)
                    }
                }
            }

            ViewIds.button_target_help -> {
                HelpMealDialogFragment().show(childFragmentManager, "HelpMealDialogFragment")
            }

            ViewIds.button_no_target -> {
                val activity = activity
                // Selects tab index 1 and posts a scroll event. Nothing happens when the host is
                // not MainActivity.
                if (activity is MainActivity) {
                    activity.selectTab(1)
                    activity.viewModel.scrollEvent.postUnitValue()
                }
            }
        }
    }

    override fun initViews() {
        // Both listeners are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. Their keys match the tags that openFragment receives for those screens.
        parentFragmentManager.setFragmentResultListener(
            "MealDetailFragment",
            viewLifecycleOwner,
            ResultListenerAdapter(this)
        )
        parentFragmentManager.setFragmentResultListener(
            "AddMealFragment",
            viewLifecycleOwner,
            MealRegisterListener(this)
        )
        this.setClickListeners(binding.imageEvnerenBanner,
            binding.buttonTargetHelp,
            binding.textSelectedPeriodTime,
            binding.buttonNextTimePeriod,
            binding.buttonBeforeTimePeriod,
            binding.buttonNoTarget,
            binding.buttonAllInfo,
            binding.layoutBreakfastHeader,
            binding.layoutLunchHeader,
            binding.layoutDinnerHeader,
            binding.layoutSnackHeader,
            binding.buttonWeekReview,
            binding.buttonAddMeal
        )
        breakfastAdapter = MealListAdapter(this)
        lunchAdapter = MealListAdapter(this)
        dinnerAdapter = MealListAdapter(this)
        snackAdapter = MealListAdapter(this)
        val dividerDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_item_detail_data_divider_no_padding
        )
        // One divider instance is shared by all four lists.
        val divider = DividerDecoration(dividerDrawable)
        with(binding.recyclerMealBreakfast) {
            adapter = breakfastAdapter
        }
        with(binding.recyclerMealLunch) {
            adapter = lunchAdapter
        }
        with(binding.recyclerMealDinner) {
            adapter = dinnerAdapter
        }
        with(binding.recyclerMealSnack) {
            adapter = snackAdapter
        }
        with(binding.recyclerMealBreakfast) {
            addItemDecoration(divider)
        }
        with(binding.recyclerMealLunch) {
            addItemDecoration(divider)
        }
        with(binding.recyclerMealDinner) {
            addItemDecoration(divider)
        }
        with(binding.recyclerMealSnack) {
            addItemDecoration(divider)
        }
        // Runs last, after the adapters are attached, and triggers the first load for the initial
        // dateTime.
        shiftTimePeriod(dateTime)
    }

    override fun setupObservers() {
        // Hands the view model to the layout so its data binding expressions can read it.
        binding.setViewModel(mealViewModel)
    }

}
