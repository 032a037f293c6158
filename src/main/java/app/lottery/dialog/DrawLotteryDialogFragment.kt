package app.lottery.dialog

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
import com.google.android.gms.internal.measurement.k_2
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

/**
 * Lottery dialog: tapping the banner starts a draw, and the card is then reshaped to show a win or
 * lose result.
 */
@AndroidEntryPoint
class DrawLotteryDialogFragment :
    BaseDialogFragment<DrawLotteryViewModel, FragmentDrawLotteryBinding>() {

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
     * Cleared in onDestroyView, so no callback reaches the host after the view is gone.
     */
    var listener: DrawLotteryCallback? = null

    private var bannerHeight: Int = 0
    private var adView: AdView? = null

    // Set while the waiting animation runs, so results are shown only after it ends
    private val pending = AtomicBoolean(false)
    /**
     * Read once in initViews, and checked again when a draw starts to decide whether the ad banner
     * shows.
     */
    private var lotteryEnabled = false

    override val viewModel: DrawLotteryViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_draw_lottery
    }

    override fun initViews() = with(binding) {
        this@DrawLotteryDialogFragment.setOnClickListeners(buttonClose, imageBanner)

        setupDialog()

        lotteryEnabled = firebaseRemoteConfigHelper.isEnabled("android_runa_lottery_enable")
        if (lotteryEnabled) {
            val adSpotId = firebaseRemoteConfigHelper.getName("android_runa_lottery_adSpotId")

            // adView is assigned only after show(), so a repeated initViews builds no second ad.
            if (adView == null) {
                activity?.let { activity ->
                    val ad = AdView(activity).apply {
                        setAdSpotId(adSpotId)
                        setAdViewSize(AdSize.ASPECT_FIT)
                        setAdStateListener(object : AdStateListener() {
                            override fun onLoadSuccess(view: View) {
                                super.onLoadSuccess(view)
                                // The ad is added to its container only after it loads
                                // successfully.
                                adRunaBanner.addView(this@DrawLotteryDialogFragment.adView)
                            }
                        })
                    }
                    val cookie = CookieManager.getInstance().getCookie("vendor.example")
                    // Falls back to the cookie loader when there is no WebView cookie or setRz
                    // returns null.
                    if (cookie == null || ad.setRz(cookie) == null) {
                        cookieStorage.fetchCookie {
                            ad.setRp(it.toString())
                        }
                    }
                    ad.show()
                    adView = ad
                }
            }
        }
    }

    override fun bindViewModel() = binding.setViewModel(viewModel)

    override suspend fun collectState(scope: CoroutineScope) {
        scope.launch {
            viewModel.drawLotteryState.collect { state ->
                state.exception?.let { exception ->
                    binding.adRunaBanner.visibility = View.GONE
                    with(binding) {
                        k_2.a(imageWaiting)
                        k_2.a(imageProcess)
                        imageWaiting.visibility = View.GONE
                        imageProcess.visibility = View.GONE
                        cardDrawLottery.visibility = View.INVISIBLE
                    }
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

    override fun observeResults() {
        super.observeResults()

        viewModel.lotteryResultEvent.observe(viewLifecycleOwner, EventObserver {
            // Results that arrive while pending is set are skipped here. The waiting callback
            // reads them from state instead, so they are not shown twice.
            if (!pending.get()) {
                showResult(this, it.win, it.pointInfo)
            }
        })
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_close -> {
                dismiss()
                // dismiss() runs first. The listener gets the latest drawLottery, which is null if
                // no draw has finished.
                listener?.onResultClick(viewModel.drawLotteryState.value.drawLottery)
            }

            R.id.image_banner -> {
                // Without a lottery id the tap does nothing, and the banner stays clickable.
                val lotteryId = arguments?.getString("KEY_LOTTERY_ID") ?: return
                // Blocks a second tap from starting another draw.
                binding.imageBanner.isClickable = false
                binding.adRunaBanner.visibility = if (lotteryEnabled) View.VISIBLE else View.GONE
                binding.cardDrawLottery.visibility = View.GONE
                binding.imageProcess.visibility = View.GONE
                binding.imageWaiting.visibility = View.VISIBLE
                // Set before the request goes out, so an early result waits for this callback.
                pending.set(true)
                k_2.d(binding.imageWaiting, R.drawable.draw_lottery_waiting, 1) {
                    viewModel.drawLotteryState.value.drawLottery?.let {
                        showResult(this, it.win, it.pointInfo)
                    }
                    pending.set(false)
                }
                viewModel.drawLottery(lotteryId)
            }
        }
    }

    /**
     * Shows the win or lose image, then reshapes the card in the callback.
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

        binding.cardDrawLottery.visibility = View.GONE
        binding.imageProcess.visibility = View.VISIBLE
        k_2.d(binding.imageProcess, result, 1) {
            // The height is read inside the callback, once imageProcess has been laid out, and the
            // card takes the same height.
            bannerHeight = binding.imageProcess.height
            k_2.a(binding.imageWaiting)
            k_2.a(binding.imageProcess)
            binding.imageWaiting.visibility = View.GONE
            binding.imageProcess.visibility = View.GONE
            binding.cardDrawLottery.apply {
                radius = 0f
                layoutParams = (binding.cardDrawLottery.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = 0
                    marginEnd = 0
                    height = bannerHeight
                }
                requestLayout()
                visibility = View.VISIBLE
            }
            binding.buttonClose.apply {
                layoutParams = (binding.buttonClose.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Converts 48dp to pixels, e.g. 144 px at density 3.0.
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        48f,
                        binding.buttonClose.resources.displayMetrics
                    ).toInt()

                    marginStart = margin

                    marginEnd = margin
                }
                requestLayout()
            }
            with(binding) {
                if (win) {
                    k_2.d(imageBanner, R.drawable.draw_lottery_win, null, null)
                } else {
                    imageBanner.load(R.drawable.draw_lottery_lose)
                }
            }

            // The lottery id is reported only after the result is laid out. A missing id means no
            // call.
            arguments?.getString("KEY_LOTTERY_ID")?.let {
                this.listener?.onLotteryIdReady(it)
            }
        }
    }

    override fun onDestroyView() {
        this.listener = null
        super.onDestroyView()
    }
}
