package app.viewdata

import app.mapper.HomePopupDetailMapper

/**
 * Not a data class, so equality compares identity, not the mapper.
 */
class HomePopupDetailMapperHolder(val homePopupDetailMapper: HomePopupDetailMapper)
