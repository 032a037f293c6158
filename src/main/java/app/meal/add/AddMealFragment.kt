/*
 * Screen for recording one meal: the user picks a meal type and day, searches for and selects
 * dishes or marks the meal as skipped, can start dish analysis from a camera or gallery photo, and
 * saves through AddMealViewModel. initViews wires the listeners and launchers, then seeds
 * registerTimeState with a time from the arguments (or now) and the meal type whose hour range
 * holds the current hour. collectData and setupObservers turn the view model's flows and events
 * into UI. Clicks mostly write back into those same StateFlows, so the UI is redrawn by the
 * collectors rather than set directly. The popup and dialog handles are shared state, and in this
 * file every path that opens one calls dismissDialogs first. Closing clears the photo cache, may
 * publish the register time as a fragment result, and pops the back stack.
 */
package app.meal.add

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import analysis.AnalyzeDishFragment
import app.health.model.TrackingUser
import app.sleeptime.edit.OnClickDispatcher
import app.click.ViewBindListener
import app.databinding.AddMealBinding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.dialog.picker.DatePickerHelper
import app.dish.detail.DetailDishFragment
import app.error.ApiError
import app.dialog.EventObserver
import app.logging.LogHub
import meal.MealType
import app.media.hideKeyboard
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.media.replaceFragment
import healthcheck2.RegisterResultListener
import healthcheck2.ImageSelectResultListener
import app.viewdata.DishListItem
import app.widget.SnackbarBuilder
import app.analytics.AnalyticsTracker
import app.viewdata.AddDishItem
import app.viewdata.DishNoDataViewDataModel
import app.viewdata.DishTitleViewDataModel
import app.viewdata.DishViewDataModel
import com.google.android.material.snackbar.BaseTransientBottomBar
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.add.AddMealViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Acts as its own toolbar and popup menu listener (onMenuItemClick) and as the ViewBindListener
 * for adapter rows (bind). Through its HiltSheetFragment base it supplies the layout, view model,
 * view setup, observers, flow collection, permission callbacks and back-press callback.
 */
