/*
 * Shows the challenge list and reacts to taps on its rows. Loading visibility and list contents
 * both come from flows on the activity-scoped MainViewModel, which collectData collects in two
 * separate coroutines. Each challenge state is turned into headed sections of completed, ongoing
 * and finished challenges and submitted to challengeAdapter. Rows report taps to bind with the
 * view and its item, and bind switches on the view id to request a refresh, open an external page
 * and log an analytics event, or show a help dialog. challengeAdapter is lateinit, so initViews
 * has to run before the first challenge state arrives.
 */
package app.challenge

import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.AnalyticsTracker
import app.click.ViewBindListener
import app.databinding.ChallengeListBinding
import app.dialog.BaseViewModel
import app.challenge.HiltViewFragment
import app.logging.LogHub
import app.media.openUrl
import app.main.state.MainChallengeState
import ui.help.HelpDialogFragment
import app.fragment.binding.AddMealChallengeDetailDialog
import app.viewdata.ChallengeCompletedViewDataModel
import app.viewdata.ChallengeFinishedViewDataModel
import app.viewdata.ChallengeHeaderViewDataModel
import app.viewdata.ChallengeOngoingViewDataModel
import app.viewdata.ChallengeViewDataModel
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.home.challenge.ChallengeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class ChallengeFragment : HiltViewFragment<ChallengeViewModel, ChallengeListBinding>(), ViewBindListener {

    /**
     * Created in initViews with this fragment as its ViewBindListener, which is how row clicks
     * reach bind.
     */
    lateinit var challengeAdapter: ChallengeListAdapter

    private val challengeViewModel: ChallengeViewModel by viewModels()

    /**
     * Scoped to the host activity, so its loading and challenge state are shared with any other
     * fragment of that activity, unlike challengeViewModel.
     */
    val mainViewModel: MainViewModel by activityViewModels()


    override fun getLayoutId() = R.layout.fragment_challenge

    override fun getViewModel(): ChallengeViewModel = challengeViewModel

    override fun initViews() {
        challengeAdapter = ChallengeListAdapter(this)
        // With no item animator, each submitted list changes the rows without change animations.
        binding.challengeList.itemAnimator = null
        binding.challengeList.adapter = challengeAdapter
        binding.challengeList.addOnLayoutChangeListener(
            FragmentLayoutListener(this)
        )
    }

    override fun setupObservers() {
        binding.setMainViewModel(mainViewModel)
    }



    override suspend fun collectData(coroutineScope: CoroutineScope) {
        coroutineScope.launch {

            // Drives the full-screen loading overlay from the shared loading state.
            mainViewModel.loadingState.collect { value ->

                if (!value.isLoading) {
                    // When loading ends, the overlay stays up 300 ms longer before it is hidden,
                    // while a true value shows it at once. Because collect handles values one at a
                    // time, a value that arrives during this wait is applied only after it.
                    delay(300)
                }
                binding.loadingLayout.visibility =
                    if (value.isLoading) View.VISIBLE else View.GONE
            }
        }
        coroutineScope.launch {
            mainViewModel.challengeState.collect { value: MainChallengeState ->

                val viewDataModelList = ArrayList<ChallengeViewDataModel>()
                if (!value.challengeCompleted.isNullOrEmpty()) {
                    val header = getString(R.string.challenge_completed)
                    viewDataModelList.add(ChallengeHeaderViewDataModel(header))
                    viewDataModelList.addAll(value.challengeCompleted!!)
                }

                if (!value.challengeOngoing.isNullOrEmpty()) {
                    val header = getString(R.string.challenge_ongoing)
                    viewDataModelList.add(ChallengeHeaderViewDataModel(header))
                    viewDataModelList.addAll(value.challengeOngoing!!)
                }

                if (!value.challengeFinished.isNullOrEmpty()) {
                    val header = getString(R.string.challenge_finished)
                    viewDataModelList.add(ChallengeHeaderViewDataModel(header))
                    viewDataModelList.addAll(value.challengeFinished!!)
                }
                // A fresh list is built on every emission, so the adapter gets the whole current
                // contents rather than a change set.
                challengeAdapter.submitList(viewDataModelList)
            }
        }


    }

    override fun onStart() {
        super.onStart()
        // Requests today's stats each time the fragment starts, which also covers coming back from
        // a page opened in bind.
        mainViewModel.fetchTodayStats()
    }

    /**
     * Each branch checks the item's type, so a tap carrying an item of another type does nothing.
     */
    override fun bind(view: View, item: Any?) {
        when (view.id) {

            R.id.yoyakusuri_completed_button -> {
                if (item is ChallengeCompletedViewDataModel) {
                    // The overlay is shown before the refresh is requested; it is hidden only when
                    // something later sets isLoading back to false on this same flow.
                    mainViewModel.loadingState.update { state ->
                        state.copy(isLoading = true)
                    }
                    mainViewModel.onRetryRefreshAfterCompletingMedicationReminders(item.userMissionId)
                }

            }

            R.id.yoyakusuri_download_button -> {
                if (item is ChallengeOngoingViewDataModel) {
                    // If starting the view intent fails, for example because no app can handle it,
                    // the exception is logged instead of crashing the screen.
                    try {
                        val uri = Uri.parse("https://app.adjust.com/ADJUST_TRACKER_TOKEN?campaign=Nonpaid&adgroup=Healthcare&creative=Challenge_direct_202406");
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        LogHub.instance.logException(e)
                    }
                }
            }
            R.id.button_access_special_site_completed_challenge -> {
                if (item is ChallengeCompletedViewDataModel) {
                    // Only the first banner is used. With no banners, bind returns, so no page
                    // opens and no event is logged. With no context, the page is skipped but the
                    // event is still logged.
                    val bannerUrl = item.banner.firstOrNull() ?: return
                    context?.openUrl(bannerUrl.externalUrl)
                    AnalyticsTracker.logEvent("challenge_click", JSONObject().apply {
                        put("campaign_code", item.campaignCode)
                        put("banner_type", bannerUrl.bannerType)
                        put("banner_name", bannerUrl.bannerName)
                        put("os_type", "challenge_android")
                    })
                }
            }
            // Same steps as the completed branch, but for ongoing items.
            R.id.button_access_special_site_ongoing_challenge -> {
                if (item is ChallengeOngoingViewDataModel) {
                    val bannerUrl = item.banner.firstOrNull() ?: return
                    context?.openUrl(bannerUrl.externalUrl)
                    AnalyticsTracker.logEvent("challenge_click", JSONObject().apply {
                        put("campaign_code", item.campaignCode)
                        put("banner_type", bannerUrl.bannerType)
                        put("banner_name", bannerUrl.bannerName)
                        put("os_type", "challenge_android")
                    })
                }
            }
            // Same steps again, for finished items.
            R.id.button_access_special_site_finished_challenge -> {
                if (item is ChallengeFinishedViewDataModel) {
                    val bannerUrl = item.banner.firstOrNull() ?: return
                    context?.openUrl(bannerUrl.externalUrl)
                    AnalyticsTracker.logEvent("challenge_click", JSONObject().apply {
                        put("campaign_code", item.campaignCode)
                        put("banner_type", bannerUrl.bannerType)
                        put("banner_name", bannerUrl.bannerName)
                        put("os_type", "challenge_android")
                    })
                }
            }
            // All three ids show the same title and text, whichever section the tap came from.
            R.id.button_yoyakusuri_challenge_completed_detail,
            R.id.button_yoyakusuri_challenge_ongoing_detail,
            R.id.button_yoyakusuri_challenge_finished_detail -> {
                val title = getString(R.string.challenge_detail)
                val message = getString(R.string.help_yoyakusuri_challenge_description)
                val dialog = HelpDialogFragment.newInstance(title, message)
                dialog.show(
                    parentFragmentManager,
                    "DashboardHelpDialogFragment"
                )
            }
            R.id.button_challenge_completed_detail,
            R.id.button_challenge_ongoing_detail -> {
                // A new dialog instance is created and shown on every tap.
                AddMealChallengeDetailDialog().show(
                    parentFragmentManager,
                    "ChallengeDetailDialogFragment"
                )
            }
        }
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}
