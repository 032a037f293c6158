package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creates a view model by exact class match against the given initializers.
 */
internal class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    public override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // No break, so when several initializers share a class, the last one wins.
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                viewModel = it.initializer(extras) as? ViewModel
            }
        }
        // An unmatched class is a caller error, not a null result.
        return viewModel as T? ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
