/*
 * Builds the WorkManager request that hands a campaign impression to ImpressionWorker, and
 * implements Supplier.zza. The request carries the impression as Gson JSON in its input data, plus
 * a tag and a connected-network constraint. Nothing here enqueues the request.
 */
package app.analytics3

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.google.android.gms.internal.measurement.re_2
import com.google.android.gms.internal.measurement.se_2
import com.google.gson.Gson
import com.valvilio.tech.mobile.inappmessaging.runtime.data.requests.ImpressionRequest
import com.valvilio.tech.mobile.inappmessaging.runtime.workmanager.workers.ImpressionWorker

internal object ImpressionWorkScheduler : Supplier {

    /**
     * Build work request for campaign impression and set tag,
     * with input data and constraints.
     */
    internal fun buildImpressionWork(impressionRequest: ImpressionRequest): OneTimeWorkRequest {
        val impressionBuilder = OneTimeWorkRequestBuilder<ImpressionWorker>()
        // WorkManager Data holds only primitives, strings and their arrays, so the whole request
        // travels as one JSON string under this key.
        impressionBuilder
            .setInputData(
                workDataOf(
                    Pair(
                        "impression_request_key", Gson().toJson(
                            impressionRequest
                        )
                    )
                )
            )
            .addTag("iam_impression_work")
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
        return impressionBuilder.build()
    }

    override fun zza(): Any? {
        // Reading the registry makes sure it is initialized first.
        SupplierRegistry.all
        // The cast throws ClassCastException when the returned value is not an se_2.
        return (re_2.b.a.zza() as se_2).zza()
    }
}
