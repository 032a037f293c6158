package app.install.callback

/**
 * Fetches the SDK config from the RMC server and reports the answer to an [InstallCallback].
 */
interface WebApiClient {
    fun fetchConfig(callback: InstallCallback)
}
