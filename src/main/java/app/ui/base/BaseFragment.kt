/*
 * Fragment class exposing a shared starting index constant of zero.
 */
package app.ui.base

import androidx.fragment.app.Fragment

class BaseFragment : Fragment() {
    companion object {
        const val INITIAL_INDEX = 0
    }
}
