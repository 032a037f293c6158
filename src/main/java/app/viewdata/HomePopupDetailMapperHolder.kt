/*
 * Holds one HomePopupDetailMapper reference in a read-only property.
 */
package app.viewdata

class HomePopupDetailMapperHolder(val homePopupDetailMapper: HomePopupDetailMapper)
