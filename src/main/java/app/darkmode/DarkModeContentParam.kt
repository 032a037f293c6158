package app.darkmode

/**
 * DTO for converting values of dark mode notification contents.
 */
data class DarkModeContentParam(
    val notificationId: Int?,
    val iconId: Int?,
    val previousMode: Boolean,
    val messageData: Map<String, String>?,
    val timestamp: Long
)
