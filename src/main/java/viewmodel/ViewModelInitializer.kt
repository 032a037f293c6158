package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Matching uses class equality, so subclasses of viewModelClass are not served.
 */
internal class ViewModelInitializer<T : ViewModel>(
    public val viewModelClass: Class<T>,
    public val initializer: (extras: CreationExtras) -> T
)
