/*
 * Runs a lottery draw in a dialog: clicking the banner plays a waiting GIF and asks the view model
 * to draw, then a win or lose GIF plays before a full-width result card replaces it. When a remote
 * flag is on, one ad view is built and shown in the container during the draw. The result observer
 * drops results while the waiting GIF plays, and the GIF's end callback then shows whatever result
 * the state holds. Errors reset the views and open a blocking alert.
 */
package app.lottery.dialog

import app.dialog.BaseFragment
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.fragment.app.viewModels
import app.click.SafeClickListener
import app.cookies.CookieLoader
import app.databinding.FragmentDrawLotteryBinding
import app.dialog.EventObserver
import app.error.ApiError
import app.remoteconfig.SpotConsentProvider
import app.viewdata.DrawLotteryViewDataModel
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.extension.setRp
import com.valvilio.android.ads.runa.extension.setRz
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.home.lottery.DrawLotteryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@AndroidEntryPoint
class DrawLotteryDialogFragment :
    BaseFragment<DrawLotteryViewModel, FragmentDrawLotteryBinding>() {

    /**
     * Host hooks: onLotteryIdReady fires after the result animation ends, onResultClick on close,
     * onDismiss from the error alert's button and onError when the state carries an exception.
     */
    interface DrawLotteryCallback {
        fun onLotteryIdReady(lotteryId: String)
        fun onResultClick(drawLottery: DrawLotteryViewDataModel?)
        fun onDismiss()
        fun onError(exception: ApiError)
    }

    @Inject
    lateinit var firebaseRemoteConfigHelper: SpotConsentProvider

    @Inject
    lateinit var cookieStorage: CookieLoader

    /**
     * Set by the host and cleared in onDestroyView; every call is a safe call, so a missing host
     * is skipped.
     */
    var listener: DrawLotteryCallback? = null

    /**
     * Height of icon3 once its result GIF has ended, copied onto the card so the card takes the
     * animation's size.
     */
    private var bannerHeight: Int = 0
    private var adView: AdView? = null

    // Set while the waiting animation runs, so results are shown only after it ends
    private val pending = AtomicBoolean(false)
    private var lotteryEnabled = false

    override val viewModel: DrawLotteryViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.dialog_fragment_draw_lottery

    override fun setupViews() = with(binding) {
        this@DrawLotteryDialogFragment.setClickListeners(drawButton, icon1)

        // Only the close button (or an error) ends the dialog.
        dialog?.setCancelable(false)

        // With the flag off no ad view is made and the container stays hidden during draws.
        lotteryEnabled = firebaseRemoteConfigHelper.isEnabled("android_runa_lottery_enable")
        if (lotteryEnabled) {
            val adSpotId = firebaseRemoteConfigHelper.getName("android_runa_lottery_adSpotId")

            // The null check keeps a single ad per fragment instance even if setupViews runs again
            // for a new view.
            if (adView == null) {
                activity?.let { activity ->
                    val ad = AdView(activity).apply {
                        setAdSpotId(adSpotId)
                        setAdViewSize(AdSize.ASPECT_FIT)
                        setAdStateListener(object : AdStateListener() {
                            override fun onLoadSuccess(view: View) {
                                super.onLoadSuccess(view)
                                // The ad joins the container only after it loads, so a failed load
                                // leaves the container empty.
                                container.addView(this@DrawLotteryDialogFragment.adView)
                            }
                        })
                    }
                    val cookie = CookieManager.getInstance().getCookie("vendor.example")
                    // With no cookie for that host, or when setRz returns null, a cookie is
                    // fetched asynchronously; show is called without waiting for it.
                    if (cookie == null || ad.setRz(cookie) == null) {
                        CookieLoader.fetchCookie {
                            ad.setRp(it.toString())
                        }
                    }
                    ad.show()
                    adView = ad
                }
            }
        }
    }

    override fun setupExtras() = binding.setViewModel(viewModel)

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // States without an exception are ignored here.
            viewModel.drawLotteryState.collect { state ->
                state.exception?.let { exception ->
                    binding.container.visibility = View.GONE
                    with(binding) {
                        adapters.BindingAdapters.clearImage(icon4)
                        adapters.BindingAdapters.clearImage(icon3)
                        icon4.visibility = View.GONE
                        icon3.visibility = View.GONE
                        card.visibility = View.INVISIBLE
                    }
                    // The alert cannot be cancelled, so its button is the only way out, and that
                    // button also dismisses this dialog.
                    MaterialAlertDialogBuilder(requireContext(), 0)
                        .setCancelable(false)
                        .setTitle(R.string.draw_lottery_error_title)
                        .setMessage(R.string.draw_lottery_error_message)
                        .setPositiveButton(
                            R.string.close,
                            ErrorDialogClickListener(this@DrawLotteryDialogFragment)
                        )
                        .show()
                    listener?.onError(exception)
                    viewModel.handleEvent(null)
                }
            }
        }
    }

    override fun observeLogout() {
        super.observeLogout()

        viewModel.lotteryResultEvent.observe(viewLifecycleOwner, EventObserver {
            // An event arriving while the waiting GIF plays is dropped; one arriving after the GIF
            // ends is shown here.
            if (!pending.get()) {
                showResult(this, it.isWin, it.pointInfo)
            }
        })
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_close -> {
                dismiss()
                // The listener gets whatever draw result the state holds, which may be null if no
                // draw finished.
                listener?.onResultClick(viewModel.drawLotteryState.value.drawLottery)
            }

            R.id.image_banner -> {
                // Without a lottery id in the arguments the click does nothing and no view
                // changes.
                val lotteryId = arguments?.getString("KEY_LOTTERY_ID") ?: return
                // Disabling the banner stops a second draw from starting while one runs.
                binding.icon1.isClickable = false
                binding.container.visibility = if (lotteryEnabled) View.VISIBLE else View.GONE
                binding.card.visibility = View.GONE
                binding.icon3.visibility = View.GONE
                binding.icon4.visibility = View.VISIBLE
                // Set before the waiting GIF loads and cleared in its end callback, after any
                // stored result has been shown.
                pending.set(true)
                adapters.BindingAdapters.loadGif(binding.icon4, R.drawable.draw_lottery_waiting, 1) {
                    viewModel.drawLotteryState.value.drawLottery?.let {
                        showResult(this, it.isWin, it.pointInfo)
                    }
                    pending.set(false)
                }
                viewModel.drawLottery(lotteryId)
            }
        }
    }

    /**
     * Plays the win or lose GIF in icon3, then swaps both GIFs for the result card and resizes the
     * draw button's margins; the host gets the lottery id only afterwards.
     */
    private fun showResult(
        fragment: DrawLotteryDialogFragment,
        win: Boolean,
        pointInfo: String?
    ) = fragment.run {
        val result = if (win) {
            R.drawable.draw_lottery_select_win
        } else {
            R.drawable.draw_lottery_select_lose
        }

        binding.card.visibility = View.GONE
        binding.icon3.visibility = View.VISIBLE
        adapters.BindingAdapters.loadGif(binding.icon3, result, 1) {
            // The height is read inside the callback, once icon3 has been laid out, and the
            // card takes the same height.
            bannerHeight = binding.icon3.height
            adapters.BindingAdapters.clearImage(binding.icon4)
            adapters.BindingAdapters.clearImage(binding.icon3)
            binding.icon4.visibility = View.GONE
            binding.icon3.visibility = View.GONE
            binding.card.apply {
                radius = 0f
                // Zero side margins and no corner radius let the card span the full width.
                layoutParams = (binding.card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = 0
                    marginEnd = 0
                    height = bannerHeight
                }
                requestLayout()
                visibility = View.VISIBLE
            }
            binding.drawButton.apply {
                layoutParams = (binding.drawButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // 48 dp converted to pixels for this screen, for example 96 px at density 2.0.
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        48f,
                        binding.drawButton.resources.displayMetrics
                    ).toInt()

                    marginStart = margin

                    marginEnd = margin
                }
                requestLayout()
            }
            with(binding) {
                if (win) {
                    adapters.BindingAdapters.loadGif(icon1, R.drawable.draw_lottery_win, null, null)
                } else {
                    icon1.load(R.drawable.draw_lottery_lose)
                }
            }

            arguments?.getString("KEY_LOTTERY_ID")?.let {
                this.listener?.onLotteryIdReady(it)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before the view goes, so GIF callbacks that finish later reach no host.
        this.listener = null
        super.onDestroyView()
    }
}
