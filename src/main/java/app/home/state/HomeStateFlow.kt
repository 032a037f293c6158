/*
 * Merges four repository flows, each wrapped in catchErrors, with a given list of
 * completed-challenge events into a flow of WeeklyHealthUseCase.Result values. Empty Optionals
 * become null fields in the Result.
 */
package app.home.state

import app.flow.catchErrors
import app.health.model.ChallengeCompletedEvent
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class HomeStateFlow(private val owner: WeeklyHealthUseCase) :
    suspend (Optional<List<ChallengeCompletedEvent>>) -> Flow<WeeklyHealthUseCase.Result> {

    override suspend fun invoke(latestValue: Optional<List<ChallengeCompletedEvent>>): Flow<WeeklyHealthUseCase.Result> {
        val repository = owner.repository
        // combine emits only after all four flows have emitted once, then again whenever any one
        // of them emits.
        return combine(
            repository.userInfoProvider.catchErrors(),
            repository.currentUserInfo.catchErrors(),
            repository.banners.catchErrors(),
            repository.getSleepStateFlow().catchErrors()
        ) { pair, user, banner, summary ->
            if (banner.isPresent) {
                for (item in banner.get()) {
                    // Banner items are changed in place, so items of type runa get fresh
                    // runaBanners on every emission.
                    if (item.type == "runa") {
                        item.runaBanners = owner.runaHelper.getRunaBanners()
                    }
                }
            }
            WeeklyHealthUseCase.Result(
                latestValue.orElse(null),
                user.orElse(null),
                pair.orElse(null),
                banner.orElse(null),
                summary.orElse(null)
            )
        }
    }
}
