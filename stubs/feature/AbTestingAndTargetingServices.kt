package feature

import app.auth2.AnalyticsTracker
import app.auth2.ApiClient
import app.auth2.FeatureStore

/**
 * Stands in for the A/B-testing SDK's service holder (not in the tree): the feature store, the
 * event tracker and the request client that the SDK's experiment provider works through.
 */
class AbTestingAndTargetingServices(
    val featureStore: FeatureStore,
    val tracker: AnalyticsTracker,
    val apiClient: ApiClient,
) {
    val analyticsTracker: AnalyticsTracker get() = tracker
}
