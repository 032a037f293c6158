package fitness3

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.main.state.FitnessResultsHandler
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import java.time.LocalDateTime

/**
 * Google Fit reads made from screens: each read hands its finished task to the given callback.
 */
interface FitnessHelper {
    fun readRange(activity: FragmentActivity, dataTypes: List<DataType>, start: LocalDateTime, end: LocalDateTime, onComplete: (Task<DataReadResponse>) -> Unit)

    fun getSignInAccount(activity: Context, options: FitnessOptions): GoogleSignInAccount

    fun checkPermissions(activity: Activity): Boolean

    fun readToday(activity: FragmentActivity, dataTypes: List<DataType>, onComplete: (Task<DataReadResponse>) -> Unit)

    fun readSessions(activity: FragmentActivity, dataTypes: List<DataType>, start: LocalDateTime, end: LocalDateTime, onComplete: FitnessResultsHandler)

    fun readHourly(activity: FragmentActivity, dataTypes: List<DataType>, start: LocalDateTime, end: LocalDateTime, onComplete: (Task<DataReadResponse>) -> Unit)

    fun readBucketed(activity: FragmentActivity, dataTypes: List<DataType>, start: LocalDateTime, end: LocalDateTime, onComplete: (Task<DataReadResponse>) -> Unit)

    fun readDays(activity: FragmentActivity, dataTypes: List<DataType>, start: LocalDateTime, end: LocalDateTime, onComplete: (Task<DataReadResponse>) -> Unit)

    fun readDailyAggregate(activity: FragmentActivity, dataTypes: List<DataType>, start: LocalDateTime, end: LocalDateTime, onComplete: (Task<DataReadResponse>) -> Unit)
}
