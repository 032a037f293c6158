package advertisement

import app.data.repository.BannerRepository
import app.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class BannersUseCase(
    private val advertisementRepository: BannerRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, List<Banner>>(dispatcher) {

    /**
     * Params are ignored; the repository's banners flow is returned as is.
     */
    override fun execute(params: Unit?): Flow<List<Banner>> {
        return advertisementRepository.banners
    }
}
