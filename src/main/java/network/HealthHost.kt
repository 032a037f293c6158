package network

/**
 * The app's own web pages are served from the health server's host, so the setting that points
 * the API at a server (the system property health.api.url, read by [RetrofitProvider]) points
 * those pages there too. Other addresses are kept as they are.
 */
fun onHealthHost(url: String): String = onSettingsHost(url, "health.api.url", "https://healthcare.example")

/**
 * The A/B-testing server is reached through the gateway's host; the system property
 * experiment.api.url, when set, takes that host's place (the start command and tests point it at
 * the server's stand-in). Other addresses are kept as they are.
 */
fun onExperimentHost(url: String): String = onSettingsHost(url, "experiment.api.url", "https://gateway.example")

/** [url] with [host] replaced by the address the system property [setting] holds, when it is set and [url] is on [host]. */
private fun onSettingsHost(url: String, setting: String, host: String): String {
    val base = System.getProperty(setting) ?: return url
    return if (url.startsWith(host)) base.trimEnd('/') + url.removePrefix(host) else url
}
