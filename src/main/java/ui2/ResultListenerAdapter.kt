package ui2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.capture.CaptureOptions
import app.meal.MealFragment
import app.renvatec.ObservableSource
import androidx.core.content.ContextCompat
import app.results.PendingResultListener
import app.results.ResultEvent
import app.results.ResultListener

/**
 * Each callback casts target to the type it needs. A target of another type throws
 * ClassCastException.
 */
class ResultListenerAdapter(val target: Any) : CaptureOptions.Listener, ResultListener, FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val mealFragment = target as MealFragment
        // A missing flag reads as false. The reload runs before any snackbar.
        if (bundle.getBoolean("KEY_NEED_REFRESH_DATA")) {
            mealFragment.viewModel.setNeedRefreshData(true)
            mealFragment.loadMealsForDate()
        }
        val string = bundle.getString("KEY_SNACK_BAR_MESSAGE")
        if (!string.isNullOrEmpty()) {
            // Missing icon or color keys read as 0.
            val iconId = bundle.getInt("KEY_SNACK_BAR_ICON")
            val colorId = bundle.getInt("KEY_SNACK_BAR_COLOR")
            mealFragment.showSnackBar(
                ContextCompat.getDrawable(mealFragment.requireContext(), iconId),
                string,
                ContextCompat.getColor(mealFragment.requireContext(), colorId)
            )
        }
    }

    override fun onResult(resultEvent: ResultEvent) {
        val observableSource = target as ObservableSource
        // Locking the source keeps the state check, queueing and delivery atomic. Queued events
        // still reach the current state.
        synchronized(observableSource) {
            // Events that arrive before the real listener is attached are kept for later delivery
            if (observableSource.state is PendingResultListener) {
                observableSource.pending.add(resultEvent)
            }
            observableSource.state.onResult(resultEvent)
        }
    }

    override fun addCaptureRequestOptions(request: CaptureOptions.Request): Any {
        val loadDailyDetailUseCase = target as LoadDailyDetailUseCase
        // Options are applied later on the executor. The returned string is only a label.
        loadDailyDetailUseCase.executor.execute { loadDailyDetailUseCase.applyOptions(request) }
        return "addCaptureRequestOptions"
    }
}
