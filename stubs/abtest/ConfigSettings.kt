package abtest

/** The A/B-testing SDK's settings (not in the tree under this name): the tree's EvnerenConfig. */
typealias ConfigSettings = app.auth2.EvnerenConfig
