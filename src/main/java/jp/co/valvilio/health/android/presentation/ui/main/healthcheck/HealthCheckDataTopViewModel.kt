/*
 * Holds the state for a health-check data top screen: a data list, a registration summary, a
 * banner and an events stream, with each flow starting with null fields. Only the top-data and
 * delete use cases are passed to BaseViewModel. The other two use cases and both mappers are kept
 * only as public properties. handleEvent replaces uiState with a fresh HealthCheckDataTopViewState
 * whatever the event.
 */
package jp.co.valvilio.health.android.presentation.ui.main.healthcheck

import androidx.lifecycle.MutableLiveData
import app.viewdata.TopDataBannerMapper
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import healthcheck.HealthCheckDataTopDataState
import healthcheck.HealthCheckDataTopViewState
import healthcheck.HealthCheckTopBannerState
import healthcheck.RegisterUseHealthCheckupState
import app.viewdata.HealthCheckMappers
import domain.usecase.DeleteHealthCheckDataUseCase
import domain.usecase.GetHealthCheckDataTopUseCase
import domain.usecase.GetRegisterUseHealthCheckupUseCase
import domain.usecase.GetUserHealthCheckUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class HealthCheckDataTopViewModel(
    val getHealthCheckDataTopUseCase: GetHealthCheckDataTopUseCase,
    val deleteHealthCheckDataUseCase: DeleteHealthCheckDataUseCase,
    val getRegisterUseHealthCheckupUseCase: GetRegisterUseHealthCheckupUseCase,
    val getHealthCheckTopBannerUseCase: GetUserHealthCheckUseCase,
    val healthCheckDataTopMapper: HealthCheckMappers,
    val topDataBannerMapper: TopDataBannerMapper,
) : BaseViewModel(getHealthCheckDataTopUseCase, deleteHealthCheckDataUseCase) {

    val uiState = MutableStateFlow(HealthCheckDataTopViewState())
    val dataListState = MutableStateFlow(HealthCheckDataTopDataState(null))
    val summaryState = MutableStateFlow(RegisterUseHealthCheckupState(null, null))
    val bannerState = MutableStateFlow(HealthCheckTopBannerState(null))
    /**
     * Unlike the flows beside it, this is a MutableLiveData, so it is observed through a lifecycle
     * owner.
     */
    val events = MutableLiveData<Box<Unit>>()

    override fun handleEvent(event: Settings2?) {
        uiState.update { HealthCheckDataTopViewState() }
    }

}
