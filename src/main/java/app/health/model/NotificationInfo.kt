/*
 * Notification counts for a user, with a helper that works out how many are unread.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class NotificationInfo(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("notification_count")
    val notificationTotalCount: Int,
    @SerializedName("notification_read_count")
    val notificationReadCount: Int,
    @SerializedName("timestamp")
    val timestamp: Long
) : ApiModel() {
    /**
     * Subtracts the read count from the total but never goes below zero, so a total of 10 with 4
     * read gives 6, while 12 read gives 0.
     */
    fun getUnreadCount(): Int {
        return if (notificationTotalCount > notificationReadCount) {
            notificationTotalCount - notificationReadCount
        } else 0
    }
}
