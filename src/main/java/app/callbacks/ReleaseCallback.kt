package app.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.sleeptime.detail.DataHistoryFragment

class ReleaseCallback(private val owner: Any) : u0.b_2.c_2<Any?>, FragmentResultListener {

    override fun a(completer: u0.b_2.a_2<Any?>): Any {
        (owner as z1_2).let {
            // Under lock a only one release completer may be stored; the check expects none is set
            // yet.
            synchronized(it.a) {
                a7.a_2.h("Release completer expected to be null", it.n == null)
                it.n = completer
                return "Release[session=$it]"
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        (owner as DataHistoryFragment).let {
            // handleResult runs on every result; data refreshes only when the flag is true, with
            // needsRefresh set first.
            owner.handleResult()
            bundle.getBoolean("KEY_NEED_REFRESH_DATA").takeIf {
                    it }?.let { owner.viewModel().needsRefresh=true; owner.refreshData() }
        }
    }
}
