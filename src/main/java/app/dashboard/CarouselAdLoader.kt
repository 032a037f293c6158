/*
 * Suspends until the shared carousel view has reported on every requested ad spot, then resumes
 * with the spots that loaded, each paired with its view. load prepares the view stored on the
 * fragment, registers a new listener and calls show. The listener tracks the spots still waiting
 * for a callback and resumes the coroutine once none remain. Successes are returned in the order
 * their callbacks arrive.
 */
package app.dashboard

import android.view.View
import android.webkit.CookieManager
import app.cookies.CookieLoader
import app.logging.LogHub
import app.viewdata.RunaBannerViewDataModel
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.CarouselAdView
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.android.ads.runa.extension.setRp
import com.valvilio.android.ads.runa.extension.setRz
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Loads ads for the given spots through a CarouselAdView and returns the ones that loaded successfully.
 */
class CarouselAdLoader(
    private val adSpots: List<RunaBannerViewDataModel>,
    private val viewModel: DashboardFragment,
) {
    suspend fun load(): List<RunaBannerViewDataModel> = suspendCancellableCoroutine { cont ->
        if (adSpots.isEmpty() || viewModel.activity == null) {
            // Returns an empty list at once when there are no spots or no activity. With no spots,
            // no callback would ever arrive to resume this.
            cont.resume(emptyList())
            return@suspendCancellableCoroutine
        }

        // The carousel view is created once and kept on the fragment, so later loads reuse it.
        if (viewModel.carouselAdView == null) {
            viewModel.carouselAdView = CarouselAdView(viewModel.requireActivity())
        }
        viewModel.carouselAdView?.apply {
            setNestedAdsSize(AdSize.ASPECT_FIT)
            // Clearing the old spot ids, views and listener keeps results from an earlier load
            // from mixing into this one.
            clearAdSpotIds()
            clearAdViews()
            setCarouselAdStateListener(null)

            adSpots.forEach { addAdSpotId(it.adSpotId) }

            // Use the Rz cookie from the WebView cookie store; otherwise ask the cookie storage for Rp.
            val cookie = CookieManager.getInstance().getCookie("portal.example")
            // When there is no cookie or setRz returns null, the Rp value is set from
            // CookieLoader's callback instead.
            if (cookie == null || setRz(cookie) == null) {
                CookieLoader.fetchCookie { setRp(it.toString()) }
            }
            // The listener is attached before show so that callbacks for these spots reach it.
            setCarouselAdStateListener(CarouselLoadListener(adSpots, cont))
            show()
        }
    }

    private class CarouselLoadListener(
        adSpots: List<RunaBannerViewDataModel>,
        private val continuation: CancellableContinuation<List<RunaBannerViewDataModel>>,
    ) : CarouselAdStateListener() {
        /**
         * Spots still waiting for a result; the continuation resumes as soon as this list is
         * empty.
         */
        private val remainingAds: MutableList<RunaBannerViewDataModel> = adSpots.toMutableList()
        private val loadedAds: MutableList<RunaBannerViewDataModel> = mutableListOf()

        override fun onLoadFailure(view: View?, errorState: ErrorState) {
            super.onLoadFailure(view, errorState)
            // A failing AdView removes the last spot with its id, so [A, B, C] failing on B leaves
            // [A, C]. A failure from a non-AdView removes the last spot. An AdView with no
            // matching id does the same while any spots remain.
            val removeAdPos =
                if (view is AdView) remainingAds.indexOfLast { it.adSpotId == view.adSpotId } else -1
            if (removeAdPos >= 0) remainingAds.removeAt(removeAdPos)
            else if (view !is AdView || remainingAds.isNotEmpty()) remainingAds.removeLast()
            LogHub.instance.info("onLoadFailure $errorState $view")
            if (remainingAds.isEmpty()) continuation.resume(loadedAds)
        }

        override fun onLoadSuccess(view: View?) {
            super.onLoadSuccess(view)
            if (view is AdView) {
                // An unmatched id still uses up one spot: with [A, B] remaining, a success for C
                // reaches the last index and removes B. Both branches break right after removeAt,
                // so the loop never reads past the shortened list.
                for (i in remainingAds.indices) {
                    if (remainingAds[i].adSpotId == view.adSpotId) {
                        val removeAd = remainingAds.removeAt(i)
                        view.adSpotBranchId = removeAd.adSpotBranchId
                        loadedAds += RunaBannerViewDataModel(
                            removeAd.adSpotId,
                            removeAd.adSpotBranchId,
                            view,
                        )
                        break
                    } else if (i == remainingAds.lastIndex) {
                        remainingAds.removeAt(i)
                        break
                    }
                }
                LogHub.instance.info("onLoadSuccess ${view.adSpotBranchId} $view")
            } else {
                remainingAds.removeLast()
            }
            if (remainingAds.isEmpty()) continuation.resume(loadedAds)
        }
    }
}
