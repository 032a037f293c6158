package network

/**
 * The app's own web pages are served from the health server's host, so the setting that points
 * the API at a server (the system property health.api.url, read by [RetrofitProvider]) points
 * those pages there too. Other addresses are kept as they are.
 */
fun onHealthHost(url: String): String {
    val base = System.getProperty("health.api.url") ?: return url
    return if (url.startsWith(HEALTH_HOST)) base.trimEnd('/') + url.removePrefix(HEALTH_HOST) else url
}

private const val HEALTH_HOST = "https://healthcare.example"

/**
 * The A/B-testing server is reached through the gateway's host; the system property
 * experiment.api.url, when set, takes that host's place (the start command and tests point it at
 * the server's stand-in). Other addresses are kept as they are.
 */
fun onExperimentHost(url: String): String {
    val base = System.getProperty("experiment.api.url") ?: return url
    return if (url.startsWith(GATEWAY_HOST)) base.trimEnd('/') + url.removePrefix(GATEWAY_HOST) else url
}

private const val GATEWAY_HOST = "https://gateway.example"
