/*
 * Implements BannerRepository on top of the session API and the health-care API. The session API
 * sets the user id and fetches sessions, and the health-care API is the banner source. runaHelper
 * is public so that BannersFlow can read it through this repository.
 */
package app.banners

import app.data.repository.BannerRepository
import app.flow.singleValueFlow
import app.evneren.SessionApi
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.runa.RunaHelper

class HealthRepositoryImpl(
    val healthCareApi: HealthCareApi,
    val runaHelper: RunaHelper,
    val evnerenHelper: SessionApi,
) : BannerRepository {

    override fun getBannerFlow(eventType: String): Flow<Unit> {
        // Runs as soon as getBannerFlow is called, before anything collects the returned flow.
        evnerenHelper.setUserId(eventType)
        return singleValueFlow(Unit)
    }

    override fun getBannerFlowByType(
        id: String,
        eventName: String?,
        userType: String?,
    ) = flow {
        // A cold flow, so fetchSession runs again on every collection.
        emit(evnerenHelper.fetchSession(id, eventName, userType))
    }

    override fun getBanners() =
        BannersFlow(healthCareApi.getBanners(), this)
}
