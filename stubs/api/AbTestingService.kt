package api

/**
 * The A/B-testing SDK's service and data-source interfaces (not in the tree), named after the
 * classes that serve them: the service holder and the tree's request client.
 */
typealias AbTestingService = feature.AbTestingAndTargetingServices
typealias ExperimentDataSource = app.auth2.ApiClient
