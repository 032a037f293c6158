package app.viewdata

import app.health.model.HomePopupDetail

class HomePopupDetailMapper {
    /** A missing id or event name becomes "". */
    fun map(dataModel: HomePopupDetail): HomePopupDetailViewDataModel =
        HomePopupDetailViewDataModel(dataModel.id.orEmpty(), dataModel.eventName.orEmpty())
}
