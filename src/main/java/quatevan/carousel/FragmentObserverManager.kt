/*
 * Finds which fragment hosts a given view and forwards pause, resume and view-destroyed events for
 * that fragment's class to one weakly held listener. The constructor picks AndroidX, platform or
 * no fragment support and hooks the matching shared observer object to the activity.
 * registerListener must be called first. It resolves the owning fragment's class name, stores the
 * listener and adds this manager to the observer. The observer then calls the three overrides for
 * every fragment, and each override passes on only events whose class name equals the stored one;
 * unregisterListener detaches the manager again.
 */
package quatevan.carousel

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference

internal class FragmentObserverManager(context: Context) : FragmentListener {

    /**
     * Source of the isAndroidX and isNormal checks that decide the support mode in init.
     */
    private val activityState = Env.getData().supportActivityState
    /**
     * Fixed at construction; both public registration methods return false early when it is
     * NOT_SUPPORTED.
     */
    private val mode: FragmentSupportMode

    @SuppressLint("NewApi")
    private val registry: FragmentRegistry<*>
    /**
     * Weak, so this manager does not keep the listener alive; once it is collected, events are
     * dropped silently, so the caller must hold its own strong reference.
     */
    private var listenerRef: WeakReference<FragmentListener>? = null
    /**
     * Blocks a second registerListener call until unregisterListener resets it.
     */
    private var registered = false
    /**
     * Fully qualified class name of the fragment that held the target view; it stays empty until
     * registration succeeds, and any fragment of the same class matches it.
     */
    private var fragmentName = ""

    init {
        // Both fragment managers are reached through the activity, so any other context fails here
        // with IllegalArgumentException.
        if (context !is Activity) throw IllegalArgumentException("Context must be ActivityContext.")

        // AndroidX needs both the environment flag and a FragmentActivity; an AndroidX environment
        // with a plain Activity falls through to the isNormal check.
        mode = when {
            activityState.isAndroidX() && context is FragmentActivity -> {
                FragmentSupportMode.ANDROIDX
            }
            activityState.isNormal() -> {
                FragmentSupportMode.NORMAL
            }
            else -> {
                FragmentSupportMode.NOT_SUPPORTED
            }
        }

        // The observers are process-wide objects whose registerCallbacks hooks only the first
        // activity it is given. The unsupported case still needs a value for this non-null field
        // but never hooks callbacks, and isSupported keeps register and unregister from reaching
        // it.
        registry = when (mode) {
            FragmentSupportMode.ANDROIDX -> {
                XFragmentLifecycleObserver.apply { registerCallbacks(context as FragmentActivity) }
            }
            FragmentSupportMode.NORMAL -> {
                OriginFragmentLifecycleObserver.apply { registerCallbacks(context as Activity) }
            }
            else -> {
                OriginFragmentLifecycleObserver
            }
        }
    }

    /**
     * Support Fragment
     */
    private fun findSupportFragment(view: View, activity: FragmentActivity): androidx.fragment.app.Fragment? {

        // Fragments come back level by level, top level first, so the last match is at the deepest
        // matching level; for example, if a parent and its child both pass containsIn, the child
        // is returned.
        val list = collectSupportFragments(activity.supportFragmentManager.fragments)
            .filter { childFragment ->
                // หา view ต้องการ query ที่หาอยู่
                childFragment.view?.containsIn(view) ?: false
            }

        return when (list.size) {
            0 -> null
            1 -> list[0]
            else -> list.last()
        }
    }

    /**
     * Collects all children of all given fragments.
     * It collects also children of those children.
     *
     * @return all descendants found under a given fragments.
     */
    private fun collectSupportFragments(list: List<androidx.fragment.app.Fragment>?): List<androidx.fragment.app.Fragment> {
        // Each call handles one level: fragments without a view are dropped and their children are
        // not searched. The result is this level's fragments followed by every deeper level, and
        // recursion stops at a level with no children.
        return if (list.isNullOrEmpty()) {
            emptyList()
        } else list
            .filter { it.view != null }
            .flatMap { it.childFragmentManager.fragments }
            .let { childList ->
                list
                    .filter { it.view != null }
                    .plus(collectSupportFragments(childList))
            }
    }

