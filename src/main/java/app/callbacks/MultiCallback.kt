package app.callbacks

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import healthcheck.HealthCheckFragment
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.SuccessContinuation

class MultiCallback(private val owner: Any) : u0.b_2.c_2<Any?>, h6.b_2.a_2<Any?>, SuccessContinuation<Void?, Any?>,
    ActivityResultCallback<Any>, FragmentResultListener {
    override fun a(completer: u0.b_2.a_2<Any?>): Any {
        (owner as u_2).let {
            // The work runs on it.c; this returns at once with a fixed label.
            val task = q_2(0, it, completer)
            it.c.execute(task)
            return "updateSessionConfigAsync"
        }
	}

    override fun execute(): Any? {
        (owner as g6.c_2).let {
            return it.q()
        }
    }

    override fun onActivityResult(result: Any) {
        (owner as MainActivity).let {
            // Every permission must be granted; an empty map counts as all granted, and a
            // non-Boolean value fails the cast.
            val allGranted = (result as Map<*,*>).entries.fold(true) {
                    isGranted, permissionResult -> isGranted && permissionResult.value as Boolean
            }

            if (allGranted) it.onPermissionsGranted()

            // Runs whether or not all permissions were granted.
            it.onPermissionsHandled()

            a7.a_2.a(it.viewModel().permissionsResult)
		}
	}

    override fun then(value: Void?): Task<Any?> {
        (owner as tb.f_2).let {
            val task1: Task<ub.f_2> = it.d.b()
            val task2: Task<ub.f_2> = it.e.b()

            // Waits for both tasks; the continuation runs on it.c and receives both.
            return Tasks.whenAll(task1, task2).onSuccessTask(it.c, tb.e_2(it, task1, task2))
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        (owner as HealthCheckFragment).let {
            // The banner shows only when the flag is true; a missing key reads as false.
            bundle.getBoolean("KEY_ENTER_DATA_SUCCESSFUL").takeIf { it }
                ?.let { _ ->
                    val context = it.m0()
                    owner.showResultBanner(
                        f1.a_2.c_2.b(context, R.drawable.ic_ok),
                        it.getString(R.string.input_health_check_data_successful),
                        f1.a_2.d_2.a(owner.m0(), R.color.green)
                    )
                }
        }
    }
}
