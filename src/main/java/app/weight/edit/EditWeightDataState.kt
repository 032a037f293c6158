package app.weight.edit

/**
 * 体重データのステート状態
 */
data class EditWeightDataState(
    val id: String? = null,
    val registerTime: Long? = null,
    val weight: Float? = null
)
