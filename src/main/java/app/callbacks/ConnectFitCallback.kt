package app.callbacks

import android.accounts.Account
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.HealthDataTypes
import app.media.hasNotificationPermission
import app.media.showMessage
import app.ui.weight.DataListFragment
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitActivity
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitViewModel
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class ConnectFitCallback(private val owner: Any) : x.c_2, ActivityResultCallback<Any>, FragmentResultListener {
    override fun <T> a(key: CameraCharacteristics.Key<T>): T? {
        (owner as u.p_2).let {
            return owner.a(key)
		}
	}

    override fun onActivityResult(result: Any) {
        (owner as ConnectGoogleFitActivity).let {
            val resultCode = (result as ActivityResult).resultCode
            // -1 is Activity.RESULT_OK; every other result code skips the connection flow.
            if (resultCode != -1) {
                if (resultCode == 0 && "production" != "production") {
                    owner.showMessage("Can not grant google fit permission")
                }
            } else {
                // typeO and typeP are each added twice, once per second argument.
                val builder = FitnessOptions.builder()
                builder.addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
                builder.addDataType(DataType.TYPE_BASAL_METABOLIC_RATE, FitnessOptions.ACCESS_READ)
                builder.addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                builder.addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                val typeO = DataType.TYPE_HEIGHT
                builder.addDataType(typeO, FitnessOptions.ACCESS_READ)
                builder.addDataType(typeO, FitnessOptions.ACCESS_WRITE)
                val typeP = DataType.TYPE_WEIGHT
                builder.addDataType(typeP, FitnessOptions.ACCESS_READ)
                builder.addDataType(typeP, FitnessOptions.ACCESS_WRITE)
                builder.addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_READ)
                builder.addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
                builder.addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_READ)
                builder.addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_READ)
                val options = builder.build()
                var signInAccount: Account? = null
                val account = owner.fitnessHelper.getAccount(owner, options)
                val scopes = hl.g_2.d(options.a())
                // No account means no permissions; otherwise the account's scopes must include
                // every required scope.
                val hasPermissions = if (account == null) {
                    false
                } else {
                    val requiredScopes = HashSet<Scope>()
                    Collections.addAll(requiredScopes, *scopes)
                    HashSet(account.j).containsAll(requiredScopes)
                }
                // Missing scopes start a sign-in with request code 1 instead of completing.
                if (!hasPermissions) {
                    val requestedScopes = hl.g_2.d(options.a())
                    t6.n_2.j(requestedScopes, "Please provide at least one scope")
                    val scopeSet = HashSet<Scope>()
                    val extensions = HashMap<Int, o6.a_2>()
                    // Adding the first scope and then the whole array is harmless; the set drops
                    // duplicates.
                    if (requestedScopes.size > 0) {
                        scopeSet.add(requestedScopes[0])
                        scopeSet.addAll(Arrays.asList(*requestedScopes))
                    }
                    if (account != null) {
                        val email = account.d
                        // The account is preset only when its email is non-empty; otherwise
                        // sign-in starts without one.
                        if (!TextUtils.isEmpty(email)) {
                            t6.n_2.i(email)
                            t6.n_2.f(email)
                            signInAccount = Account(email, "com.google")
                        }
                    }
                    if (scopeSet.contains(GoogleSignInOptions.p)) {
                        val replacedScope = GoogleSignInOptions.o
                        if (scopeSet.contains(replacedScope)) {
                            scopeSet.remove(replacedScope)
                        }
                    }
                    val scopeList = ArrayList(scopeSet)
                    val signInOptions = GoogleSignInOptions(
                        3, scopeList, signInAccount, false, false, false, null, null, extensions, null
                    )
                    owner.startActivityForResult(n6.a_2(owner, signInOptions).e(), 1)
                } else if (Build.VERSION.SDK_INT >= 33 && !owner.hasNotificationPermission()) {
                    val model: ConnectGoogleFitViewModel = owner.viewModel()
                    model.viewModelScope.launch {
                        model.requestNotificationPermission()
                    }
                } else {
                    // Reached only when all scopes are held and notification permission is held or
                    // not required.
                    owner.completeConnection()
                }
			}
		}
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        (owner as DataListFragment).let {
            // handleResult runs on every result; data refreshes only when the flag is true, with
            // needsRefresh set first.
            owner.handleResult()
            bundle.getBoolean("KEY_NEED_REFRESH_DATA").takeIf {
                    it }?.let { owner.viewModel().needsRefresh=true;owner.refreshData() }
		}
	}
}
