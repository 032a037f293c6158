/*
 * Shows the bonus challenge layout with BonusChallengeViewModel bound to it, and reads a
 * ChallengeCompletedViewDataModel from the fragment arguments. Hilt supplies the view model.
 * During view setup the fragment triggers a load only for profile lotteries, then hands the
 * argument to the view model.
 */
package app.state.bonus

import android.os.Build
import android.view.View
import androidx.fragment.app.viewModels
import app.dialog.BaseFragment
import app.databinding.BonusChallengeBinding
import app.viewdata.ChallengeCompletedViewDataModel
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.home.bonus.BonusChallengeViewModel

@AndroidEntryPoint
class BonusChallengeFragment : BaseFragment<BonusChallengeViewModel, BonusChallengeBinding>() {

    override val viewModel by viewModels<BonusChallengeViewModel>()

    override val layoutId = R.layout.dialog_fragment_bonus_challenge

    override fun setupExtras() {
        binding.setViewModel(viewModel)
    }

    override fun setupViews() {
        setClickListeners(binding.actionButton)
        super.setupViews()
        // API 33 (TIRAMISU) adds the class-typed getParcelable, and older versions use the
        // deprecated overload. Either way the result is null when there are no arguments or no
        // entry under the key.
        val challengeCompleted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("KEY_CHALLENGE_COMPLETED", ChallengeCompletedViewDataModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ChallengeCompletedViewDataModel>("KEY_CHALLENGE_COMPLETED")
        }

        // A null challengeCompleted skips the load, but selectBonusChallenge on the next line is
        // still called with null.
        if (challengeCompleted?.lotteryType == "profile"){
           viewModel.loadBonusChallenge()
       }
        viewModel.selectBonusChallenge(challengeCompleted)
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            // Clicks on other view ids do nothing.
            R.id.button_close -> {
                dismiss()
            }
        }
    }
}
