/*
 * Shows one day's height data points in a list and lets the user add, edit or delete an entry from
 * a popup menu on each row. The view model holds the day's start and end time in epoch seconds.
 * refreshTodayTime moves the end time to now when the shown day is today, and refreshData then
 * fetches points for that range, so the two are called in that order. Three collected flows drive
 * the screen: loading and error state, the time range (which sets the toolbar title), and the list
 * itself.
 */
package app.dailydetail.height

import app.dialog.BaseFragment2
import addheight.AddHeightFragment
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.bundle.BundleUtils
import app.click.ViewBindListener
import app.daily.detail.DailyDetailAdapter
import app.data.health.DataPointViewDataModel
import app.databinding.ToolbarRecyclerBinding
import app.dialog.EventObserver
import app.error.ApiError
import app.height.edit.EditHeightFragment
import app.media.addFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.data.height.daily.DailyDetailHeightViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The fragment itself is the listener for toolbar menu clicks, popup menu clicks and row button
 * clicks passed through the adapter's bind callback.
 */
class DailyDetailHeightFragment : BaseFragment2<DailyDetailHeightViewModel, ToolbarRecyclerBinding>(),
    Toolbar.OnMenuItemClickListener,
    PopupMenu.OnMenuItemClickListener, ViewBindListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * viewModels() scopes the view model to this fragment, so its state survives view recreation.
     */
    private val dailyDetailHeightViewModel: DailyDetailHeightViewModel by viewModels()

    override fun getViewModel(): DailyDetailHeightViewModel = dailyDetailHeightViewModel
    private lateinit var dailyDetailDataAdapter: DailyDetailAdapter
    /**
     * Kept so onPause can dismiss a popup that is still open; it is null when no popup has been
     * shown.
     */
    private var optionsPopup: PopupMenu? = null

    // イベント受信時に日付を更新してデータを再取得
    override fun observeLogout() {
        // Each event first updates the end time and only then refetches, so the fetch uses the
        // updated range.
        dailyDetailHeightViewModel.events.observe(this, EventObserver {
            refreshTodayTime()
            refreshData()
        })
    }

    override fun initViews() {
        // The request keys are the same strings used as tags for the child add and edit fragments
        // in onMenuItemClick. The listeners are tied to the view lifecycle, so they are removed
        // when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "AddHeightFragment",
            viewLifecycleOwner,
            RefreshDataResultListener(this)
        )
        childFragmentManager.setFragmentResultListener(
            "EditHeightDataFragment",
            viewLifecycleOwner,
            RefreshDataResultListener(this)
        )
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.mToolbar.setNavigationOnClickListener(BackPressClickListener(this))
        binding.mToolbar.setOnMenuItemClickListener(this)


        dailyDetailDataAdapter = DailyDetailAdapter(this@DailyDetailHeightFragment)
        binding.mRecyclerView.adapter = dailyDetailDataAdapter

        // Without arguments no range is set and nothing is fetched. A missing key reads as 0 from
        // getLong.
        arguments?.let { bundle ->
            dailyDetailHeightViewModel.setDate(
                bundle.getLong("KEY_START_TIME"),
                bundle.getLong("KEY_END_TIME")
            )

            refreshTodayTime()
            refreshData()
        }
    }

    override fun setupObservers() {
        val viewBinding = binding
        dailyDetailHeightViewModel
        viewBinding.executePendingBindings()
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            dailyDetailHeightViewModel.dailyState.collect { state ->
                state.exception?.let { error ->
                    if (error.code == 1) {
                        showErrorDialog(
                            ApiError.ErrorResult(
                                getString(R.string.delete_data_network_error_message),
                                -1
                            )
                        )
                    } else {
                        showErrorDialog(error)
                    }
                    dailyDetailHeightViewModel.handleEvent(null)
                }
                // When loading ends, the spinner is hidden only after 300 ms. Because collect
                // handles states one at a time, the next state waits for this delay.
                if (!state.isLoading) {
                    delay(300)
                }
                showLoading(state.isLoading)
            }
        }

        scope.launch {
            dailyDetailHeightViewModel.dataPointsState.collect { state ->
                val localDateTime = try {
                    // The end time is read in the device's time zone. If parsing or formatting
                    // fails, the title is set to an empty string rather than left unchanged.
                    Instant.ofEpochSecond(state.endTime)
                        .atZone(ZoneId.systemDefault()).toLocalDateTime()
                } catch (_: Exception) {
                    null
                }
                binding.mToolbar.title = localDateTime?.run {
                    try {
                        // The pattern gives an unpadded month and day followed by the short
                        // weekday name in Japanese.
                        format(DateTimeFormatter.ofPattern("yyyy/M/d (E)", Locale.JAPAN))
                    } catch (_: Exception) {
                        ""
                    }
                } ?: ""
            }
        }

        scope.launch {
            dailyDetailHeightViewModel.actionState.collect { state ->
                dailyDetailDataAdapter.submitList(state.dataPoints)
            }
        }
    }

    fun refreshData() {
        // Uses the range currently in state as is, so call refreshTodayTime first if the end time
        // should reach the present.
        val state = dailyDetailHeightViewModel.dataPointsState.value
        dailyDetailHeightViewModel.fetchDataPoints(
            startTime = state.startTime,
            endTime = state.endTime
        )
    }

    private fun showErrorDialog(error: ApiError) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            // Not cancelable, so the dialog closes only through the OK button.
            setCancelable(false)
            setMessage(error.message)
            setNegativeButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        }.show()
    }

    /**
     * 表示中の日付が今日の場合、終了時刻を現在時刻に更新する
     * fetch は行わず、状態のみ更新
     */
    fun refreshTodayTime() {
        val state = dailyDetailHeightViewModel.dataPointsState.value

        // If parsing fails, localDateTime is null and isToday is false, so the range stays
        // unchanged.
        val localDateTime = try {
            Instant.ofEpochSecond(state.endTime)
                .atZone(ZoneId.systemDefault()).toLocalDateTime()
        } catch (_: Exception) {
            null
        }
        // True only when the end time falls on the current calendar date in the device's time
        // zone.
        val isToday = localDateTime?.toLocalDate() == LocalDate.now()
        if (isToday) {
            val todayTimeStamp = try {
                LocalDateTime.now()
                    .atZone(ZoneId.systemDefault())
                    .toEpochSecond()
            } catch (_: Exception) {
                // If getting the current time fails, the end time becomes 0 while the start time
                // is kept.
                0L
            }
            dailyDetailHeightViewModel.setDate(state.startTime, todayTimeStamp)
        }
    }

    override fun onPause() {
        super.onPause()
        // The popup is dismissed so it does not outlive the pause. The navigation listener is
        // cleared here and set again in onResume, so navigation clicks only act while the fragment
        // is resumed.
        optionsPopup?.dismiss()
        optionsPopup = null
        binding.mToolbar.setNavigationOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.mToolbar.setNavigationOnClickListener(BackPressClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        // Only updates the range here; no fetch is started.
        refreshTodayTime()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_daily_detail_height
    }

    override fun bind(view: View, item: Any?) {
        when (view.id) {
            R.id.button_option -> {
                if (item is DataPointViewDataModel) {
                    // The tapped point is stored in the view model so that the later edit and
                    // delete actions work on it.
                    dailyDetailHeightViewModel.setDataPoint(item)
                    optionsPopup = null
                    optionsPopup = PopupMenu(requireContext(), view).apply {
                        inflate(R.menu.popup_daily_detail_data_menu)
                        setOnMenuItemClickListener(this@DailyDetailHeightFragment)
                        show()
                    }
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.menu_item_daily_detail_data_add -> {
                // A new entry is given the end time of the shown day.
                val endTime = dailyDetailHeightViewModel.dataPointsState.value.endTime
                childFragmentManager.addFragment(
                    containerId = R.id.container_daily_detail_height,
                    fragment = AddHeightFragment().apply {
                        arguments = Bundle().apply {
                            putLong("KEY_END_TIME", endTime)
                        }
                    },
                    tag = "AddHeightFragment"
                ) { }
                true
            }

            R.id.menu_item_daily_detail_data_edit -> {
                // If no point is stored, nothing opens, but the click still counts as handled.
                dailyDetailHeightViewModel.dataPoints?.let {
                    childFragmentManager.addFragment(
                        containerId = R.id.container_daily_detail_height,
                        fragment = EditHeightFragment().apply {
                            arguments = BundleUtils.toBundle(
                                "KEY_ID" to it.id,
                                "KEY_REGISTER_TIME" to it.timestamp,
                                "KEY_HEIGHT" to DataPointViewDataModel.getFloatField(it, "FIELD_HEIGHT")
                            )
                        },
                        tag = "EditHeightDataFragment"
                    ) { }
                }
                true
            }

            R.id.menu_item_daily_detail_data_delete -> {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setCancelable(false)
                    setTitle(R.string.delete_data_confirmation)
                    setMessage(R.string.delete_data_confirmation_message)
                    setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    setPositiveButton(R.string.delete) { dialog, _ ->
                        dailyDetailHeightViewModel.deleteDataPoint()
                        dialog.dismiss()
                    }
                }.show()
                true
            }

            else -> false
        }
    }

    override fun onBackPressed() {
        // Sends the view model's isLoading value to the parent under the refresh flag key, using
        // the fragment's name as the result key.
        setFragmentResult(
            "DailyDetailHeightFragment",
            BundleUtils.toBundle(
                "KEY_NEED_REFRESH_DATA" to dailyDetailHeightViewModel.isLoading
            )
        )
    }
}
