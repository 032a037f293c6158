/*
 * Exposes the repository's banners flow unchanged as a use case. The params argument is ignored,
 * so null and Unit give the same flow.
 */
package advertisement

import app.health.model.GroupBanner
import app.data.repository.BannerRepository
import app.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class BannersUseCase(
    private val advertisementRepository: BannerRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, List<GroupBanner>>(dispatcher) {

    override fun execute(params: Unit?): Flow<List<GroupBanner>> {
        return advertisementRepository.banners
    }
}
