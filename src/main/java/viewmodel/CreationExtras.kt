package viewmodel

/** lifecycle's view-model creation extras under the name the view-model initializer uses. */
typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras
