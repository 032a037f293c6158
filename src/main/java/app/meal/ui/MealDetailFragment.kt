/*
 * Shows one day's meal record as nutrition lists and per-meal dish lists, with day-stepping
 * buttons, a date picker and meal-type tabs. initViews reads the day and birthday from the
 * arguments, wires six list adapters and calls updatePeriod, which sets currentTime, the header
 * label and the button states, then asks the view model for data through loadMeals. collectData
 * collects two view model flows: the detail state drives the loading overlay and the error dialog,
 * and the graph state fills the adapters and sets label visibility. A tab change reloads only when
 * a 500 ms CountDownTimer finishes, and tabSwitchPending carries that pending reload across
 * onPause and onResume.
 */
package app.meal.ui

import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.bundle.BundleUtils
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.databinding.ListScreenBinding
import app.dialog.ButtonClickListener
import jp.co.valvilio.health.android.BR
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.dialog.picker.DatePickerHelper
import app.media.DateTimeUtils
import app.media.Granularity
import app.media.ScheduleMode
import app.media.replaceFragment
import dishdetail.MealDetailFragment as EditDishFragment
import app.util2.FragmentResultHandler
import app.viewdata.MealItemViewDataModel
import com.google.android.material.tabs.TabLayout
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail.MealDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import meal.MealType
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Clicks on the header views arrive in onSafeClick, and clicks inside list rows arrive in bind
 * through the ViewBindListener passed to each adapter.
 */
class MealDetailFragment : DataBoundMealDetailFragment<MealDetailViewModel, ListScreenBinding>(), ViewBindListener {

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_meal_detail

    // The getter takes another JVM name so that it does not clash with getViewModel() below.
    @get:JvmName("getMealDetailViewModel")
    val viewModel: MealDetailViewModel by viewModels()

    override fun getViewModel(): MealDetailViewModel = viewModel

    /**
     * The day on screen; updatePeriod overwrites it with the first value of the period label, so
     * it stays now unless the arguments give a valid day.
     */
    var currentTime: LocalDateTime = LocalDateTime.now()
    /**
     * Null leaves the previous-day button state untouched and gives the date picker no lower
     * bound.
     */
    private var birthday: LocalDate? = null
    /**
     * Passed to loadMealDetail on every reload; only the timer's onFinish changes it, so a tab tap
     * takes effect only after the timer runs out.
     */
    private var mealType: String = MealType.ALL.value

    private lateinit var countDownTimer: CountDownTimer
    /**
     * True from a tab selection until the timer finishes, so a reload stopped by onPause or onStop
     * can be restarted.
     */
    private var tabSwitchPending = false
    private lateinit var mainNutritionAdapter: MealNutritionAdapter
    private lateinit var otherNutritionAdapter: MealNutritionAdapter
    private lateinit var breakfastAdapter: MealDishAdapter
    private lateinit var lunchAdapter: MealDishAdapter
    private lateinit var dinnerAdapter: MealDishAdapter
    private lateinit var snackAdapter: MealDishAdapter

