/*
 * Singleton that receives platform fragment lifecycle callbacks from one activity and fans them
 * out to weakly held FragmentListener objects kept in its store. registerCallbacks hooks the
 * activity's fragment manager once, recursively, so nested fragments report too. register and
 * unregister add and remove listeners, rejecting duplicates. Resume and pause reach every listener
 * by fragment class name, while a destroyed fragment view also removes the live listeners it
 * notified.
 */
package quatevan.carousel

import android.annotation.TargetApi
import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference

@TargetApi(26)
internal object OriginFragmentLifecycleObserver : NativeFragmentRegistry(ObserverStore()) {

    /**
     * Shared by all managers and set before the platform call, so only the first activity is ever
     * hooked, even if that call throws.
     */
    private var registered = false

    override fun getListeners(): List<WeakReference<FragmentListener>> {
        return super.getListeners()
    }

    fun registerCallbacks(activity: Activity): Boolean {
        if (!registered) {
            try {
                registered = true
                activity.fragmentManager.registerFragmentLifecycleCallbacks(this, true)
            } catch (e: Exception) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Returns false for a listener already stored, otherwise whatever addListener reports.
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
            notifyListeners("OriginFragmentLifecycleObserver|onFragmentResumed") { _, listener ->
                listener.get()?.onFragmentResumed(f.javaClass.name)
            }
        } catch (e: Exception) {
            Track.error("", "", "OriginFragmentLifecycleObserver|onFragmentResumed",
                    e,
                    "Fragment: ${f.javaClass.simpleName}")
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        try {
            Logger.d(" ----- onFragmentPaused ----- : ${f.javaClass.simpleName}")
            notifyListeners("OriginFragmentLifecycleObserver|onFragmentPaused") { _, listener ->
                listener.get()?.onFragmentPaused(f.javaClass.name)
            }
        } catch (e: Exception) {
            Track.error("", "", "OriginFragmentLifecycleObserver|onFragmentPaused",
                    e,
                    "Fragment: ${f.javaClass.simpleName}")
        }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        Logger.d(" ----- onFragmentDestroyed ----- : ${f.javaClass.simpleName}")
        if (getListeners().isEmpty()) return

        // Live listeners are notified here and then removed, so any fragment view destruction
        // unregisters every listener still alive, whichever fragment it was watching.
        val notRevoked = mutableListOf<FragmentListener>()
        // Keeps the index reported for a cleared reference; when several are cleared, only the
        // last reported index is kept.
        var freed = -1
        try {
            notifyListeners("OriginFragmentLifecycleObserver|onFragmentViewDestroyed") { index, listener ->
                listener.get()?.let {
                    it.onFragmentViewDestroyed(f.javaClass.name)
                    notRevoked.add(it)
                } ?: run {
                    freed = index
                }
            }

            //remove list
            if (-1 < freed) {
                // Runs before the identity removals while indices from notification still apply;
                // for example [A, cleared, B] gives freed 1, leaving [A, B], and then A and B are
                // removed.
                removeListenerAt(freed)
            }

            for (listener in notRevoked) {
                removeListener(listener)
            }

        } catch (e: Exception) {
            Track.error("", "", "OriginFragmentLifecycleObserver|onFragmentViewDestroyed",
                    e,
                    "Fragment: ${f.javaClass.simpleName}")
        }
    }
}
