/*
 * Opens the link's url on click, and does nothing when the fragment has no context.
 */
package ui.help

import android.view.View
import app.media.openUrl

class LinkClickListener(private val fragment: HelpDialogFragment, private val item: HelpDialogFragment.Param) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.context?.let {
            it.openUrl(item.url)
        }
    }
}
