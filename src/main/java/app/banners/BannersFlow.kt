/*
 * Wraps a source flow of banner lists so that, before each list goes downstream, every banner
 * whose type is "runa" gets its runaBanners filled from the repository's runaHelper. collect only
 * installs a private collector, so nothing runs until someone collects. The collector changes the
 * banners in place and forwards the same list object.
 */
package app.banners

import app.health.model.GroupBanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BannersFlow(
    private val source: Flow<List<GroupBanner>>,
    private val repository: HealthRepositoryImpl,
) : Flow<List<GroupBanner>> {

    override suspend fun collect(collector: FlowCollector<List<GroupBanner>>) {
        source.collect(BannersCollector(collector, repository))
    }

    private class BannersCollector(
        private val collector: FlowCollector<List<GroupBanner>>,
        private val repository: HealthRepositoryImpl,
    ) : FlowCollector<List<GroupBanner>> {

        override suspend fun emit(value: List<GroupBanner>) {
            value.forEach { banner ->
                if (banner.type == "runa") {
                    // Fetched once for each matching banner, so a list with two "runa" banners
                    // makes two calls.
                    banner.runaBanners = repository.runaHelper.getRunaBanners()
                }
            }
            collector.emit(value)
        }
    }
}
