// Stand-in for the in-app messaging SDK's message presenter: MainActivity registers itself while
// resumed and unregisters when paused. This stand-in only remembers that activity and shows no
// messages.
package messaging

import android.app.Activity
import java.lang.ref.WeakReference

class MessagePresenter private constructor() {
    private var activity: WeakReference<Activity>? = null

    fun resume(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun pause() {
        activity = null
    }

    companion object {
        @JvmStatic
        val instance = MessagePresenter()
    }
}
