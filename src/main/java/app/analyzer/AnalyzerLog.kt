package app.analyzer

import app.logging.LogHub

/** The analyzer's trace lines, logged at debug level. */
internal fun LogHub.BroadcastTree.log(message: String) = debug(message)
