/*
 * Shows one day of sleep-time data points in a list, with the toolbar titled by that day and a
 * popup menu for adding, editing and deleting entries. The start and end epoch seconds from the
 * arguments are written into the view model's dataPointsState. The end is moved to the current
 * time when it falls on today, and loadSleepTimeData then requests a window that begins at the
 * previous midnight. Each actionState emission is narrowed to points ending on the end day before
 * it reaches the adapter. dailyState drives the error dialogs and the loading indicator.
 */
package app.sleeptime.detail

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.error.ApiError
import app.bundle.BundleUtils
import app.callbacks.ReleaseCallback
import app.click.ViewBindListener
import app.daily.detail.DailyDetailAdapter
import app.data.health.DataPointViewDataModel
import app.databinding.SleepDetailBinding
import app.dialog.EventObserver
import app.media.addFragment
import app.sleeptime.AddSleepTimeFragment
import app.sleeptime.edit.EditSleepTimeFragment
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.daily.DailyDetailSleepTimeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One onMenuItemClick serves both the toolbar and the popup menu, and adapter rows send their
 * clicks to bind through ViewBindListener.
 */
class DailyDetailSleepTimeFragment :
    HiltBaseFragment<DailyDetailSleepTimeViewModel, SleepDetailBinding>(),
    Toolbar.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener, ViewBindListener {

    /**
     * Kept so onPause can dismiss the popup that is showing.
     */
    private var popupMenu: PopupMenu? = null

    /**
     * Assigned in initViews. If an actionState value reaches submitList before that, the access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var dailyDetailDataAdapter: DailyDetailAdapter

    private val dailyDetailSleepTimeViewModel: DailyDetailSleepTimeViewModel by viewModels()

    override fun getViewModel(): DailyDetailSleepTimeViewModel = dailyDetailSleepTimeViewModel

    override fun getLayoutId(): Int = R.layout.fragment_daily_detail_sleep_time

    override fun initViews() {
        // These keys equal the tags given to addFragment in onMenuItemClick. Both listeners are
        // tied to viewLifecycleOwner.
        childFragmentManager.setFragmentResultListener(
            "AddSleepTimeFragment",
            viewLifecycleOwner,
            ReleaseCallback(this)
        )
        childFragmentManager.setFragmentResultListener(
            "EditWeightDataFragment",
            viewLifecycleOwner,
            RefreshResultListener(this)
        )
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        binding.toolbar.setOnMenuItemClickListener(this)
        dailyDetailDataAdapter = DailyDetailAdapter(this)
        binding.recyclerView.adapter = dailyDetailDataAdapter
        // Without arguments, no state is set and nothing loads here. A missing key reads as 0
        // through getLong.
        arguments?.let {
            val startTime = it.getLong(KEY_START_TIME)
            val endTime = it.getLong(KEY_END_TIME)
            // The previous state is discarded, not merged.
            dailyDetailSleepTimeViewModel.dataPointsState.update { state ->
                DailyDetailSleepTimeState(startTime, endTime)
            }
            // The end must be moved to now before loading, so the query reaches the current time.
            setEndTimeToNowIfToday()
            loadSleepTimeData()
        }
    }

    override fun onBackPressed() {
        // Reports to the parent under TAG; the value sent is dailyDetailSleepTimeViewModel.isLoading.
        setFragmentResult(
            DailyDetailSleepTimeFragment.TAG, BundleUtils.toBundle(
                KEY_NEED_REFRESH_DATA to dailyDetailSleepTimeViewModel.isLoading
            )
        )
    }

    override fun setupObservers() {
        val binding = binding
        dailyDetailSleepTimeViewModel
        binding.executePendingBindings()
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            dailyDetailSleepTimeViewModel.dailyState.collect {
                handleState(it)
            }
        }
        scope.launch {
            dailyDetailSleepTimeViewModel.dataPointsState.collect { state ->
                binding.toolbar.title = state.endTime.toLocalDateTime()?.let { date ->
                    try {
                        date.format(DateTimeFormatter.ofPattern("yyyy/M/d (E)", Locale.JAPAN))
                    } catch (e: Exception) {
                        ""
                    }
                } ?: ""
            }
        }
        scope.launch {
            dailyDetailSleepTimeViewModel.actionState.collect { state ->
                dailyDetailSleepTimeViewModel.dataPointsState.value.endTime.toLocalDateTime()?.also { dt ->
                    val s = dt.with(LocalTime.MIN).getEpochSeconds()
                    val e = dt.with(LocalTime.MAX).getEpochSeconds()

                    dailyDetailDataAdapter.submitList(
                        state.dataPoints.filter { it.endTime in s..e }
                    )
                }

            }
        }

    }


    private suspend fun handleState(state: DailyDetailSleepTimeViewState) {
        state.exception?.also {
            // Code 1 is replaced by the generic delete-network message with code -1. Every other
            // error is shown as received.
            if (it.code == 1) {
                showErrorDialog(
                    ApiError.ErrorResult(
                        getString(R.string.delete_data_network_error_message),
                        -1
                    )
                )
            } else {
                showErrorDialog(
                    it
                )
            }

            // show() returns at once, so this runs without waiting for the user to dismiss the
            // dialog.
            dailyDetailSleepTimeViewModel.handleEvent(null)
        }

        // Showing the loader is immediate, but hiding it waits 300 ms. Because this runs inside
        // collect, the next dailyState value also waits.
        if (!state.isLoading) {
            delay(300)
        }
        showLoading(state.isLoading)
    }

    override fun observeLogout() {
        // The observer is bound to the fragment rather than viewLifecycleOwner. Each event moves
        // the end to now again and reloads.
        dailyDetailSleepTimeViewModel.events.observe(this, EventObserver<Unit> {
            setEndTimeToNowIfToday()
            loadSleepTimeData()
        })
    }

    fun loadSleepTimeData() {
        val state = dailyDetailSleepTimeViewModel.dataPointsState.value

        // The start is moved to midnight of the day before, e.g. startTime at 07:00 on day D
        // becomes 00:00 on D−1. A negative or unconvertible startTime becomes 0.
        val startTime =
            state.startTime.toLocalDateTime()?.minusDays(1)?.with(LocalTime.MIN)
                ?.takeIf { state.startTime >= 0L }
                ?.getEpochSeconds() ?: 0L
        // endTime is passed through unchanged, possibly already moved to now by
        // setEndTimeToNowIfToday.
        val endTime = state.endTime

        dailyDetailSleepTimeViewModel.loadSleepTime(
            startTime,
            endTime
        )
    }

    private fun showErrorDialog(error: ApiError) {
        // Not cancelable, so only the OK button closes it.
        AlertDialogBuilder(requireContext(), 0)
            .setCancelable(false)
            .setMessage(error.message)
            .setPositiveButton(R.string.ok, DialogDismissListener())
            .show()
    }

    /**
     * Only an endTime on today's local date is replaced, with the current time. startTime is
     * copied from the state read before the update.
     */
    fun setEndTimeToNowIfToday() {
        val state = dailyDetailSleepTimeViewModel.dataPointsState.value

        state.endTime.toLocalDateTime()?.also {
            if (it.toLocalDate() == LocalDate.now()) {
                val now = LocalDateTime.now().getEpochSeconds()
                dailyDetailSleepTimeViewModel.dataPointsState.update { current ->
                    DailyDetailSleepTimeState(state.startTime, now)
                }
            }
        }
    }

    /**
     * Clearing the navigation listener here and restoring it in onResume means back clicks are
     * ignored while the fragment is not resumed.
     */
    override fun onPause() {
        super.onPause()
        popupMenu?.dismiss()
        popupMenu = null
        binding.toolbar.setNavigationOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        // This moves the end to now but does not reload.
        setEndTimeToNowIfToday()
    }

    override fun bind(view: View, param: Any?) {
        when (view.id) {
            R.id.button_option -> {
                (param as? DataPointViewDataModel)?.also {
                    // The chosen row is held in the view model so the edit branch of
                    // onMenuItemClick can use it after the popup closes.
                    dailyDetailSleepTimeViewModel.dataPoints = it
                    popupMenu = null
                    popupMenu = PopupMenu(requireContext(), view).apply {
                        inflate(R.menu.popup_daily_detail_data_menu)
                        setOnMenuItemClickListener(this@DailyDetailSleepTimeFragment)
                        show()
                    }

                }
            }
        }
    }


    /**
     * Returns true for the three known item ids, including edit when no row is stored. Returns
     * false for any other id.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_item_daily_detail_data_add -> {
                //AddSleepTime
                childFragmentManager.addFragment(
                    R.id.container_daily_detail_sleep_time,
                    AddSleepTimeFragment().apply {
                        arguments = Bundle().apply {
                            // The new entry's wake-up time defaults to the day's current end.
                            putLong(KEY_WAKE_UP_TIME, dailyDetailSleepTimeViewModel.dataPointsState.value.endTime)
                        }
                    },
                    "AddSleepTimeFragment",
                    FadeInOutTransaction
                )
            }

            R.id.menu_item_daily_detail_data_edit -> {
                dailyDetailSleepTimeViewModel.dataPoints?.also { data ->
                    childFragmentManager.addFragment(
                        R.id.container_daily_detail_sleep_time,
                        EditSleepTimeFragment().apply {
                            // The edit screen gets the stored row's id and its start and end
                            // times.
                            arguments = BundleUtils.toBundle(
                                KEY_ID to data.id,
                                KEY_START_A_SLEEP_TIME to data.startTime,
                                KEY_WAKE_UP_TIME to data.endTime
                            )
                        },
                        "EditWeightDataFragment",
                        FadeInOutTransactionAlt
                    )
                }
            }

            R.id.menu_item_daily_detail_data_delete -> {
                // Cancel only dismisses the dialog; Delete is handled by DeleteConfirmListener.
                AlertDialogBuilder(requireContext(), 0)
                    .setCancelable(false)
                    .setTitle(R.string.delete_data_confirmation)
                    .setMessage(R.string.delete_data_confirmation_message)
                    .setPositiveButton(R.string.cancel, DialogDismissListener())
                    .setNegativeButton(R.string.delete, DeleteConfirmListener(this))
                    .show()
            }

            else -> return false
        }
        return true
    }

    /**
     * TAG doubles as the result key that onBackPressed sends to the parent.
     */
    companion object {
        const val TAG = "DailyDetailSleepTimeFragment"

        const val KEY_START_TIME = "KEY_START_TIME"
        const val KEY_END_TIME = "KEY_END_TIME"
        const val KEY_NEED_REFRESH_DATA = "KEY_NEED_REFRESH_DATA"
        const val KEY_ID = "KEY_ID"
        const val KEY_START_A_SLEEP_TIME = "KEY_START_A_SLEEP_TIME"
        const val KEY_WAKE_UP_TIME = "KEY_WAKE_UP_TIME"
    }
}

// Epoch seconds to local date-time in the system zone; null if out of range
private fun Long.toLocalDateTime(): LocalDateTime? =
    try {
        // An out-of-range second value makes Instant or LocalDateTime throw, and that case returns
        // null.
        LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())
    } catch (e: Exception) {
        null
    }

// Local date-time in the system zone to epoch seconds; 0 on failure
private fun LocalDateTime.getEpochSeconds(): Long =
    try {
        // atZone moves times in a DST gap forward rather than failing, so those times still
        // convert.
        atZone(ZoneId.systemDefault()).toEpochSecond()
    } catch (e: Exception) {
        0L
    }