    /**
     * Native Fragment
     */
    @TargetApi(26)
    private fun findFragment(view: View, activity: Activity): Fragment? {

        // Same level-ordered search as findSupportFragment, run over the platform fragment
        // manager, whose fragments list needs API 26.
        val list = collectFragments(activity.fragmentManager.fragments)
            .filter { childFragment ->
                // หา view ต้องการ query ที่หาอยู่
                childFragment.view?.containsIn(view) ?: false
            }

        return when (list.size) {
            0 -> null
            1 -> list[0]
            else -> list.last()
        }
    }

    /**
     * Collects all children of all given fragments.
     * It collects also children of those children.
     *
     * @return all descendants found under a given fragments.
     */
    @TargetApi(26)
    private fun collectFragments(list: List<Fragment>?): List<Fragment> {
        // Platform-fragment copy of collectSupportFragments with the same level order and view
        // filter.
        return if (list.isNullOrEmpty()) {
            emptyList()
        } else list
            .filter { it.view != null }
            .flatMap { it.childFragmentManager.fragments }
            .let { childList ->
                list
                    .filter { it.view != null }
                    .plus(collectFragments(childList))
            }
    }

    /**
     * Returns an empty string when no fragment matches, when the mode is unsupported, or when the
     * lookup throws. One such throw is view.context failing the cast to the expected activity
     * type.
     */
    private fun findBelongFragmentName(view: View): String {
        var name: String = ""
        try {
            when (mode) {
                FragmentSupportMode.ANDROIDX -> {
                    findSupportFragment(view, view.context as FragmentActivity)?.let { f ->
                        name = f.javaClass.name
                    }
                }
                FragmentSupportMode.NORMAL -> {
                    // < API26 ไม่มี fragments property
                    findFragment(view, view.context as Activity)?.let { f ->
                        name = f.javaClass.name
                    }
                }
                FragmentSupportMode.NOT_SUPPORTED -> {
                }
            }
        } catch (e: Exception) {
            Track.error("", "", "FragmentObserverManager|View.findBelongFragmentName", e)
        }
        return name
    }

    fun isSupported(): Boolean {
        return mode != FragmentSupportMode.NOT_SUPPORTED
    }

    @SuppressLint("NewApi")
    fun registerListener(targetView: View, listener: FragmentListener): Boolean {
        if (!isSupported()) {
            Logger.i("'registerListener' does not work. Not supported this device and app.")
            return false
        }
        if (registered) {
            Logger.i("[FragmentObserverManger] Already registered.")
            return false
        }

        try {
            fragmentName = findBelongFragmentName(targetView)
            if (fragmentName.isBlank())
               return false
            listenerRef = WeakReference(listener)
            // From here the shared observer calls this manager's overrides for every fragment
            // event.
            registry.register(this)
            registered = true
        } catch (e: Exception) {
            Track.error("", "", "FragmentObserverManager|registerListener", e)
            return false
        }
        return true
    }

    @SuppressLint("NewApi")
    fun unregisterListener(): Boolean {
        if (!isSupported()) {
            Logger.i("'unregisterListener' does not work. Not supported this device and app.")
            return false
        }
        listenerRef = null
        registry.unregister(this)
        registered = false
        return true
    }

    /**
     * Listener exceptions are caught here and in the two overrides below, so they never propagate
     * back into the observer's notification loop.
     */
    override fun onFragmentPaused(fragmentName: String) {
        if (fragmentName == this.fragmentName) {
            try {
                listenerRef?.get()?.onFragmentPaused(fragmentName)
            } catch (e: Exception) {
            }
        }
    }

    override fun onFragmentResumed(fragmentName: String) {
        if (fragmentName == this.fragmentName) {
            try {
                listenerRef?.get()?.onFragmentResumed(fragmentName)
            } catch (e: Exception) {
            }
        }
    }

    override fun onFragmentViewDestroyed(fragmentName: String) {
        if (fragmentName == this.fragmentName) {
            try {
                listenerRef?.get()?.onFragmentViewDestroyed(fragmentName)
            } catch (e: Exception) {
            }
        }
    }

}
