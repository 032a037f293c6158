/*
 * Watches the activity lifecycle to handle launches from push notifications and to tell the push
 * manager when the app resumes. On creation it reads a notification id from the intent action and
 * passes the intent on for rich-push handling. For actions other than default taps, it then
 * cancels that notification.
 */
package push

import android.app.Activity
import android.app.Application
import android.os.Bundle

class PushActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val actions = activity.intent.action
        if (actions != null) {
            // Only actions that contain launch_app and not MAIN are handled, and a null action
            // skips everything.
            if (actions.contains("MAIN") || !actions.contains("launch_app")) {
                return
            }
            // The notification id is either an extra or the suffix of the action.
            val notificationId: String? = if (actions.contains("banner_containerlaunch_app")) {
                activity.intent.getStringExtra(actions + "notification_id")
            } else if (actions.contains("default")) {
                // Skips launch_app plus default, 10 + 7 = 17 characters, so launch_appdefault42
                // gives 42.
                actions.substring("launch_app".length + "default".length)
            } else {
                var i = "com.valvilio.tech.mobile.push.rich.button_01_action"
                if (actions.contains("com.valvilio.tech.mobile.push.rich.media_action")) {
                    i = "com.valvilio.tech.mobile.push.rich.media_action"
                }
                // Skips the length of the chosen rich action prefix plus launch_app to reach the
                // id.
                actions.substring(i.length + "launch_app".length)
            }

            RichPushComponentUtil.handleRichPushIntent(
                activity,
                activity.intent,
                notificationId
            )
            // Default taps leave the notification in place, and other actions cancel it by its
            // parsed id.
            if (!actions.contains("default") && notificationId != null) {
                RichPushComponentUtil.cancelNotification(
                    activity,
                    RichPushComponentUtil.parseNotificationId(notificationId)
                )
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        // Throws if PushManager was not set up before any activity resumes.
        val instance = PushManager.instance ?: throw PushManager.NotInitializedException()
        instance.onAppResumed()
    }

    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