    override fun initViews() {
        // 結果を受け取るリスナーを登録
        childFragmentManager.setFragmentResultListener(
            "MealDetailFragment",
            viewLifecycleOwner,
            FragmentResultHandler(this)
        )

        // These three views are the ones onSafeClick handles by id.
        this.setClickListeners(binding.textSelectedPeriodTime,
            binding.buttonNextTimePeriod,
            binding.buttonBeforeTimePeriod
        )

        mainNutritionAdapter = MealNutritionAdapter(this)
        otherNutritionAdapter = MealNutritionAdapter(this)
        breakfastAdapter = MealDishAdapter(this)
        lunchAdapter = MealDishAdapter(this)
        dinnerAdapter = MealDishAdapter(this)
        snackAdapter = MealDishAdapter(this)

        binding.listOne.adapter = mainNutritionAdapter
        binding.listTwo.adapter = otherNutritionAdapter
        binding.listThree.adapter = breakfastAdapter
        binding.listFive.adapter = lunchAdapter
        binding.listFour.adapter = dinnerAdapter
        binding.listSix.adapter = snackAdapter

        // バックボタンの有効化
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.toolbar.setNavigationOnClickListener(MealClickListener(0, this))

        // Shown until the detail state reports loading finished; the tab listener also reads its
        // visibility.
        binding.viewLoading.isVisible = true

        arguments?.apply {
            // The stored value is taken as epoch seconds in the system zone; a value out of the
            // supported range throws, gives null and leaves currentTime as it was.
            getLong("KEY_DATE").let { item ->
                val dateTime = try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(item),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    null
                }

                if (dateTime != null) {
                    viewModel.selectedDateTime = dateTime
                    currentTime = dateTime
                }
            }

            // Only the date part is kept; updatePeriod compares it at start of day.
            getLong("KEY_BIRTHDAY").let { item ->
                val dateTime = try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(item),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    null
                }

                if (dateTime != null) {
                    birthday = dateTime.toLocalDate()
                }
            }
        }

        // Runs before the timer exists, so this first load uses the default ALL meal type.
        updatePeriod(currentTime)

        // Ticks are ignored; only onFinish matters, 500 ms after start.
        countDownTimer = object : CountDownTimer(500, 100) {

            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                tabSwitchPending = false
                // The tab position picks the meal type, for example position 2 gives LUNCH;
                // position 0 or any position past 4 gives ALL.
                mealType = when (binding.tabLayout.selectedTabPosition) {
                    1 -> MealType.BREAKFAST
                    2 -> MealType.LUNCH
                    3 -> MealType.DINNER
                    4 -> MealType.SNACK
                    else -> MealType.ALL
                }.value
                // Reloads the same day with the new meal type.
                updatePeriod(currentTime)
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (binding.viewLoading.visibility == View.VISIBLE) {
                    // A running timer is cancelled only while the loading overlay is showing;
                    // start then runs it again from the full 500 ms.
                    countDownTimer.cancel()
                }
                viewModel.onMealTabChanged()
                tabSwitchPending = true
                countDownTimer.start()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun setupObservers() {
        binding.setVariable(BR.viewModel, viewModel)
    }

    /**
     * Each flow gets its own launch because collect suspends for as long as the scope lives.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            viewModel.mealDetailState.collect { record ->
                record.exception?.let { exception ->
                    binding.viewDetail.isVisible = false
                    try {
                        // Theme 0 uses the context's default dialog theme; any failure while
                        // building or showing the dialog, such as no attached context, is
                        // swallowed.
                        AlertDialogBuilder(requireContext(), 0).apply {
                            setCancelable(false)
                            setMessage(exception.message)
                            setPositiveButton(R.string.ok, ButtonClickListener(1))
                        }.show()
                    } catch (e: Exception) {
                    }
                    /**
                     * Runs once for each state that carries an exception, whether or not the
                     * dialog appeared.
                     */
                    viewModel.handleEvent(null)
                }

                if (!record.isLoading) {
                    // Once loading ends, the overlay is hidden after 300 ms; the delay suspends
                    // this collector, so later states wait behind it.
                    delay(300)
                }

                binding.viewLoading.isVisible = record.isLoading
                // Every detail state, loading or not, scrolls the content back to the top.
                binding.scrollView.scrollTo(0, 0)
            }
        }
        scope.launch {
            viewModel.mealGraphState.collect {
                it.mealGraphDaily?.let {
                    // Undoes the hiding done on an error once daily data arrives.
                    binding.viewDetail.isVisible = true
                }

                // With no daily data every adapter is given null instead of a list.
                mainNutritionAdapter.submitList(it.mealGraphDaily?.mainNutritions)
                otherNutritionAdapter.submitList(it.mealGraphDaily?.otherNutritions)
                breakfastAdapter.submitList(it.mealGraphDaily?.breakfastDishes)
                lunchAdapter.submitList(it.mealGraphDaily?.lunchDishes)
                dinnerAdapter.submitList(it.mealGraphDaily?.dinnerDishes)
                snackAdapter.submitList(it.mealGraphDaily?.snackDishes)

                // 食事を全く摂取しなかった場合にメッセージ表示
                viewModel.mealGraphState.value.mealGraphDaily?.let {
                    // Reads the current state value rather than the emitted one; for example, on
                    // tab 3 with no dinner dishes the message shows, and on tab 0 it shows only
                    // when all four meals are empty. With no daily data the message keeps its
                    // previous visibility.
                    binding.textNoMeal.isVisible =
                        when (binding.tabLayout.selectedTabPosition) {
                            1 -> it.breakfastDishes
                            2 -> it.lunchDishes
                            3 -> it.dinnerDishes
                            4 -> it.snackDishes
                            else ->
                                it.breakfastDishes + it.lunchDishes + it.dinnerDishes + it.snackDishes
                        }.isEmpty()
                }

                // 食事タイプのラベルは全タブの場合のみ表示
                binding.textMealBreakfast.isVisible = binding.tabLayout.selectedTabPosition == 0 && !viewModel.mealGraphState.value.mealGraphDaily?.breakfastDishes.isNullOrEmpty()
                // Like breakfast above, each meal label shows only on tab 0 and only when that
                // meal has dishes.
                binding.textMealLunch.isVisible = binding.tabLayout.selectedTabPosition == 0 && !viewModel.mealGraphState.value.mealGraphDaily?.lunchDishes.isNullOrEmpty()
                binding.textMealDinner.isVisible = binding.tabLayout.selectedTabPosition == 0 && !viewModel.mealGraphState.value.mealGraphDaily?.dinnerDishes.isNullOrEmpty()
                binding.textMealSnack.isVisible = binding.tabLayout.selectedTabPosition == 0 && !viewModel.mealGraphState.value.mealGraphDaily?.snackDishes.isNullOrEmpty()

                showLoading(false)
            }
        }
    }

    fun loadMeals() {
        // 日付を yyyy/M/d 形式に変更
        val locale = Locale.getDefault()
        val formattedTime = try {
            // The pattern drops leading zeros on month and day, and the default locale is used for
            // formatting.
            currentTime.format(DateTimeFormatter.ofPattern("yyyy/M/d", locale))
        } catch (e: Exception) {
            ""
        }
        viewModel.loadMealDetail(formattedTime, mealType)
    }

    fun updatePeriod(dateTime: LocalDateTime) {
        // Only the first value, the new currentTime, and the third value, the header text, of the
        // returned triple are used.
        DateTimeUtils.getPeriodLabel(
            date = dateTime,
            timePeriodType = ScheduleMode.NEXT_TIME_PERIOD,
            periodType = Granularity.HOUR,
            amount = 1,
            startDatePattern = "yyyy/M/d (E)",
            endDatePattern = "M/d",
            subtractPeriod = true,
            locale = Locale.JAPAN
        ).apply {
            currentTime = first
            binding.textSelectedPeriodTime.text = third
            birthday?.let {
                    // Enabled when the day before is on or after the birthday's start of day: from
                    // the day after the birthday it stays enabled, and on the birthday itself it
                    // turns off.
                    binding.buttonBeforeTimePeriod.isEnabled =
                        currentTime.minusDays(
                            1
                        ).isAfter(it.atStartOfDay()) || currentTime.minusDays(1)
                            .isEqual(it.atStartOfDay())
            }
            // Enabled only while the next day falls before the end of today: viewing yesterday
            // leaves it on, viewing today turns it off.
            binding.buttonNextTimePeriod.isEnabled =
                currentTime.plusDays(1).isBefore(LocalDateTime.now().with(LocalTime.MAX))
            // Every period change, including a tab switch, ends in a reload.
            loadMeals()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here leaves tabSwitchPending set, so onResume restarts the reload; onStop
        // cancels the same way.
        countDownTimer.cancel()
    }

    override fun onStop() {
        super.onStop()
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A tab switch whose reload was stopped by onPause is reloaded now.
        if (tabSwitchPending) countDownTimer.start()
    }

    override fun bind(view: View, data: Any?) {
        // Only the edit button of a dish row carrying a MealItemViewDataModel is handled; every
        // other view or data is ignored.
        if (view.id == R.id.button_edit_dish && data is MealItemViewDataModel) {
            // ここで渡したいパラメータを Bundle にセット
            val bundle = BundleUtils.toBundle("KEY_DISH_ID" to data.id)

            // Fragment を作成して Bundle をセット
            val fragment = EditDishFragment().apply {
                arguments = bundle
            }

            // 遷移処理
            childFragmentManager.replaceFragment(
                containerId = R.id.container_meal_detail,
                fragment = fragment,
                tag = "MealDetailFragment",
                transactionBuilder = ReplaceFragmentAnimation
            )
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_before_time_period -> {
                // The day moves by one and updatePeriod recomputes the label and button states and
                // reloads; the disabled button states are the only limit on how far it moves.
                updatePeriod(currentTime.minusDays(1))
            }

            R.id.button_next_time_period -> {
                updatePeriod(currentTime.plusDays(1))
            }

            R.id.text_selected_period_time -> {
                // 日付ピッカーを表示
                DatePickerHelper(this).apply {
                    // キャンセルボタンをクリックした際には何もない
                    disableCancel()
                    // カレンダータイトルをセット
                    setTitle(getString(R.string.meal_date_picker_dialog_title))
                    // 誕生日から現在までを入力可能範囲としてセット
                    setDateRange(birthday, LocalDate.now())
                    // カレンダー表示日付をセット
                    setDate(currentTime.toLocalDate())
                    // 設定ボタンをクリックした際のリスナー
                    setPositiveButton(
                        getString(R.string.setup),
                        DatePickedAction(this@MealDetailFragment)
                    )
                    // カレンダーのキャンセルボタンをクリックした際のリスナー
                    setNegativeButton(getString(R.string.cancel), NoOpAction)
                    // カレンダーを表示する
                }.show()
            }
        }
    }
}