class AddMealFragment :
    HiltSheetFragment<AddMealViewModel, AddMealBinding>(),
    Toolbar.OnMenuItemClickListener,
    ViewBindListener,
    PopupMenu.OnMenuItemClickListener {
    companion object {
        @JvmField
        val REQUEST_NONE: Int = 0
    }

    /**
     * Both launchers are lateinit and assigned in initViews, so using them before the view is set
     * up throws. The camera launcher writes into the URI stored in viewModel.photoUri, and its
     * result goes to AddMealPhotoPermissionListener.
     */
    lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    lateinit var pickVisualMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Created in initViews with this fragment as its bind listener. It only receives whole lists,
     * which the selectedDishesState collector submits.
     */
    lateinit var addDishAdapter: AddDishAdapter
    /**
     * At most one handle is set per kind. dismissDialogs closes each one and sets it back to null.
     */
    var popupMenu: PopupMenu? = null
    var pickerDialog: AlertDialog? = null
    var alertDialog: AlertDialog? = null

    /**
     * Without the rename, the property getter would compile to getViewModel() and clash on the JVM
     * with the getViewModel() override below.
     */
    @get:JvmName("getAddMealViewModel")
    val viewModel: AddMealViewModel by viewModels()

    override fun getViewModel(): AddMealViewModel = viewModel

    /**
     * Activity-scoped, so it is shared with other screens of the same activity. Only its
     * userInfoState is read here, to get the birthday.
     */
    val mainViewModelLazy by activityViewModels<MainViewModel>()

    val cameraPermission: String = Manifest.permission.CAMERA

    /**
     * Enabled from the start, and also called directly by the toolbar navigation button. The user
     * is only asked to confirm when something would be lost, that is the skip box is checked or at
     * least one dish is selected. Otherwise the screen closes with a null time, so no fragment
     * result is sent.
     */
    val backPressedCallback2 =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.registerTimeState.value.skipMeal ||
                    viewModel.selectedDishesState.value.currentSelectedDishes
                        .isNotEmpty()
                ) {
                    dismissDialogs()

                    alertDialog =
                        AlertDialogBuilder(requireContext(), 0).apply {
                            setCancelable(false)
                            setTitle(R.string.confirmation)
                            setMessage(R.string.confirmation_leaving_add_meal_screen_message)
                            setPositiveButton(R.string.stop_add_meal, AddMealDialogClickListener(0, this@AddMealFragment))
                            setNegativeButton(R.string.keep_on, SheetDismissListener())
                        }.show()
                } else {
                    closeWithRegisterTime(null)
                }
            }
        }

    /**
     * Receives results from both DetailDishFragment and AnalyzeDishFragment. The dish is read
     * under KEY_SELECTED_DISH with the type-safe getParcelable on API 33 and above and the
     * deprecated form below. An absent key or null parcel leaves everything unchanged. Choosing a
     * dish unchecks the skip box first, because a skipped meal and a meal with dishes exclude each
     * other.
     */
    fun onSelectedDishResult(
        requestKey: String,
        bundle: Bundle,
    ) {
        val dish: DishViewDataModel? =
            if (bundle.containsKey("KEY_SELECTED_DISH")) {
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("KEY_SELECTED_DISH", DishViewDataModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("KEY_SELECTED_DISH")
                }
            } else {
                null
            }

        dish?.run {
            binding.checkBoxSkipMeal.isChecked = false
            this@AddMealFragment.viewModel.updateSelectedDish(this)
        }
    }

    /**
     * Starts four independent collectors in the given scope; each one redraws only its own part of
     * the screen.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // Each emission updates the loading indicator. A pending redirect or exception is
            // acted on, then viewModel.handleEvent(null) is called.
            viewModel.addMealState.collect {
                showLoading(it.isLoading)

                it.redirect?.run {
                    // Only redirect -1 closes the screen. When redirectObject is true the current
                    // register time is handed to closeWithRegisterTime, so the caller gets the
                    // time back as a result. Any other value closes without a result.
                    if (this.redirect == -1) {
                        if (redirectObject as? Boolean == true) {
                            closeWithRegisterTime(
                                this@AddMealFragment.viewModel.registerTimeState.value.registerTime,
                            )
                        } else {
                            closeWithRegisterTime(null)
                        }
                    }

                    viewModel.handleEvent(null)
                }

                it.exception?.run {
                    // The network case replaces the server message with a local string and code
                    // -1. Unknown codes show the ApiError's own message.
                    when (this.code) {
                        // Network error
                        607 -> {
                            val errorMessage = getString(R.string.add_data_network_error_message)
                            showErrorDialog(ApiError.ErrorResult(errorMessage, -1))
                        }

                        // Meal registration limit exceeded
                        1002 -> {
                            showSnackbar(getString(R.string.add_meal_limit_exceeded_error_message))
                        }

                        else -> {
                            showErrorDialog(this)
                        }
                    }

                    viewModel.handleEvent(null)
                }
            }
        }

        scope.launch {
            // A null meal type clears the button text and passes 0 as the start drawable, which
            // means no icon. The drop-down arrow is always drawn at the end.
            viewModel.registerTimeState.collect {
                val mealType = it.mealType
                binding.buttonAddMealType.apply {
                    if (mealType != null) {
                        setText(mealType.resId)
                    } else {
                        text = null
                    }
                }

                val icon =
                    when (it.mealType) {
                        MealType.BREAKFAST -> R.drawable.ic_breakfast_small
                        MealType.LUNCH -> R.drawable.ic_lunch_small
                        MealType.DINNER -> R.drawable.ic_dinner_small
                        MealType.SNACK -> R.drawable.ic_snack_small
                        else -> 0
                    }

                binding.buttonAddMealType
                    .setCompoundDrawablesWithIntrinsicBounds(
                        icon,
                        0,
                        R.drawable.ic_arrow_drop_down,
                        0,
                    )

                // registerTime is in epoch seconds and is shown in the device's zone. Seconds
                // beyond Instant's range throw, so they count as no time, which blanks the date
                // and disables both day arrows.
                val registerTime: LocalDateTime? =
                    it.registerTime?.let { time ->
                        try {
                            LocalDateTime.ofInstant(
                                Instant.ofEpochSecond(time),
                                ZoneId.systemDefault(),
                            )
                        } catch (_: Exception) {
                            null
                        }
                    }

                if (registerTime != null) {
                    // Shows year/month/day without zero padding, followed by the short weekday
                    // name in Japanese.
                    binding.buttonAddMealDate.text =
                        registerTime.format(
                            DateTimeFormatter.ofPattern("yyyy/M/d (E)", Locale.JAPAN),
                        )

                    // The birthday must match yyyy/M/d. If it is missing or cannot be parsed, the
                    // minimum is null and the previous-day arrow stays disabled.
                    val minDate: LocalDate? = it.birthday?.let { birthday ->
                        try {
                            LocalDate.parse(birthday, DateTimeFormatter.ofPattern("yyyy/M/d", Locale.getDefault()))
                        } catch (_: Exception) {
                            null
                        }
                    }

                    // Both bounds are strict. On the birthday itself the previous arrow is off,
                    // and on today the next arrow is off, so stepping by day can never leave the
                    // birthday-to-today range.
                    binding.buttonAddMealPreviousDate.isEnabled =
                        minDate != null && registerTime.toLocalDate().isAfter(minDate)
                    binding.buttonAddMealNextDate.isEnabled = registerTime.toLocalDate().isBefore(LocalDate.now())
                } else {
                    binding.buttonAddMealDate.apply {
                        text = null
                    }
                    binding.buttonAddMealPreviousDate.isEnabled = false
                    binding.buttonAddMealNextDate.isEnabled = false
                }
            }
        }

        scope.launch {
            // While a search runs, the list is only the AddDishItem row. Otherwise it is built as:
            // the selection header, the selected dishes (only when expanded and non-empty), then
            // one section. searchDishes == null means no search was made, so the section shows
            // recent dishes. An empty list means a search found nothing. For example, with 2
            // selected dishes expanded and a search with no hits, the list holds 5 rows: header, 2
            // dishes, search title, no-data row.
            viewModel.selectedDishesState.collect { state ->
                val list = ArrayList<DishListItem>()
                when (state.isSearching) {
                    true -> {
                        list.add(AddDishItem)
                        addDishAdapter.submitList(list)
                    }

                    false -> {
                        val addDishTitle = getString(R.string.add_dish_title)
                        // The same string resource is read twice, once with the selected count as
                        // a format argument and once without. The header row gets both texts.
                        val selectedAddDishTitle = getString(R.string.add_dish_title, state.currentSelectedDishes.size)
                        val isExpanded = state.currentSelectedDishes.isNotEmpty() && state.expanded
                        list.add(
                            DishTitleViewDataModel(
                                selectedAddDishTitle,
                                addDishTitle,
                                isExpanded,
                                true,
                                state.currentSelectedDishes.isNotEmpty(),
                            ),
                        )

                        if (state.currentSelectedDishes.isNotEmpty() && state.expanded) {
                            list.addAll(state.currentSelectedDishes)
                        }

                        val searchDishes = state.searchDishes
                        if (searchDishes != null) {
                            if (searchDishes.isNotEmpty()) {
                                val count = searchDishes.size
                                val title1 =
                                    getString(
                                        R.string.search_dish_result_title,
                                        count,
                                    )
                                val title2 = getString(R.string.search_dish_result_title)
                                list.add(
                                    DishTitleViewDataModel(
                                        title1,
                                        title2,
                                    ),
                                )

                                list.addAll(searchDishes)
                            } else {
                                list.add(
                                    DishTitleViewDataModel(
                                        getString(R.string.search_dish_title),
                                    ),
                                )

                                list.add(
                                    DishNoDataViewDataModel(
                                        getString(R.string.search_dish_no_data_message),
                                    ),
                                )
                            }
                        } else {
                            list.add(
                                DishTitleViewDataModel(
                                    getString(R.string.recently_dish_title),
                                ),
                            )

                            val recentlyDishes = state.recentlyDishes
                            if (!recentlyDishes.isNullOrEmpty()) {
                                list.addAll(recentlyDishes)
                            } else {
                                list.add(
                                    DishNoDataViewDataModel(
                                        getString(R.string.recently_dish_no_data_message),
                                    ),
                                )
                            }
                        }

                        addDishAdapter.submitList(list)
                    }
                }
            }
        }

        scope.launch {
            // Copies the birthday into registerTimeState. Because that state is collected above,
            // the day-arrow limits are recomputed whenever user info arrives or changes.
            mainViewModelLazy.userInfoState.collect { state ->
                val birthday = state.userInfo?.birthday
                viewModel.registerTimeState.update {
                    it.copy(birthday = birthday)
                }
            }
        }
    }

    /**
     * All events are observed on viewLifecycleOwner through EventObserver, so observers are
     * removed with the view.
     */
    override fun setupObservers() {
        bindViewModel()

        viewModel.mealSavedEvent.observe(
            viewLifecycleOwner,
            EventObserver<Unit> {
                // After a save the list jumps back to its first row.
                binding.recyclerAddMealDishList.scrollToPosition(0)
            },
        )

        viewModel.skipMealEvent.observe(
            viewLifecycleOwner,
            EventObserver<Boolean> {
                // true asks for confirmation with a non-cancelable dialog; false saves at once.
                if (it) {
                    dismissDialogs()
                    alertDialog =
                        AlertDialogBuilder(requireContext(), 0).apply {
                            setCancelable(false)
                            setTitle(R.string.confirmation)
                            setMessage(R.string.confirmation_skip_meal_message)
                            setPositiveButton(R.string.change, AddMealDismissListener(this@AddMealFragment))
                            setNegativeButton(R.string.cancel, SheetDismissListener())
                        }.show()
                } else {
                    saveMeal()
                }
            },
        )

        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            EventObserver<Unit> {
                // Any error event drops the cached photo files.
                clearImageCache()
            },
        )

        viewModel.recentDishesEvent.observe(
            viewLifecycleOwner,
            EventObserver { events: List<TrackingUser> ->
                events.forEach { event ->
                    val eventName = event.eventName
                    // Events without a name are skipped. A null result becomes an empty string,
                    // which JSONObject rejects; that exception, like any malformed JSON, is logged
                    // and the loop goes on to the next event.
                    if (!eventName.isNullOrEmpty()) {
                        val jsonString = event.result ?: ""
                        try {
                            AnalyticsTracker.logEvent(eventName, JSONObject(jsonString))
                        } catch (e: Exception) {
                            LogHub.instance.logException(e)
                        }
                    }
                }
            },
        )
    }

    override fun onPermissionsGranted(
        requestKey: String?,
        permissions: Set<String>,
    ) {
        // Only the camera request key counts, and the permission is checked again before the
        // camera opens.
        if (requestKey == "START_CAMERA_REQUEST_KEY" &&
            isPermissionGranted(cameraPermission)
        ) {
            dismissDialogs()
            val context = requireContext()
            // The target file gets a unique name from the current milliseconds and is placed under
            // cacheDir/images, which clearImageCache deletes. FileProvider turns it into a content
            // URI under the authority packageName + ".provider", so the camera app can write into
            // it. If this fails, the error is logged and photoUri becomes null.
            viewModel.photoUri =
                try {
                    val directory = File(context.cacheDir, "images")
                    directory.mkdirs()
                    val file = File(directory, "images_" + System.currentTimeMillis() + ".jpg")
                    FileProvider.getUriForFile(context, context.packageName + ".provider", file)
                } catch (e: Exception) {
                    LogHub.instance.logException(e)
                    null
                }
            takePictureLauncher.launch(viewModel.photoUri)
        }
    }

    /**
     * A denied permission only means the camera is not opened.
     */
    override fun onPermissionsDenied(
        requestKey: String?,
        permissions: Set<String>,
    ) {
    }

    override fun getLayoutId() = R.layout.fragment_add_meal

    fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    /**
     * The six buttons are passed to setClickListeners; their ids are handled in onSafeClick.
     */
    override fun initViews() {
        val buttons =
            arrayOf<View>(
                binding.buttonAddMealType,
                binding.buttonAddMealDate,
                binding.buttonAddMealPreviousDate,
                binding.buttonAddMealNextDate,
                binding.buttonAddMealClearText,
                binding.buttonAddMealSelectPhoto,
            )
        setClickListeners(*buttons)

        // The request keys match the tags the child fragments are added with in bind and
        // showAnalyzeDishFragment.
        childFragmentManager.setFragmentResultListener(
            "DetailDishFragment",
            viewLifecycleOwner,
        ) { requestKey, bundle ->
            onSelectedDishResult(requestKey, bundle)
        }

        // A single analysis result is handled twice: once as a possible selected dish, and once by
        // ImageSelectResultListener with the value 1.
        childFragmentManager.setFragmentResultListener(
            "AnalyzeDishFragment",
            viewLifecycleOwner,
        ) { requestKey, bundle ->
            onSelectedDishResult(requestKey, bundle)
            // The analysis screen may also ask to take another photo.
            ImageSelectResultListener(this, 1).onFragmentResult(requestKey, bundle)
        }

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view never has two callbacks.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback2,
        )

        binding.toolbarAddMeal.setNavigationOnClickListener { backPressedCallback2.handleOnBackPressed() }
        binding.toolbarAddMeal.setOnMenuItemClickListener(this)
        // The clear button is only visible while the search field has text.
        binding.editTextAddMealSearchDish.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    binding.buttonAddMealClearText.visibility =
                        if (s.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )

        binding.editTextAddMealSearchDish.setOnEditorActionListener(AddMealSearchActionListener(this))
        binding.checkBoxSkipMeal.addOnCheckedStateChangedListener(AddMealCheckBoxListener(this))

        addDishAdapter = AddDishAdapter(this)
        binding.recyclerAddMealDishList.adapter = addDishAdapter

        // registerForActivityResult must be called before the fragment reaches STARTED; a later
        // call throws.
        takePictureLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            AddMealPhotoPermissionListener(this),
        )

        pickVisualMediaLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            RegisterResultListener(this),
        )

        // The start time comes from the KEY_MEAL_REGISTER_TIME argument in epoch seconds. If it is
        // missing or out of range, the current time is used.
        val mealRegisterTime =
            arguments?.takeIf { it.containsKey("KEY_MEAL_REGISTER_TIME") }?.getLong(
                "KEY_MEAL_REGISTER_TIME",
            )
                ?.let {
                    try {
                        LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(it),
                            ZoneId.systemDefault(),
                        )
                    } catch (_: Exception) {
                        null
                    }
                } ?: LocalDateTime.now()

        // Meal type whose time range contains the current hour
        val hour = LocalTime.now().hour
        // Both hour bounds are inclusive, and the first MealType in declaration order wins. An
        // hour on a shared boundary therefore goes to the earlier type, and an hour that matches
        // no range gives a null type.
        val mealType =
            MealType.values().firstOrNull { type ->
                type.durations.any { (startHour, endHour) ->
                    hour in startHour..endHour
                }
            }

        // The conversion back to epoch seconds falls back to 0 if it throws.
        val registerTime =
            try {
                mealRegisterTime.atZone(ZoneId.systemDefault()).toEpochSecond()
            } catch (_: Exception) {
                0L
            }

        viewModel.registerTimeState.update {
            it.copy(
                registerTime = registerTime,
                mealType = mealType,
            )
        }

        // Launched in viewModelScope, so loading continues across view recreation and stops only
        // when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.addMealSuggestionsLoader()
        }
    }

    /**
     * The base class reads the same callback instance that initViews registers.
     */
    override val backPressedCallback: OnBackPressedCallback get() = backPressedCallback2

    /**
     * Open dialogs are closed, and listeners that point back to this fragment are removed from the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialogs()

        binding.toolbarAddMeal.setNavigationOnClickListener(null)
        binding.toolbarAddMeal.setOnMenuItemClickListener(null)
        binding.checkBoxSkipMeal.clearOnCheckedStateChangedListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the register time goes into the view model's SavedStateHandle, under
        // KEY_REGISTER_TIME.
        viewModel.savedStateHandle["KEY_REGISTER_TIME"] =
            viewModel.registerTimeState.value.registerTime
    }

    override fun bind(
        v: View,
        item: Any?,
    ) {
        // v is the clicked view inside an adapter row, and item is that row's data.
        when (v.id) {
            R.id.layout_add_dish -> {
                if (item is DishViewDataModel) {
                    dismissDialogs()
                    // The chosen dish goes to DetailDishFragment inside the screen's own
                    // container. Its result comes back through the "DetailDishFragment" listener
                    // set in initViews.
                    childFragmentManager.replaceFragment(
                        containerId = R.id.container_add_meal,
                        fragment =
                            DetailDishFragment().apply {
                                arguments =
                                    bundleOf(
                                        "KEY_SELECTED_DISH" to item,
                                    )
                            },
                        tag = "DetailDishFragment",
                        transactionBuilder = addMealAnimLambda2,
                    )
                }
            }

            R.id.button_add_dish_expand -> {
                // The value is read before the update, so one tap flips the expanded state exactly
                // once.
                val expanded = !viewModel.selectedDishesState.value.expanded
                viewModel.selectedDishesState.update {
                    it.copy(expanded = expanded)
                }
            }

            // Selection is kept consistent across three lists by dish id. Selected dishes carry
            // ratio 0.0 and isSelected = true. Deselected ones fall back to ratio 100.0. All three
            // lists are written in a single update, so
            // collectors never see them half-changed.
            R.id.button_add_dish_select -> {
                if (item is DishViewDataModel) {
                    val dishId = item.id
                    val state = viewModel.selectedDishesState
                    // item.isSelected is the state before the tap. Deselecting dish 7 removes it
                    // from the selected list and resets its copies in the recent and search lists
                    // wherever id 7 appears. A list that is null or lacks the id is left as it is.
                    if (item.isSelected) {
                        val currentSelectedDishes = state.value.currentSelectedDishes.toMutableList()
                        val recentlyDishes = state.value.recentlyDishes?.toMutableList()
                        val searchDishes = state.value.searchDishes?.toMutableList()

                        val currentIndex = currentSelectedDishes.indexOfFirst { it.id == dishId }
                        val recentlyIndex = recentlyDishes?.indexOfFirst { it.id == dishId }
                        val searchIndex = searchDishes?.indexOfFirst { it.id == dishId }

                        if (currentIndex > -1) {
                            currentSelectedDishes.removeAt(currentIndex)
                        }
                        if (recentlyDishes != null && recentlyIndex != null && recentlyIndex > -1) {
                            recentlyDishes[recentlyIndex] =
                                recentlyDishes[recentlyIndex].copy(ratio = 100.0, isSelected = false)
                        }
                        if (searchDishes != null && searchIndex != null && searchIndex > -1) {
                            searchDishes[searchIndex] =
                                searchDishes[searchIndex].copy(ratio = 100.0, isSelected = false)
                        }

                        state.update {
                            it.copy(
                                currentSelectedDishes = currentSelectedDishes,
                                recentlyDishes = recentlyDishes,
                                searchDishes = searchDishes,
                            )
                        }
                    } else {
                        // Picking a dish turns off meal skipping, as onSelectedDishResult does.
                        binding.checkBoxSkipMeal.isChecked = false

                        val currentSelectedDishes = state.value.currentSelectedDishes.toMutableList()
                        val recentlyDishes = state.value.recentlyDishes?.toMutableList()
                        val searchDishes = state.value.searchDishes?.toMutableList()

                        val currentIndex = currentSelectedDishes.indexOfFirst { it.id == dishId }
                        val recentlyIndex = recentlyDishes?.indexOfFirst { it.id == dishId }
                        val searchIndex = searchDishes?.indexOfFirst { it.id == dishId }

                        // Any existing copy is removed before the new one is appended, so a dish
                        // appears at most once and moves to the end. For example, selected [A, B]
                        // plus a tap on C gives [A, B, C].
                        if (currentIndex > -1) {
                            currentSelectedDishes.removeAt(currentIndex)
                        }
                        currentSelectedDishes.add(item.copy(ratio = 0.0, isSelected = true))
                        if (recentlyDishes != null && recentlyIndex != null && recentlyIndex > -1) {
                            recentlyDishes[recentlyIndex] =
                                recentlyDishes[recentlyIndex].copy(ratio = 0.0, isSelected = true)
                        }
                        if (searchDishes != null && searchIndex != null && searchIndex > -1) {
                            searchDishes[searchIndex] =
                                searchDishes[searchIndex].copy(ratio = 0.0, isSelected = true)
                        }

                        state.update {
                            it.copy(
                                currentSelectedDishes = currentSelectedDishes,
                                recentlyDishes = recentlyDishes,
                                searchDishes = searchDishes,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles both the toolbar menu and the photo popup. Returns true for the ids it knows and
     * false otherwise, so other ids go on to the framework's default handling.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_item_add_meal_save -> {
                // A skipped meal is not saved from here. With a meal type and time present, the
                // day (yyyy-MM-dd in the device zone) and the meal type's value go to
                // addMealFetchJob. A missing type or time does nothing.
                if (viewModel.registerTimeState.value.skipMeal) {
                    val registerTimeState = viewModel.registerTimeState.value

                    if (registerTimeState.mealType != null &&
                        registerTimeState.registerTime != null
                    ) {
                        val registerDateTime =
                            try {
                                LocalDateTime.ofInstant(
                                    Instant.ofEpochSecond(registerTimeState.registerTime),
                                    ZoneId.systemDefault(),
                                )
                            } catch (_: Exception) {
                                null
                            }

                        val registerTimeText =
                            registerDateTime?.let {
                                try {
                                    it.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))
                                } catch (_: Exception) {
                                    ""
                                }
                            }

                        if (registerTimeText != null) {
                            val mealType = registerTimeState.mealType.value

                            viewModel.viewModelScope.launch { viewModel.addMealFetchJob(registerTimeText, mealType) }
                        }
                    }
                } else {
                    saveMeal()
                }
            }

            R.id.menu_item_select_photo_gallery -> {
                launchMediaPicker()
            }

            R.id.menu_item_select_photo_camera -> {
                val rationaleTitle = getString(R.string.request_camera_permission_title)
                val rationale = getString(R.string.request_camera_permission_message)

                // The base class shows the rationale if needed. A grant comes back to
                // onPermissionsGranted with this key.
                requestPermissions(
                    requestKey = "START_CAMERA_REQUEST_KEY",
                    permission = cameraPermission,
                    rationaleTitle = rationaleTitle,
                    rationaleMessage = rationale,
                )
            }

            else -> {
                return false
            }
        }

        return true
    }

    override fun onSafeClick(v: View) {
        when (v.id) {
            R.id.button_add_meal_type -> {
                dismissDialogs()

                // ALL is not offered as a choice. The current type's ordinal is used as the
                // checked position, and -1 leaves no row checked.
                val mealTypes =
                    MealType
                        .values()
                        .filter {
                            it != MealType.ALL
                        }.toTypedArray()

                val mealTypeNames =
                    mealTypes
                        .map {
                            getString(it.resId)
                        }.toTypedArray()

                val current = viewModel.registerTimeState.value.mealType

                val currentIndex = current?.ordinal ?: -1

                val alert =
                    AlertDialogBuilder(
                        requireContext(),
                        R.style.ThemeOverlay_MyApp_MaterialAlertDialog_SingleChoiceItems,
                    ).apply {
                        setCancelable(false)
                        setTitle(R.string.meal_type)
                        setSingleChoiceItems(
                            mealTypeNames,
                            currentIndex,
                            SheetDismissListener(),
                        )
                        setPositiveButton(
                            R.string.setup,
                            AddMealMealTypeListener(this@AddMealFragment),
                        )
                        setNegativeButton(
                            R.string.cancel,
                            SheetDismissListener(),
                        )
                    }.show()

                // The list view only exists once show() has built the dialog, so the divider is
                // set afterwards.
                alert.listView.apply {
                    divider = requireContext().getDrawable(R.drawable.bg_item_meal_type_divider)
                }

                pickerDialog = alert
            }

            R.id.button_add_meal_date -> {
                dismissDialogs()

                // Without a valid register time the picker is not opened at all.
                val currentDateLong =
                    viewModel.registerTimeState.value.registerTime
                        ?: return

                val currentDate =
                    try {
                        LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(currentDateLong),
                            ZoneId.systemDefault(),
                        )
                    } catch (_: Exception) {
                        null
                    } ?: return

                val pickerHelper = DatePickerHelper(this)
                pickerHelper.disableCancel()
                pickerHelper.setTitle(getString(R.string.select_date))

                val minDate: LocalDate? =
                    viewModel.registerTimeState.value.birthday?.let { birthday ->
                        try {
                            LocalDate.parse(birthday, DateTimeFormatter.ofPattern("yyyy/M/d", Locale.getDefault()))
                        } catch (_: Exception) {
                            null
                        }
                    }

                // The picker allows birthday to today, the same range the day arrows use. A null
                // birthday is passed on as a null minimum.
                pickerHelper.setDateRange(minDate, LocalDate.now())
                pickerHelper.setDate(currentDate.toLocalDate())
                pickerHelper.setPositiveButton(
                    getString(R.string.setup),
                    AddMealDateTimeLambda(this),
                )
                pickerHelper.setNegativeButton(getString(R.string.cancel), addMealEmptyLambda)
                pickerDialog = pickerHelper.show()
            }

            R.id.button_add_meal_previous_date -> {
                val currentDateLong =
                    viewModel.registerTimeState.value.registerTime
                        ?: return
                val currentDate =
                    try {
                        LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(currentDateLong),
                            ZoneId.systemDefault(),
                        )
                    } catch (_: Exception) {
                        null
                    }
                // A time that cannot be converted becomes null, which updateRegisterTime turns
                // into now.
                updateRegisterTime(currentDate?.minusDays(1L))
            }

            R.id.button_add_meal_next_date -> {
                val currentDateLong =
                    viewModel.registerTimeState.value.registerTime
                        ?: return
                val currentDate =
                    try {
                        LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(currentDateLong),
                            ZoneId.systemDefault(),
                        )
                    } catch (_: Exception) {
                        null
                    }
                // Moving into the future is clamped by updateRegisterTime. From yesterday 23:00
                // with the clock at 10:00 today, the result is now, not 23:00 today.
                updateRegisterTime(currentDate?.plusDays(1L))
            }

            R.id.button_add_meal_select_photo -> {
                dismissDialogs()

                // The popup's item clicks come back to onMenuItemClick, which handles the gallery
                // and camera ids.
                val popup =
                    PopupMenu(requireContext(), v).apply {
                        inflate(R.menu.popup_select_photo_menu)
                        setOnMenuItemClickListener(this@AddMealFragment)
                        show()
                    }

                popupMenu = popup
            }

            R.id.button_add_meal_clear_text -> {
                binding.editTextAddMealSearchDish.setText(null as CharSequence?)
                // After clearing, the query is the empty string. A search is launched only when it
                // differs from the stored keyword, so clearing an already empty search does not
                // fetch again.
                val query = binding.editTextAddMealSearchDish.text?.toString().orEmpty()
                if (query != viewModel.selectedDishesState.value.keyword) {
                    viewModel.viewModelScope.launch { viewModel.addMealSearchJob(query) }
                }
            }
        }
    }

    /**
     * Both the toolbar save and a false skipMealEvent end here. Each failed check shows a snackbar
     * instead of saving.
     */
    fun saveMeal() {
        val registerTimeState = viewModel.registerTimeState.value

        // 時間かmealTypeがnullの場合は処理をしない
        if (registerTimeState.mealType == null || registerTimeState.registerTime == null) {
            showSnackbar(getString(R.string.error_unknown))
            return
        }

        // The saved day is the register time's calendar date in the device zone, formatted
        // yyyy-MM-dd with zero padding.
        val registerDateTime =
            try {
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(registerTimeState.registerTime),
                    ZoneId.systemDefault(),
                )
            } catch (_: Exception) {
                null
            }

        val registerTimeText =
            registerDateTime?.let {
                try {
                    it.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))
                } catch (_: Exception) {
                    ""
                }
            }

        if (registerTimeText == null) {
            showSnackbar(getString(R.string.error_unknown))

            return
        }

        val mealType = registerTimeState.mealType.value

        if (registerTimeState.skipMeal) {
            viewModel.saveMeal(
                date = registerTimeText,
                mealType = mealType,
                isSkipMeal = registerTimeState.skipMeal,
                selectedDishItems = emptyList(), // 食事スキップの場合、選択されている料理は破棄
            )
        } else {
            // A normal meal needs at least one selected dish.
            if (viewModel.selectedDishesState.value.currentSelectedDishes
                    .isEmpty()
            ) {
                showSnackbar(getString(R.string.add_meal_no_data_error_message))

                return
            } else {
                viewModel.saveMeal(
                    date = registerTimeText,
                    mealType = mealType,
                    isSkipMeal = registerTimeState.skipMeal,
                    selectedDishItems = viewModel.selectedDishesState.value.currentSelectedDishes,
                )
            }
        }
    }

    /**
     * Runs in this order: drop cached photos, close dialogs, publish the time under the
     * "AddMealFragment" key (only when non-null), then pop. The pop is skipped when the fragment
     * is detached or the parent back stack is empty, so calling this twice does not pop two
     * entries.
     */
    fun closeWithRegisterTime(registerTime: Long?) {
        clearImageCache()
        dismissDialogs()

        registerTime?.let {
            setFragmentResult(
                "AddMealFragment",
                bundleOf("KEY_MEAL_REGISTER_TIME" to it),
            )
        }

        if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Deletes both photo folders under cacheDir with all their contents. The images folder is the
     * one the camera path writes to.
     */
    fun clearImageCache() {
        File(requireContext().cacheDir, "images").run {
            if (this.exists()) {
                this.deleteRecursively()
            }
        }
        File(requireContext().cacheDir, "resize_images").run {
            if (this.exists()) {
                this.deleteRecursively()
            }
        }
    }

    /**
     * The keyboard is hidden only when the context is Hilt's FragmentContextWrapper. Focus is
     * cleared in every case. Each handle is set to null after dismiss, so repeated calls do
     * nothing more.
     */
    fun dismissDialogs() {
        (context as? FragmentContextWrapper)?.hideKeyboard(binding.editTextAddMealSearchDish)

        binding.editTextAddMealSearchDish.clearFocus()

        if (popupMenu != null) {
            popupMenu?.dismiss()
            popupMenu = null
        }

        if (pickerDialog != null) {
            pickerDialog?.dismiss()
            pickerDialog = null
        }

        if (alertDialog != null) {
            alertDialog?.dismiss()
            alertDialog = null
        }
    }

    fun showAnalyzeDishFragment(
        photoUri: Uri,
        redirect: Int,
    ) {
        dismissDialogs()

        // The photo URI and redirect go to AnalyzeDishFragment as arguments. The four animation
        // ids are used, in order, for enter, exit, pop enter and pop exit, so every direction
        // fades.
        childFragmentManager.replaceFragment(
            containerId = R.id.container_add_meal,
            fragment =
                AnalyzeDishFragment().apply {
                    arguments =
                        bundleOf(
                            "KEY_IMAGE_URI" to photoUri,
                            "KEY_SELECT_IMAGE_REDIRECT" to redirect,
                        )
                },
            tag = "AnalyzeDishFragment",
            transactionBuilder = {
                setCustomAnimations(
                    R.anim.fade_in_custom_speed,
                    R.anim.fade_out_custom_speed,
                    R.anim.fade_in_custom_speed,
                    R.anim.fade_out_custom_speed,
                )
            },
        )
    }

    fun launchMediaPicker() {
        dismissDialogs()

        // The system picker is limited to images.
        pickVisualMediaLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build(),
        )
    }

    fun showErrorDialog(error: ApiError) {
        dismissDialogs()

        // The error dialog cannot be dismissed by tapping outside; the only way out is OK.
        alertDialog =
            AlertDialogBuilder(requireContext(), 0).apply {
                setCancelable(false)
                setMessage(error.message)
                setPositiveButton(R.string.ok, SheetDismissListener())
            }.show()
    }

    fun showSnackbar(message: String) {
        // The snackbar is anchored to the toolbar and its default views are replaced with a custom
        // error layout. The message goes into that layout's text view, and the action button only
        // dismisses it.
        val snackbarBuilder = SnackbarBuilder(requireContext(), binding.toolbarAddMeal)
        snackbarBuilder.snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
        snackbarBuilder.removeDefaultViews()
        snackbarBuilder.setView(
            DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.snackbar_meal_alert_error, null, false).root,
        )
        snackbarBuilder.snackbar.view
            .findViewById<TextView>(R.id.text_meal_alert_error_message)
            ?.text = message
        snackbarBuilder.setAction(R.id.button_meal_alert_error_action) { it.dismiss() }
        snackbarBuilder.show()
    }

    fun updateRegisterTime(time: LocalDateTime?) {
        // Only times up to now are kept. For example, with the clock at Tuesday 10:00, a Tuesday
        // 12:00 target becomes Tuesday 10:00. A failed conversion stores 0.
        val current = LocalDateTime.now()

        // A missing or future time falls back to now
        val validTime =
            if (time?.isAfter(current) == false) {
                time
            } else {
                current
            }

        viewModel.setRegisterTime(
            try {
                validTime.atZone(ZoneId.systemDefault()).toEpochSecond()
            } catch (_: Exception) {
                0L
            },
        )
    }
}
