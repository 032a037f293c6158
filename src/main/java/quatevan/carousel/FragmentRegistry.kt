package quatevan.carousel

import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference

/** Weakly held fragment listeners, in registration order. */
internal class ObserverStore {
    private val listeners = ArrayList<WeakReference<FragmentListener>>()

    @Synchronized
    fun snapshot(): List<WeakReference<FragmentListener>> = ArrayList(listeners)

    @Synchronized
    fun contains(listener: FragmentListener): Boolean = listeners.any { it.get() === listener }

    @Synchronized
    fun add(listener: FragmentListener): Boolean = listeners.add(WeakReference(listener))

    @Synchronized
    fun remove(listener: FragmentListener) {
        listeners.removeAll { it.get() === listener }
    }

    @Synchronized
    fun removeAt(index: Int) {
        if (index in listeners.indices) listeners.removeAt(index)
    }
}

/**
 * A process-wide source of fragment events of one fragment kind [F], passing them on to the
 * listeners held in [store].
 */
internal interface FragmentRegistry<F> {
    val store: ObserverStore

    fun register(listener: FragmentListener): Boolean

    fun unregister(listener: FragmentListener)

    fun getListeners(): List<WeakReference<FragmentListener>> = store.snapshot()

    fun containsListener(listener: FragmentListener): Boolean = store.contains(listener)

    fun addListener(listener: FragmentListener): Boolean = store.add(listener)

    fun removeListener(listener: FragmentListener) = store.remove(listener)

    fun removeListenerAt(index: Int) = store.removeAt(index)

    /**
     * Calls [action] with each listener's index and reference; a listener that throws is reported
     * under [tag] and the others are still called.
     */
    fun notifyListeners(tag: String, action: (Int, WeakReference<FragmentListener>) -> Unit) {
        getListeners().forEachIndexed { index, listener ->
            try {
                action(index, listener)
            } catch (e: Exception) {
                Track.error("", "", tag, e)
            }
        }
    }
}

/** Registry over AndroidX fragment lifecycle callbacks. */
internal abstract class SupportFragmentRegistry(override val store: ObserverStore) :
    androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks(),
    FragmentRegistry<androidx.fragment.app.Fragment>

/** Registry over platform fragment lifecycle callbacks (API 26). */
@Suppress("DEPRECATION")
internal abstract class NativeFragmentRegistry(override val store: ObserverStore) :
    android.app.FragmentManager.FragmentLifecycleCallbacks(),
    FragmentRegistry<android.app.Fragment>
