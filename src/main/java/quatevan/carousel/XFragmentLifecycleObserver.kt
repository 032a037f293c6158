/*
 * AndroidX counterpart of the platform observer, a singleton fed by one FragmentActivity's
 * supportFragmentManager, including nested fragments. It relays resume, pause and view-destroyed
 * events by fragment class name to weakly held listeners in its store. register rejects
 * duplicates, and a view-destroyed event drops every listener it reached plus one cleared
 * reference. registerCallbacks hooks only the first activity passed in.
 */
package quatevan.carousel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference

internal object XFragmentLifecycleObserver : SupportFragmentRegistry(ObserverStore()) {

    /**
     * Process-wide flag set before hooking, so later calls from other activities return false and
     * are never hooked.
     */
    private var registered = false

    override fun getListeners(): List<WeakReference<FragmentListener>> {
        return super.getListeners()
    }

    fun registerCallbacks(activity: FragmentActivity): Boolean {
        if (!registered) {
            try {
                registered = true
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
            } catch (e: Exception) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * A listener already present yields false; otherwise the result comes from addListener.
     */
    override fun register(listener: FragmentListener): Boolean {
        return if (!containsListener(listener)) {
            addListener(listener)
        } else false
    }

    override fun unregister(listener: FragmentListener) {
        removeListener(listener)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        try {
            Logger.d(" ----- onFragmentResumed ----- : ${f.javaClass.simpleName}")
            notifyListeners("XFragmentLifecycleObserver|onFragmentResumed") { _, listener ->
                listener.get()?.onFragmentResumed(f.javaClass.name)
            }
        } catch (e: Exception) {
            Track.error("", "", "XFragmentLifecycleObserver|onFragmentResumed",
                    e,
                    "Fragment: ${f.javaClass.simpleName}")
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        try {
            Logger.d(" ----- onFragmentPaused ----- : ${f.javaClass.simpleName}")
            notifyListeners("XFragmentLifecycleObserver|onFragmentPaused") { _, listener ->
                listener.get()?.onFragmentPaused(f.javaClass.name)
            }
        } catch (e: Exception) {
            Track.error("", "", "XFragmentLifecycleObserver|onFragmentPaused",
                    e,
                    "Fragment: ${f.javaClass.simpleName}")
        }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        Logger.d(" ----- onFragmentDestroyed ----- : ${f.javaClass.simpleName}")
        if (getListeners().isEmpty()) return

        // Collects notified listeners so they can be dropped after the loop; after any fragment
        // view is destroyed, surviving listeners must register again.
        val notRevoked = mutableListOf<FragmentListener>()
        // Ends up holding the last index reported with a cleared reference, or stays -1 when none
        // was cleared.
        var freed = -1
        try {
            notifyListeners("XFragmentLifecycleObserver|onFragmentViewDestroyed") { index, listener ->
                listener.get()?.let {
                    it.onFragmentViewDestroyed(f.javaClass.name)
                    notRevoked.add(it)
                } ?: run {
                    freed = index
                }
            }

            //remove list
            if (-1 < freed) {
                // Removing by index first keeps it aligned with notification order; for [X,
                // cleared, Y], freed is 1, which leaves [X, Y] before X and Y go by identity.
                removeListenerAt(freed)
            }

            for (listener in notRevoked) {
                removeListener(listener)
            }

        } catch (e: Exception) {
            Track.error("", "", "XFragmentLifecycleObserver|onFragmentViewDestroyed",
                    e,
                    "Fragment: ${f.javaClass.simpleName}")
        }
    }
}
