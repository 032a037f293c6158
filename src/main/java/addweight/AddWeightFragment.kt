/*
 * Screen for recording one weight entry: it seeds a form with an initial epoch-second timestamp,
 * lets the user edit the date, time and weight through picker dialogs, and submits the entry
 * through the view model. Values from weightForm flow into the header texts, while uiState drives
 * the loading indicator, the error dialogs and the finish step. The save menu item reads the
 * current form and calls createWeight only when both weight and time are set. When uiState reports
 * redirect -1, the fragment posts a fragment result and then goes back. Open pickers are kept in
 * one field so that onPause can dismiss them.
 */
package addweight

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.error.ApiError
import app.bundle.BundleUtils
import app.click.SafeClickListener
import app.databinding.AddWeightBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.add.AddWeightViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.dialog.picker.DatePickerHelper
import app.dialog.picker.NumberPickerDialog
import app.dialog.picker.TimePickerHelper
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class AddWeightFragment : HiltFragment<AddWeightViewModel, AddWeightBinding>(),
    Toolbar.OnMenuItemClickListener {

    // The getter takes another JVM name so that it does not clash with getViewModel() below.
    @get:JvmName("getAddWeightViewModel")
    val viewModel: AddWeightViewModel by viewModels()

    /**
     * Returns the same lazily created instance as the viewModel property, so the base class and
     * this fragment share one view model.
     */
    override fun getViewModel(): AddWeightViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_add_weight

    /**
     * Starts two independent collectors in the given scope, and both run until that scope is
     * cancelled.
     */
    override suspend fun collectData(collectScope: CoroutineScope) {
        collectScope.launch {
            viewModel.uiState.collect { state ->
                showLoading(state.isLoading)
                // Only redirect -1 finishes the screen. Its redirectObject becomes the id when it
                // is a Long and null otherwise, and a null id sets the refresh flag to false.
                // handleEvent(null) runs for any non-null redirect, after that check.
                state.redirect?.apply {
                    if (redirect == -1) {
                        finishWithResult(redirectObject as? Long)
                    }
                    viewModel.handleEvent(null)
                }
                state.exception?.let {
                    // An exception with code 606 is shown with a fixed string resource and code -1
                    // in place of its own message; any other code is shown as it is.
                    if (it.code == 606) {
                        showError(
                            ApiError.ErrorResult(
                                getString(R.string.add_data_network_error_message),
                                -1
                            )
                        )
                    } else {
                        showError(it)
                    }
                    viewModel.handleEvent(null)
                }
            }
        }
        collectScope.launch {
            viewModel.weightForm.collect { form ->
                val dateTime = form.registerTime?.let {
                    try {
                        LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
                    } catch (exception: Exception) {
                        null
                    }
                }
                if (dateTime != null) {
                    // With the Japanese locale, the month and day have no leading zero and E gives
                    // the short weekday name.
                    binding.titleText.text = try {
                        dateTime.format(
                            DateTimeFormatter.ofPattern("yyyy/M/d (E)", Locale.JAPAN)
                        )
                    } catch (exception: Exception) {
                        ""
                    }

                    // unitText shows the time of day; because H is unpadded, 09:05 appears as
                    // 9:05.
                    binding.unitText.text = try {
                        dateTime.format(
                            DateTimeFormatter.ofPattern(
                                "H:mm",
                                Locale.JAPAN
                            )
                        )
                    } catch (exception: Exception) {
                        ""
                    }


                } else {
                    binding.titleText.text = DEFAULT_VALUE
                    binding.unitText.text = DEFAULT_VALUE
                }
            }
        }
    }

    /**
     * The result goes out under the request key AddWeightFragment, with KEY_NEED_REFRESH_DATA true
     * only for a non-null id, before the back press removes this screen.
     */
    fun finishWithResult(id: Long?) {
        val result =
            BundleUtils.toBundle("KEY_NEED_REFRESH_DATA" to (id != null))
        setFragmentResult(
            "AddWeightFragment", result
        )
        this.activity?.onBackPressed()
    }

    companion object {

        const val DEFAULT_FLAG = 0
        private const val DEFAULT_VALUE = ""
        private const val DEFAULT_WEIGHT = 70.0f
    }

    /**
     * Holds the currently shown picker so that onPause can dismiss it. Each new picker overwrites
     * this reference.
     */
    private var dialog: AlertDialog? = null
    override fun initViews() {
        val views = arrayOf<View>(
            binding.layoutAddWeightDate,
            binding.layoutAddWeightTime,
            binding.layoutAddWeightValue
        )
        // These three rows are the views that onSafeClick handles by id.
        this.setClickListeners(*views)

        // Because it is tied to viewLifecycleOwner, the callback is removed once the view's
        // lifecycle is destroyed.
        this.activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.apply {
            setNavigationOnClickListener { activity?.onBackPressed() }
            setOnMenuItemClickListener(this@AddWeightFragment)
        }

        // The containsKey check matters because Bundle.getLong returns 0 for a missing key, which
        // would otherwise be read as the epoch start.
        val endTimestamp: LocalDateTime? = arguments?.takeIf { it.containsKey(
            "KEY_END_TIME") }?.getLong("KEY_END_TIME")?.let { ts ->
            try {
                LocalDateTime.ofInstant(Instant.ofEpochSecond(ts), ZoneId.systemDefault())
            } catch ( ex: Exception ) {
                null
            }
        }

        // The end date (if given) combined with the current time of day
        val initialTimestamp: Long = (endTimestamp?.with(LocalTime.now()) ?: LocalDateTime.now())
            .truncatedTo(ChronoUnit.MINUTES)
            .run {
                // For example, with an end date and a current time of 14:37:52, the result is that
                // date at 14:37:00 in seconds. If the zone conversion throws, 0 is used.
                try {
                    atZone(ZoneId.systemDefault()).toEpochSecond()
                } catch ( ex: Exception ) {
                    0L
                }
            }

        // This is the only place in this fragment that seeds the time; the pickers later read it
        // back from weightForm.
        viewModel.setTimestamp(initialTimestamp)
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch, so only OK closes it. It is
     * not stored in dialog, so onPause leaves it open.
     */
    fun showError(error: ApiError) {
        AlertDialogBuilder(requireContext(), 0).apply {
            setCancelable(false)
            setMessage(error.message)
            setPositiveButton(
                R.string.ok
            ) { dialog, _ -> dialog.dismiss() }
        }.show()
    }

    override fun setupObservers() {
        // The binding starts at 70 before the user picks a weight.
        binding.setWeight(DEFAULT_WEIGHT)
        binding.setViewModel(viewModel)

    }

    /**
     * Clears the toolbar listeners while paused; onResume puts them back, so menu and navigation
     * taps only act while resumed.
     */
    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
        dialog = null
        binding.toolbar.setNavigationOnClickListener(null)
        binding.toolbar.setOnMenuItemClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_item_add_data_save -> {
                val form = viewModel.weightForm.value
                val weight = form.weight
                // A missing weight only reveals weightGroup and sends nothing, yet the item still
                // counts as handled.
                if (weight == null) {
                    binding.weightGroup.visibility = View.VISIBLE
                } else {
                    val registerTime = form.registerTime
                    if (registerTime != null) {
                        viewModel.createWeight(registerTime, weight)
                    } else {
                        showError(
                            ApiError.ErrorResult(
                                getString(R.string.error_unknown),
                                -1
                            )
                        )
                    }
                }
                return true
            }

            else -> {
                return false
            }
        }
    }

    override fun onSafeClick(view: View) {
        when(view.id) {
            R.id.layout_add_weight_date -> {

                // The date picker opens only when registerTime converts; otherwise the tap does
                // nothing.
                val dateTime: LocalDateTime? = viewModel.weightForm.value.registerTime?.let { ts ->
                    try {
                        LocalDateTime.ofInstant(Instant.ofEpochSecond(ts), ZoneId.systemDefault())
                    } catch (e: Exception) {
                        null
                    }
                }

                if ( dateTime != null ) {
                    dialog = DatePickerHelper(this)
                        .apply {
                            disableCancel()
                            setTitle(getString(R.string.select_date))
                            // Capping the date at today keeps future days out of the picker.
                            setMaxDate(LocalDate.now())
                            setDate(dateTime.toLocalDate())
                            setPositiveButton(getString(R.string.setup), SetDateLambda(this@AddWeightFragment))
                            setNegativeButton(getString(R.string.cancel), CancelCallback)
                        }.show()
                }
            }
            R.id.layout_add_weight_time -> {
                val dateTime = viewModel.weightForm.value.registerTime?.let { ts ->
                    try {
                        LocalDateTime.ofInstant(Instant.ofEpochSecond(ts), ZoneId.systemDefault())
                    } catch (ex: Exception ) {
                        null
                    }
                }
                if (dateTime != null) {
                    dialog = TimePickerHelper(this)
                        .apply {
                            disableCancel()
                            setTitle(getString(R.string.select_time))
                            // On today the latest selectable time is now; on earlier days it is
                            // LocalTime.MAX, 23:59:59.999999999.
                            setMaxTime(if (dateTime.toLocalDate().isEqual(LocalDate.now())) LocalTime.now() else LocalTime.MAX )
                            setTime(dateTime.toLocalTime())
                            setPositiveButton(getString(R.string.setup), SetTimeLambda(this@AddWeightFragment))
                            setNegativeButton(getString(R.string.cancel), DismissCallback)
                        }.show()
                }
            }
            R.id.layout_add_weight_value -> {
                // Unlike the date and time pickers, this one always opens, starting at 70 when no
                // weight is set, with range bounds 1 and 450.
                dialog = NumberPickerDialog(this)
                    .apply {
                        disableCancel()
                        setTitle(getString(R.string.weight))
                        setUnit(getString(R.string.kilogram))
                        setDecimalVisible(9, true)
                        configureRange(1, 450, true)
                        setValue(viewModel.weightForm.value.weight ?: DEFAULT_WEIGHT )
                        setPositiveButton(getString(R.string.setup), SetWeightLambda(this@AddWeightFragment))
                        setNegativeButton(getString(R.string.cancel), ConfirmCallback)
                    }.show()
            }
        }
    }

}
