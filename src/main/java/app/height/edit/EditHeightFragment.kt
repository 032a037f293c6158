package app.height.edit

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.databinding.EditHeightBinding
import app.dialog.BaseFragment2
import app.dialog.picker.DatePickerHelper
import app.dialog.picker.NumberPickerDialog
import app.dialog.picker.TimePickerHelper
import app.error.ApiError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.data.height.edit.EditHeightViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Edits one height record of the daily height screen: it is seeded from the arguments, changed
 * through the pickers into editInput, and saved from the toolbar menu. The result goes back under
 * "EditHeightDataFragment".
 */
class EditHeightFragment : BaseFragment2<EditHeightViewModel, EditHeightBinding>(),
    Toolbar.OnMenuItemClickListener {
    private var dialog: AlertDialog? = null

    // The getter takes another JVM name so that it does not clash with getViewModel() below.
    @get:JvmName("getEditHeightViewModel")
    val viewModel: EditHeightViewModel by viewModels()

    override fun getViewModel(): EditHeightViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_edit_height

    override fun initViews() {
        setClickListeners(binding.firstRow, binding.secondRow, binding.thirdRow)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.setNavigationOnClickListener(DismissClickListener(this))
        binding.toolbar.setOnMenuItemClickListener(this)
        arguments?.takeIf { viewModel.editInput.value.registerTime == null }?.let {
            val id = it.getString("KEY_ID")
            val registerTime = it.getLong("KEY_REGISTER_TIME")
            val height = it.getFloat("KEY_HEIGHT")
            viewModel.editInput.update { input ->
                input.copy(id = id, registerTime = registerTime, height = height)
            }
        }
    }

    override fun setupObservers() {
        binding.setViewModel(viewModel)
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.layout_edit_height_date -> {
                val registerDateTime = viewModel.editInput.value.registerTime?.toLocalDateTime() ?: return
                dialog = DatePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_date))
                    setMaxDate(LocalDate.now())
                    setDate(registerDateTime.toLocalDate())
                    setPositiveButton(getString(R.string.setup), RegisterDatePickedLambda(this@EditHeightFragment))
                    setNegativeButton(getString(R.string.cancel), DefaultCancelCallback)
                }.show()
            }

            R.id.layout_edit_height_time -> {
                val registerDateTime = viewModel.editInput.value.registerTime?.toLocalDateTime() ?: return
                dialog = TimePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_time))
                    // Times after now cannot be picked on today's date.
                    setMaxTime(
                        if (registerDateTime.toLocalDate().isEqual(LocalDate.now())) LocalTime.now() else LocalTime.MAX
                    )
                    setTime(registerDateTime.toLocalTime())
                    setPositiveButton(getString(R.string.setup), RegisterTimePickedLambda(this@EditHeightFragment))
                    setNegativeButton(getString(R.string.cancel), DefaultCallback)
                }.show()
            }

            R.id.layout_edit_height_value -> {
                dialog = NumberPickerDialog(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.height))
                    setUnit(getString(R.string.centimeter))
                    setDecimalVisible(9, true)
                    configureRange(1, 300)
                    setValue(viewModel.editInput.value.height ?: 170f)
                    setPositiveButton(getString(R.string.setup), HeightPickedLambda(this@EditHeightFragment))
                    setNegativeButton(getString(R.string.cancel), DefaultResetCallback)
                }.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
        dialog = null
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId != R.id.menu_item_edit_data_save) {
            return false
        }
        viewModel.editInput.value.apply {
            val height = this.height
            // A missing height gets the inline error, not a dialog.
            if (height == null) {
                binding.group.visibility = View.VISIBLE
                return true
            }
            val id = this.id
            val time = registerTime
            if (id == null || time == null || height < 0) {
                showError(ApiError.ErrorResult(getString(R.string.error_unknown), -1))
                return true
            }
            viewModel.saveHeight(id, time, height)
        }
        return true
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            viewModel.editState.collect {
                showLoading(it.isLoading)
                it.redirect?.let { ret ->
                    if (ret.redirect == -1) {
                        finishWithResult(ret.redirectObject as? Long)
                    }
                    viewModel.handleEvent(null)
                }
                it.exception?.let { exception ->
                    // Code 606 gets the fixed edit-data network message.
                    showError(
                        if (exception.code == 606) {
                            ApiError.ErrorResult(getString(R.string.edit_data_network_error_message), -1)
                        } else {
                            exception
                        }
                    )
                    viewModel.handleEvent(null)
                }
            }
        }
        scope.launch {
            viewModel.editInput.collect {
                val registerDateTime = it.registerTime?.toLocalDateTime()
                binding.titleText.text = registerDateTime?.format("yyyy/M/d (E)") ?: ""
                binding.valueText.text = registerDateTime?.format("H:mm") ?: ""
            }
        }
    }

    private fun showError(error: ApiError) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setMessage(error.message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog?.dismiss() }
            .show()
    }

    fun finishWithResult(refreshId: Long?) {
        // The daily screen reloads only when the save redirected with the saved time.
        setFragmentResult(
            "EditHeightDataFragment",
            bundleOf("KEY_NEED_REFRESH_DATA" to (refreshId != null))
        )
        activity?.onBackPressed()
    }
}

// Epoch seconds to local date-time, or null when out of range.
private fun Long.toLocalDateTime(): LocalDateTime? = try {
    LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())
} catch (e: Exception) {
    null
}

private fun LocalDateTime.format(pattern: String): String = try {
    format(DateTimeFormatter.ofPattern(pattern, Locale.JAPAN))
} catch (e: Exception) {
    ""
}
