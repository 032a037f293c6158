/*
 * Handles one JSON entry that has both an action_id and a name. It walks the window's view tree by
 * the indices encoded in action_id and rebuilds the path of the view it reaches. Only when that
 * path equals action_id exactly does it store the view's description under the name. The result
 * goes into the shared output object, so the caller sees every match after invoking this on each
 * entry.
 */
package app.ui.query

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import app.karte.lifecycle.MatchValueToInt
import app.karte.lifecycle.ViewDescriber
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class ViewPathCapture(
    private val window: Window?,
    private val output: Ref.ObjectRef<JSONObject>,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        if (it is JSONObject) {
            val actionId = it.optString("action_id")
            val name = it.optString("name")

            // pathFor writes paths leaf first, so the parsed indices are reversed to walk down
            // from the decor view.
            if (actionId.isNotEmpty() && name.isNotEmpty()) {
                // From path to indices (reversed)
                val indices = ViewDescriber.pathPattern.findAll(actionId)
                    .mapNotNull(MatchValueToInt).toList()
                    .reversed().toIntArray()

                var rootView: View? = window?.decorView

                // Views that are not groups are kept as they are; an index out of range gives no view
                val findResult = indices.fold(rootView) { result, i ->
                    if (result is ViewGroup) {
                        // An index past the last child gives null, and later steps keep that null
                        // because null is not a ViewGroup.
                        if (i > result.childCount - 1) {
                            null
                        } else {
                            result.getChildAt(i)
                        }
                    } else {
                        // A non-group reached early stays the result, so any remaining indices are
                        // skipped.
                        result
                    }
                }

                fun pathFor(v: View?): String {
                    val path = StringBuilder()
                    var view: View? = v
                    while (view != null) {
                        path.append(view.javaClass.name)

                        // From view to action id
                        val parent = view.parent
                        if (parent is ViewGroup) {
                            for (i in 0 until parent.childCount) {
                                if (parent.getChildAt(i) == view) {
                                    path.append(i)
                                }
                            }
                        }

                        when (parent) {
                            is View -> view = parent
                            is ViewParent -> {
                                // A parent that is not a View ends the walk after its class name
                                // is added.
                                path.append(parent.javaClass.name)
                                view = null
                            }
                            else -> view = null
                        }
                    }
                    return path.toString()

                }

                val pathOfFindResult = pathFor(findResult)

                // An early stop or a wrong index yields a different path, so only an exact round
                // trip records the view.
                if (actionId == pathOfFindResult && findResult != null) {
                    val extra = ViewDescriber.describe(findResult)
                    output.element.put(name, extra)
                }

            }
        }
    }
}
