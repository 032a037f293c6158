package app.callbacks

import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.HealthDataTypes
import app.media.isNotificationPermissionGranted
import app.media.showToast
import app.ui.weight.DailyDetailWeightFragment
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitActivity
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitViewModel
import kotlinx.coroutines.launch

class ConnectFitCallback(private val owner: Any) : ActivityResultCallback<ActivityResult>, FragmentResultListener {

    override fun onActivityResult(result: ActivityResult) {
        (owner as ConnectGoogleFitActivity).let {
            val resultCode = result.resultCode
            // -1 is Activity.RESULT_OK; every other result code skips the connection flow.
            if (resultCode != -1) {
                if (resultCode == 0 && "production" != "production") {
                    owner.showToast("Can not grant google fit permission")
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
                val account = GoogleSignIn.getAccountForExtension(owner, options)
                // The account's granted scopes must include every scope the options imply.
                val hasPermissions = GoogleSignIn.hasPermissions(account, options)
                // Missing scopes start a sign-in with request code 1 instead of completing.
                if (!hasPermissions) {
                    GoogleSignIn.requestPermissions(owner, 1, account, options)
                } else if (Build.VERSION.SDK_INT >= 33 && !owner.isNotificationPermissionGranted()) {
                    val model: ConnectGoogleFitViewModel = owner.viewModel
                    model.viewModelScope.launch {
                        model.getVersionAndRedirect(owner)
                    }
                } else {
                    // Reached only when all scopes are held and notification permission is held or
                    // not required.
                    owner.navigateToMain()
                }
			}
		}
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        (owner as DailyDetailWeightFragment).let {
            // refreshEndTimeIfToday runs on every result; data reloads only when the flag is true, with
            // loaded set first.
            owner.refreshEndTimeIfToday()
            bundle.getBoolean("KEY_NEED_REFRESH_DATA").takeIf {
                    it }?.let { owner.getViewModel().loaded=true;owner.reloadData() }
		}
	}
}
