/*
 * Runs a dish search screen where the user browses recent dishes or search results, picks dishes
 * into a selection, and then saves or leaves. Two view-model flows drive it: the search state
 * controls a progress dialog and error alerts, and the selection state is rebuilt into one flat
 * adapter list of title, dish and no-data rows. Taps arrive through bind, which edits copies of
 * the selection lists and writes them back to the view model. Saving and confirmed leaving both
 * end in closeScreen, and a detail screen opened in a child container reports a chosen dish back
 * through a fragment result.
 */
package app.dish.search

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.dialog.EventObserver
import app.dish.detail.DetailDishFragment
import app.media.replaceFragment
import app.loading.ProgressDialog
import app.viewdata.AddDishItem
import app.viewdata.DishNoDataViewDataModel
import app.viewdata.DishTitleViewDataModel
import app.viewdata.DishViewDataModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R
import app.databinding.TextEditBinding
import app.viewdata.DishListItem
import jp.co.valvilio.health.android.BR
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.search.SearchDishViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchDishFragment : SearchFragmentBase<SearchDishViewModel, TextEditBinding>(),
    Toolbar.OnMenuItemClickListener,
    ViewBindListener {
    /**
     * Scoped to this fragment, so the state survives configuration changes but not the fragment's
     * removal.
     */
    private val viewModel2: SearchDishViewModel by viewModels()
    lateinit var searchDishAdapter: SearchDishAdapter

    /**
     * Only the last alert shown is tracked here, so clearFocusAndDismissDialog is called before
     * each new alert to dismiss the previous one.
     */
    var alertDialog: AlertDialog? = null
    private var loadingDialog: ProgressDialog? = null

    /**
     * Created enabled, so once it is registered in setupViews it takes every system back press
     * while the view lifecycle is active. The toolbar's navigation icon also calls it directly.
     */
    private val backPressedCallback5 = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Without a user action there is nothing to confirm before leaving
            if (!viewModel2.loadingState.value.hasUserAction) {
                closeScreen(null)
                return
            }

            clearFocusAndDismissDialog()
            // The dialog cannot be cancelled by tapping outside it; only "stop" closes the screen
            // (with no result bundle), and "keep on" just dismisses it.
            val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext(), 0).apply {
                setCancelable(false)
                setTitle(R.string.confirmation)
                setMessage(R.string.confirmation_leaving_search_dish_screen_message)
                setPositiveButton(R.string.stop_search_dish) { _, _ -> closeScreen(null) }
                setNegativeButton(R.string.keep_on) { dialog, _ -> dialog.dismiss() }
            }
            alertDialog = alertDialogBuilder.show()
        }
    }

    /**
     * Hands the same fragment-scoped instance to the base class.
     */
    override val viewModel: SearchDishViewModel
        get() = viewModel2

    /**
     * collect suspends the coroutine that calls it, so each flow gets its own launch and both are
     * read at the same time.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            viewModel2.searchState.collect { handleSearchState(it) }
        }
        scope.launch {
            viewModel2.selectionState.collect { handleSelectionState(it) }
        }
    }

    override fun observeLogout() {
        super.observeLogout()
        // On each event delivered through EventObserver, the list jumps back to its first row.
        viewModel2.events.observe(viewLifecycleOwner, EventObserver<Unit> {
            binding.recyclerView.scrollToPosition(0)
        })
    }

    private suspend fun handleSearchState(state: SearchDishViewState) {
        // The progress dialog follows isLoading on every emission, including when an error is
        // present.
        showLoading(isLoading = state.isLoading)
        val exception = state.exception
        if (exception != null) {
            clearFocusAndDismissDialog()
            val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext(), 0).apply {
                setCancelable(false)
                // The alert shows the exception's own message text, which may be null and leave
                // the dialog without a message.
                setMessage(exception.message)
                setPositiveButton(R.string.ok, SearchDialogClickListener())
            }
            alertDialog = alertDialogBuilder.show()
            // Clearing the error in the view model keeps the same exception from opening another
            // alert on the next emission.
            viewModel2.setError(null)
        }
        if (!state.isLoading) {
            // After a non-loading state, this collector pauses for 300 ms before it handles the
            // next search state.
            delay(300L)
        }
    }

    /**
     * Rebuilds the whole list on each selection state and submits it. While searching, the list
     * holds only AddDishItem. Otherwise it holds the selected-dishes header, then the selected
     * dishes if expanded, then either search results or recent dishes.
     */
    private fun handleSelectionState(state: SearchDishDishState) {
        val dishes = ArrayList<DishListItem>()

        if (state.isSearching) {
            dishes += AddDishItem
        } else {
            val selectDishTitle = getString(R.string.add_dish_title)
            // The header id is the unformatted string, and the title is the same string formatted
            // with the count. For example, 3 selected dishes give a title built with 3.
            val selectedTitle =
                getString(R.string.add_dish_title, state.currentSelectedDishes.size)
            val dishTitleViewDataModel = DishTitleViewDataModel(
                title = selectedTitle,
                id = selectDishTitle,
                expanded = state.currentSelectedDishes.isNotEmpty() && state.expanded,
                expandable = true,
                expandEnabled = state.currentSelectedDishes.isNotEmpty()
            )
            dishes += dishTitleViewDataModel
            if (state.currentSelectedDishes.isNotEmpty() && state.expanded) {
                dishes += state.currentSelectedDishes
            }

            val searchDishes = state.searchDishes
            // A null searchDishes means no search result is held, so recent dishes are shown. An
            // empty list means a search found nothing, which gives a title plus a no-data row.
            if (searchDishes != null) {
                if (searchDishes.isNotEmpty()) {
                    val title = getString(R.string.search_dish_result_title, searchDishes.size)
                    val dishResultTitleViewDataModel = DishTitleViewDataModel(
                        title = title,
                        id = getString(R.string.search_dish_result_title)
                    )
                    dishes += dishResultTitleViewDataModel
                    dishes += searchDishes
                } else {
                    val recentlyDishTitleViewDataModel = DishTitleViewDataModel(
                        title = getString(R.string.search_dish_title)
                    )
                    dishes += recentlyDishTitleViewDataModel
                    val dishNoDataViewDataModel = DishNoDataViewDataModel(
                        message = getString(R.string.search_dish_no_data_message)
                    )
                    dishes += dishNoDataViewDataModel
                }
            } else {
                val recentlyDishTitleViewDataModel = DishTitleViewDataModel(
                    title = getString(R.string.recently_dish_title)
                )
                dishes += recentlyDishTitleViewDataModel
                val recentlyDish = state.recentlyDishes
                // Both a null list and an empty list of recent dishes fall back to the no-data
                // message row.
                if (recentlyDish != null && recentlyDish.isNotEmpty()) {
                    dishes += recentlyDish
                } else {
                    val dishNoDataViewDataModel = DishNoDataViewDataModel(
                        message = getString(R.string.recently_dish_no_data_message)
                    )
                    dishes += dishNoDataViewDataModel
                }
            }
        }
        searchDishAdapter.submitList(dishes)
    }

    /**
     * A null bundle closes the screen without posting a result.
     */
    fun closeScreen(bundle: Bundle?) {
        clearFocusAndDismissDialog()
        if (bundle != null) {
            setFragmentResult("SearchDishFragment", bundle)
        }
        // The pop only happens while the fragment is attached and the parent back stack has an
        // entry. Otherwise the screen stays, although any result has already been set.
        if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * One progress dialog is made on first use and reused, as in BaseFragment2.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog(requireContext())
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    fun clearFocusAndDismissDialog() {
        // Clears focus from the search field before a dialog opens or the screen changes.
        binding.editText.clearFocus()
        alertDialog?.dismiss()
        alertDialog = null
    }

    /**
     * Dispatches on the tapped view's id: the expand button toggles the selected section, the
     * select button toggles one dish, and the row layout opens its detail screen.
     */
    override fun bind(view: View, data: Any?) {
        if (view.id == R.id.button_add_dish_expand) {
            val viewModel = viewModel2
            // The new value is read from the current state before the update, so each tap flips
            // expanded once.
            val expanded = !viewModel2.selectionState.value.expanded
            viewModel.selectionState.update { it.copy(expanded = expanded) }
        } else if (data is DishViewDataModel) {
            if (view.id == R.id.button_search_dish_select) {
                val dishId = data.id
                // Comparing with true sends a null isSelected down the select branch.
                if (data.isSelected == true) {
                    val model = viewModel2
                    val selectionState = model.selectionState
                    val selectedDishes = selectionState.value.currentSelectedDishes.toMutableList()
                    val recentlyDishes = selectionState.value.recentlyDishes?.toMutableList()
                    val searchDishes = selectionState.value.searchDishes?.toMutableList()
                    // indexOfFirst gives -1 when the id is absent, and every write below is
                    // guarded on that. The nullable lists give null indexes, which are also
                    // skipped.
                    val selectedIndex = selectedDishes.indexOfFirst { it.id == dishId }
                    val recentlyIndex = recentlyDishes?.indexOfFirst { it.id == dishId }
                    val searchIndex = searchDishes?.indexOfFirst { it.id == dishId }
                    if (selectedIndex > -1) {
                        selectedDishes.removeAt(selectedIndex)
                    }
                    // Unselected dishes in the other lists go back to the full amount
                    if (recentlyDishes != null && recentlyIndex != null && recentlyIndex > -1) {
                        // An unselected dish in the recent and search lists gets a ratio of 100.0
                        // again, besides losing its selected flag.
                        recentlyDishes[recentlyIndex] =
                            recentlyDishes[recentlyIndex].copy(ratio = 100.0, isSelected = false)
                    }
                    if (searchDishes != null && searchIndex != null && searchIndex > -1) {
                        searchDishes[searchIndex] =
                            searchDishes[searchIndex].copy(ratio = 100.0, isSelected = false)
                    }
                    // loadingState is replaced before the selection is written, so the back
                    // handler and the save bundle read the new hasUserAction value.
                    model.loadingState.update { SearchDishDataState(true) }
                    selectionState.update {
                        it.copy(
                            currentSelectedDishes = selectedDishes,
                            recentlyDishes = recentlyDishes,
                            searchDishes = searchDishes
                        )
                    }
                } else {
                    val model = viewModel2
                    val selectionState = model.selectionState
                    val selectedDishes = selectionState.value.currentSelectedDishes.toMutableList()
                    val recentlyDishes = selectionState.value.recentlyDishes?.toMutableList()
                    val searchDishes = selectionState.value.searchDishes?.toMutableList()
                    val selectedIndex = selectedDishes.indexOfFirst { it.id == dishId }
                    val recentlyIndex = recentlyDishes?.indexOfFirst { it.id == dishId }
                    val searchIndex = searchDishes?.indexOfFirst { it.id == dishId }
                    if (selectedIndex > -1) {
                        selectedDishes.removeAt(selectedIndex)
                    }
                    // Any existing copy is removed first, so the dish is never listed twice and
                    // moves to the end. For example, selected [A, B] plus C gives [A, B, C], and
                    // picking A again gives [B, A].
                    selectedDishes.add(data.copy(isSelected = true))
                    if (recentlyDishes != null && recentlyIndex != null && recentlyIndex > -1) {
                        // Only the selected flag changes here; the dish keeps its ratio in the
                        // recent and search lists.
                        recentlyDishes[recentlyIndex] = recentlyDishes[recentlyIndex].copy(isSelected = true)
                    }
                    if (searchDishes != null && searchIndex != null && searchIndex > -1) {
                        searchDishes[searchIndex] = searchDishes[searchIndex].copy(isSelected = true)
                    }
                    model.loadingState.update { SearchDishDataState(true) }
                    selectionState.update {
                        it.copy(
                            currentSelectedDishes = selectedDishes,
                            recentlyDishes = recentlyDishes,
                            searchDishes = searchDishes
                        )
                    }
                }
            } else if (view.id == R.id.layout_search_dish) {
                val dishViewData = data
                clearFocusAndDismissDialog()
                val fm = childFragmentManager
                // The tapped dish is passed as a parcelable under "KEY_SELECTED_DISH", the same
                // key the result listener in setupViews reads back.
                val detailDishFragment = DetailDishFragment().apply {
                    val arguments = Bundle().apply {
                        putParcelable("KEY_SELECTED_DISH", dishViewData)
                    }
                    setArguments(arguments)
                }
                fm.replaceFragment(
                    R.id.container_search_dish,
                    detailDishFragment,
                    "DetailDishFragment",
                    transactionBuilder = FragmentFadeTransition
                )
            }
        }
    }

    /**
     * Reattaches the toolbar listeners that onPause removes, so toolbar taps only act while the
     * fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        binding.toolbar.setNavigationOnClickListener { backPressedCallback5.handleOnBackPressed() }
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Any open alert is dismissed and focus cleared whenever the screen pauses.
        clearFocusAndDismissDialog()
        binding.toolbar.setNavigationOnClickListener(null)
        binding.toolbar.setOnMenuItemClickListener(null)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return if (item?.itemId == R.id.menu_item_search_dish_save) {
            val data = Bundle()
            // The result carries the user-action flag and a copy of the current selection under
            // "KEY_CURRENT_SELECTED_DISHES", and it is posted under the key "SearchDishFragment".
            data.putBoolean("KEY_HAS_USER_ACTION", viewModel2.loadingState.value.hasUserAction)
            data.putParcelableArrayList(
                "KEY_CURRENT_SELECTED_DISHES",
                ArrayList(viewModel2.selectionState.value.currentSelectedDishes)
            )
            closeScreen(data)
            true
        } else {
            false
        }
    }

    override fun onSafeClick(view: View) {
        if (view.id == R.id.button_search_dish_clear_text) {
            // After clearing, the text reads back as an empty string. A search is only started
            // when the stored keyword is not already empty.
            binding.editText.setText(null as CharSequence?)
            val keyword = binding.editText.text?.toString() ?: ""
            if (keyword != viewModel2.selectionState.value.keyword) {
                val viewModel = viewModel2
                // Launched in the view model's scope, so the search job is not tied to this view's
                // lifecycle.
                viewModel.viewModelScope.launch {
                    SearchDishJob(viewModel, keyword).run()
                }
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_search_dish

    fun getOnBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback5
    }

    override fun setupViews() {
        this.setClickListeners(binding.button)
        // A detail screen result without "KEY_SELECTED_DISH", or with a null dish, is ignored.
        // From API 33 the typed getParcelable overload is used, and below it the deprecated
        // untyped call.
        childFragmentManager.setFragmentResultListener("DetailDishFragment", viewLifecycleOwner) { _, bundle ->
            val dish = if (bundle.containsKey("KEY_SELECTED_DISH")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("KEY_SELECTED_DISH", DishViewDataModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<DishViewDataModel>("KEY_SELECTED_DISH")
                }
            } else {
                null
            }
            if (dish != null) {
                viewModel2.onDishSelected(dish)
            }
        }
        // Bound to the view lifecycle owner, so the callback is removed along with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback5)
        binding.toolbar.setNavigationOnClickListener { backPressedCallback5.handleOnBackPressed() }
        binding.toolbar.setOnMenuItemClickListener(this)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is hidden while the field is empty and shown as soon as it
                // holds any text.
                binding.button.visibility =
                    if (sequence.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.editText.setOnEditorActionListener(SearchDishEditorActionListener(this))
        searchDishAdapter = SearchDishAdapter(this)
        binding.recyclerView.adapter = searchDishAdapter
        val args = arguments
        var currentSelectedDishes: ArrayList<DishViewDataModel>? = null
        // A selection passed in the arguments is restored into the view model before loadDishes
        // runs. Without that key the view model's own selection is kept.
        if (args != null && args.containsKey("KEY_CURRENT_SELECTED_DISHES")) {
            currentSelectedDishes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList("KEY_CURRENT_SELECTED_DISHES", DishViewDataModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList("KEY_CURRENT_SELECTED_DISHES")
            }
        }
        if (currentSelectedDishes != null) {
            viewModel2.setCurrentSelectedDishes(currentSelectedDishes)
        }
        viewModel2.loadDishes()
    }

    override fun setupExtras() {
        binding.setVariable(BR.viewModel, viewModel2)
    }

    companion object {
        const val NO_POSITION = -1
    }
}
