package app.challenge

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.ui.adapter.BindingViewHolder
import app.registration.OnboardingTest
import app.viewdata.ChallengeCompletedViewDataModel
import app.viewdata.ChallengeFinishedViewDataModel
import app.viewdata.ChallengeOngoingViewDataModel
import app.viewdata.ChallengeViewDataModel
import jp.co.valvilio.health.android.R
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The challenge list's sponsor rows as the list recycles them: a holder that showed a challenge
 * without a sponsor or an end shows the sponsor, the end and the finished row's status again for
 * the next challenge that has them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OnboardingTest.App::class)
class ChallengeListAdapterTest {

    private val adapter = ChallengeListAdapter { _, _ -> }
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /** Binds [first] and then [second] to one holder of [viewType], as a scrolled list does. */
    private fun recycled(viewType: Int, first: ChallengeViewDataModel, second: ChallengeViewDataModel): BindingViewHolder<ChallengeViewDataModel> {
        val holder = adapter.onCreateViewHolder(parent, viewType)
        holder.bind(first)
        holder.bind(second)
        return holder
    }

    private fun ongoing(sponsored: String, endTime: String) = ChallengeOngoingViewDataModel("Walk", "C1", "", "", 10, false, 1, 5,
        "sponsored_challenge", emptyList(), false, false, sponsored, endTime)

    private fun completed(sponsored: String, endTime: String) = ChallengeCompletedViewDataModel("sponsored_challenge", "C2", "Walk", "", "", 10,
        emptyList(), true, "", "", sponsored, endTime, "1", false)

    private fun finished(sponsored: String, endTime: LocalDateTime?) = ChallengeFinishedViewDataModel("Walk", "C3", "", "", 10, false, 1, 5,
        "sponsored_challenge", emptyList(), false, false, sponsored, endTime)

    @Test
    fun recycledSponsorRowsShowTheNextChallengesSponsorAndEnd() {
        val open = LocalDateTime.now().plusDays(3)
        val ongoing = (recycled(R.layout.item_sponsor_challenge_ongoing, ongoing("", ""), ongoing("Sponsor", "2026/12/31")) as ChallengeListAdapter.SponsorOngoingViewHolder).binding
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(ongoing.ninthText.visibility, ongoing.fifthText.visibility, ongoing.fourthText.visibility))

        val completed = (recycled(R.layout.item_sponsor_challenge_completed, completed("", ""), completed("Sponsor", "2026/12/31")) as ChallengeListAdapter.SponsorCompletedViewHolder).binding
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(completed.bmiText.visibility, completed.weightText.visibility, completed.heightText.visibility))

        val finished = (recycled(R.layout.item_sponsor_challenge_finished, finished("", null), finished("Sponsor", open)) as ChallengeListAdapter.SponsorFinishedViewHolder).binding
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(finished.textDescription.visibility, finished.textStatus.visibility, finished.textNote.visibility))
        // and a finished challenge without an end leaves its button off, whatever the row showed before
        val ended = (recycled(R.layout.item_sponsor_challenge_finished, finished("Sponsor", open), finished("Sponsor", null)) as ChallengeListAdapter.SponsorFinishedViewHolder).binding
        assertEquals(false, ended.buttonActionButton.isEnabled)
    }
}
