/*
 * Shows one day's weight data points in a list under a toolbar titled with that day, and lets the
 * user add, edit or delete entries from a popup menu on each row. Start and end epoch seconds come
 * from the arguments and are written into the view model's contentState. Every fetch reads them
 * back from there, with the end moved to the current second when it falls on today. Three
 * coroutines collect view model flows: one for loading and errors, one for the toolbar title and
 * one for the list contents. Add and edit screens open as child fragments, and their results come
 * back to listeners registered under the same tags they are added with.
 */
package app.ui.weight

import addweight.AddWeightFragment
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.error.ApiError
import app.bundle.BundleUtils
import app.callbacks.ConnectFitCallback
import app.click.ViewBindListener
import app.daily.detail.DailyDetailAdapter
import app.data.health.DataPointViewDataModel
import app.databinding.ListToolbarBinding
import app.dialog.EventObserver
import app.media.addFragment
import app.weight.edit.EditWeightFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.daily.DailyDetailWeightViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The fragment is its own toolbar and popup click listener and the adapter's bind listener, so row
 * option buttons call bind and menu choices call onMenuItemClick.
 */
class DailyDetailWeightFragment :
    BaseHiltFragment<DailyDetailWeightViewModel, ListToolbarBinding>(),
    Toolbar.OnMenuItemClickListener,
    PopupMenu.OnMenuItemClickListener,
    ViewBindListener {
    private val dailyDetailWeightViewModel: DailyDetailWeightViewModel by viewModels()
    private lateinit var dailyDetailDataAdapter: DailyDetailAdapter
    /**
     * Holds the row popup that is open, so a menu choice or onPause can dismiss it; null when none
     * is open.
     */
    private var popupMenu: PopupMenu? = null

    override fun getLayoutId(): Int = R.layout.fragment_daily_detail_weight

    override fun getViewModel(): DailyDetailWeightViewModel = dailyDetailWeightViewModel

    override fun initViews() {
        // The key matches the tag the add screen is added under in onMenuItemClick, so its result
        // reaches ConnectFitCallback; the listener is dropped along with the view.
        childFragmentManager.setFragmentResultListener(
            "AddWeightFragment",
            viewLifecycleOwner,
            ConnectFitCallback(this),
        )

        // The key matches the tag used when adding EditWeightFragment, not that class's name.
        childFragmentManager.setFragmentResultListener(
            "EditWeightDataFragment",
            viewLifecycleOwner,
            RefreshResultListener(this, 0),
        )

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // onPause removes this listener and onResume sets it again.
        binding.toolbar.setNavigationOnClickListener(BackPressClickListener(this, 0))
        binding.toolbar.setOnMenuItemClickListener(this)

        dailyDetailDataAdapter = DailyDetailAdapter(this)
        binding.recyclerView.adapter = dailyDetailDataAdapter

        // A missing key reads as 0; without arguments no range is stored and no fetch starts here.
        arguments?.let {
            val startTime = it.getLong("KEY_START_TIME")
            val endTime = it.getLong("KEY_END_TIME")
            // The lambda ignores the previous state and replaces it whole.
            dailyDetailWeightViewModel.contentState.update {
                DailyDetailWeightTimeState(
                    startTime,
                    endTime,
                )
            }
            // Must run before reloadData so that a range ending today is fetched up to the current
            // second rather than its stored end.
            refreshEndTimeIfToday()
            reloadData()
        }
    }

    override fun onBackPressed() {
        // Reports to the parent, under this fragment's tag, whether the view model marks data as
        // loaded, so the parent can decide whether to refetch.
        this.setFragmentResult("DailyDetailWeightFragment", BundleUtils.toBundle(
                "KEY_NEED_REFRESH_DATA" to dailyDetailWeightViewModel.loaded,
            ))
    }

    override fun setupObservers() {
        binding.apply {
            executePendingBindings()
        }
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            dailyDetailWeightViewModel.uiState.collect { uiState ->
                uiState.exception?.let {
                    // Code 1 is shown with a localized delete network error text instead of its
                    // own message; any other error is shown as received.
                    when (it.code) {
                        1 -> {
                            val message = getString(R.string.delete_data_network_error_message)
                            showError(
                                ApiError.ErrorResult(
                                    message,
                                    -1,
                                ),
                            )
                        }
                        else -> {
                            showError(it)
                        }
                    }
                    dailyDetailWeightViewModel.handleEvent(null)
                }
                // Hide the loading indicator only after a short delay
                if (!uiState.isLoading) {
                    // Because delay suspends this collector, hiding the indicator lags 300 ms
                    // behind a finished load while showing it is immediate, and the next state
                    // waits until the delay ends.
                    delay(300)
                }
                showLoading(uiState.isLoading)
            }
        }

        scope.launch {
            dailyDetailWeightViewModel.contentState.collect { timeState ->
                val endTime =
                    try {
                        // Out-of-range epoch values make this throw; the catch leaves the title
                        // empty instead of crashing.
                        LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(timeState.endTime),
                            ZoneId.systemDefault(),
                        )
                    } catch (_: Exception) {
                        null
                    }
                val title =
                    if (endTime != null) {
                        val locale = Locale.JAPAN
                        try {
                            // With the Japanese locale, E prints the short Japanese weekday, and M
                            // and d are not zero-padded.
                            endTime.format(DateTimeFormatter.ofPattern("yyyy/M/d (E)", locale))
                        } catch (_: Exception) {
                            ""
                        }
                    } else {
                        ""
                    }
                binding.toolbar.setTitle(title)
            }
        }

        scope.launch {
            // The list is fed from dialogState's dataPoints, not from contentState.
            dailyDetailWeightViewModel.dialogState.collect { uiState ->
                dailyDetailDataAdapter.submitList(uiState.dataPoints)
            }
        }
    }

    /**
     * Reads the range when called, so an end-time refresh made just before is included.
     */
    fun reloadData() {
        val timeState = dailyDetailWeightViewModel.contentState.value
        dailyDetailWeightViewModel.fetchDataPoints(
            startTime = timeState.startTime,
            endTime = timeState.endTime,
        )
    }

    override fun observeLogout() {
        // Each event first moves a range that ends today up to now, then refetches.
        dailyDetailWeightViewModel.events.observe(this, EventObserver<Unit> {
            refreshEndTimeIfToday()
            reloadData()
        })
    }

    override fun bind(view: View, item: Any?) {
        when (view.id) {
            R.id.button_option -> {
                when (item) {
                    is DataPointViewDataModel -> {
                        // Stores the tapped row so the later edit and delete menu actions know
                        // which entry to act on.
                        dailyDetailWeightViewModel.weightChartMapper = item
                        popupMenu = null
                        val menu =
                            PopupMenu(requireContext(), view).apply {
                                inflate(R.menu.popup_daily_detail_data_menu)
                                setOnMenuItemClickListener(this@DailyDetailWeightFragment)
                            }
                        menu.show()
                        popupMenu = menu
                    }
                }
            }
        }
    }

    /**
     * Changes state only when the stored end falls on today's local date. Example: a range ending
     * today at 23:59:59 local time gets the current epoch second as its end, and the start is
     * kept.
     */
    fun refreshEndTimeIfToday() {
        val timeState = dailyDetailWeightViewModel.contentState.value

        val endDate =
            try {
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(timeState.endTime),
                    ZoneId.systemDefault(),
                ).toLocalDate()
            } catch (_: Exception) {
                null
            }

        // Logic: check if endDate is today, then update state
        if (endDate != null && endDate == LocalDate.now()) {
            val now = LocalDateTime.now()
            val nowEpochSecond =
                try {
                    now.atZone(ZoneId.systemDefault()).toEpochSecond()
                } catch (_: Exception) {
                    // If the conversion fails, the end becomes 0.
                    0L
                }
            dailyDetailWeightViewModel.contentState.update {
                DailyDetailWeightTimeState(
                    timeState.startTime,
                    nowEpochSecond,
                )
            }
        }
    }

    /**
     * Serves both the toolbar and the row popup; returns true for the three known items and false
     * for anything else.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.menu_item_daily_detail_data_add -> {
                popupMenu?.dismiss()
                // The range end is handed to the add screen as KEY_END_TIME.
                val currentEndTime: Long? = dailyDetailWeightViewModel.contentState.value.endTime
                childFragmentManager.addFragment(
                    R.id.container_daily_detail_weight,
                    AddWeightFragment().apply {
                        arguments = Bundle().apply {
                            if (currentEndTime != null) {
                                putLong("KEY_END_TIME", currentEndTime)
                            }
                        }
                    },
                    "AddWeightFragment",
                    FadeTransaction,
                )
                true
            }

            R.id.menu_item_daily_detail_data_edit -> {
                // If no row was selected, nothing opens, but the click is still reported as
                // handled.
                dailyDetailWeightViewModel.weightChartMapper?.let { item ->
                    popupMenu?.dismiss()
                    val fragmentManager = childFragmentManager
                    val weight = DataPointViewDataModel.getFloatField(item, "FIELD_WEIGHT")

                    val editFragment =
                        EditWeightFragment().apply {
                            arguments =
                                BundleUtils.toBundle(
                                    "KEY_ID" to item.id,
                                    "KEY_REGISTER_TIME" to item.timestamp,
                                    "KEY_WEIGHT" to weight,
                                )
                        }
                    fragmentManager.addFragment(
                        R.id.container_daily_detail_weight,
                        editFragment,
                        "EditWeightDataFragment",
                        transactionBuilder = FadeTransaction,
                    )
                }
                true
            }

            R.id.menu_item_daily_detail_data_delete -> {
                // Cancel is on the positive button with an empty handler that only closes the
                // dialog, and deletion runs through the negative button's listener; the dialog is
                // not cancelable, so one of the two must be picked.
                AlertDialogBuilder(requireContext(), 0)
                    .apply {
                        setCancelable(false)
                        setTitle(R.string.delete_data_confirmation)
                        setMessage(R.string.delete_data_confirmation_message)
                        setPositiveButton(R.string.cancel) { _, _ -> }
                        setNegativeButton(R.string.delete, DeleteWeightClickListener(this@DailyDetailWeightFragment))
                        show()
                    }
                true
            }

            else -> {
                false
            }
        }
    }

    private fun showError(apiError: ApiError) {
        // A modal dialog with a single OK button that shows the error's message.
        AlertDialogBuilder(requireContext(), 0)
            .apply {
                setCancelable(false)
                setMessage(apiError.message)
                setPositiveButton(R.string.ok) { _, _ -> }
                show()
            }
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Dismisses and forgets any open popup, and detaches the navigation click while paused.
     */
    override fun onPause() {
        super.onPause()
        popupMenu?.dismiss()
        popupMenu = null
        binding.toolbar.setNavigationOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setNavigationOnClickListener(BackPressClickListener(this, 0))
    }

    /**
     * Runs on each start, so going back to a range that ends today moves its end to the current
     * second; it does not refetch by itself.
     */
    override fun onStart() {
        super.onStart()
        refreshEndTimeIfToday()
    }
}
