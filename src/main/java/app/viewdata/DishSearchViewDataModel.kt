package app.viewdata

/**
 * The hint is kept here and also passed to HintViewDataModel.
 */
data class DishSearchViewDataModel(
    val hint: String,
) : HintViewDataModel(hint)
