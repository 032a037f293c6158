package app.viewdata

/**
 * Maps a labelled value to an [AgeViewDataModel]; a missing label becomes "" and a missing value 0.
 */
class AgeViewDataModelMapper {
    fun map(label: String?, value: Int?) = AgeViewDataModel(label ?: "", value ?: 0)
}
