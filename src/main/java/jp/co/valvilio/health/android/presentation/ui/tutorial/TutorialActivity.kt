/*
 * Runs a paged tutorial in a ViewPager2 with a dot indicator, treating position 2 as the last
 * page. setupWindow must run first: it wires the buttons, adapter and page callback, and copies
 * the INTENT_KEY extra into the view model. Skip and start ask the view model to record that the
 * tutorial was shown, and next moves forward one page. Navigation happens separately: collectData
 * watches tutorialState and, on a redirect value of 3, opens the login screen with the saved key
 * and finishes.
 */
package jp.co.valvilio.health.android.presentation.ui.tutorial

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker
import app.click.SafeClickListener
import app.databinding.DotsPagerBinding
import app.events.EventTracker2
import app.tutorial.HiltActivity
import app.tutorial.TutorialPagerAdapter
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import kotlinx.coroutines.CoroutineScope

/**
 * TutorialActivity
 * チュートリアルの画面Activityクラス
 *
 */
class TutorialActivity :
    HiltActivity<TutorialViewModel, DotsPagerBinding>() {

    /**
     * Assigned in setupWindow and read again in onDestroy to unregister the same instance, so
     * setupWindow must run before onDestroy.
     */
    lateinit var onPageChangeCallBack: ViewPager2.OnPageChangeCallback

    override val layoutId: Int
        get() = R.layout.activity_tutorial

    override fun setupWindow() {
        // ボタンのクリックリスナーを設定
        this.setClickListeners(binding.buttonSkip, binding.buttonNext, binding.buttonStart)
        // アダプタの初期化
        val adapter = TutorialPagerAdapter(this)
        binding.viewPager.adapter = adapter
        // ViewPagerのRecyclerViewオーバースクロールを無効にする
        val childAt: View = binding.viewPager.getChildAt(0)
        // ViewPager2 keeps its internal RecyclerView as child 0; the type check keeps the cast
        // from failing if that child is anything else.
        if (childAt is RecyclerView) {
            childAt.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // OnPageChangedCallbackの初期化
        onPageChangeCallBack = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only pages 0 and 2 send a view event; any other page just updates the buttons
                // below.
                when (position) {
                    0 -> {
                        EventTracker2.trackViewEvent(
                            "Tutorial",
                            getString(R.string.tutorial_karte),
                            null,
                        )
                    }

                    2 -> {
                        EventTracker2.trackViewEvent(
                            "Tutorial_Completion",
                            getString(R.string.tutorial_completion_karte),
                            null,
                        )
                    }
                }

                // ボタン表示切り替え（最終ページのみ開始ボタンを表示）
                binding.buttonNext.isInvisible = position == 2
                // Position 2 hides next and skip and shows start; position 1 does the reverse.
                // isInvisible keeps each button's space in the layout, so nothing shifts between
                // pages.
                binding.buttonStart.isInvisible = position != 2
                binding.buttonSkip.isInvisible = position == 2
            }
        }
        // コールバックをViewPager2に登録
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallBack)
        // ドットインジケーターをViewPager2に接続
        val dotsIndicator = binding.dotsIndicator
        val viewPager = binding.viewPager
        dotsIndicator.attachTo(viewPager)
        // Intentを受け取る
        intent?.run {
            // An absent extra leaves intentKey unchanged instead of clearing it.
            getStringExtra("INTENT_KEY")?.let { intentKey ->
                viewModel.intentKey = intentKey
            }
        }
    }
    /**
     * setupViews
     * Viewの設定をします
     */
    override fun setupViews() {
        // Reading viewModel makes the lazy viewModels() delegate create the instance before any
        // binding is executed.
        val dataBinding = binding
        // ViewModelを生成しておく
        viewModel
        // Viewのリフレッシュ
        dataBinding.executePendingBindings()
    }

    /**
     * collectData
     * データ収集をします
     * @param uiScope コルーチンのスコープ
     */
    override suspend fun collectData(uiScope: CoroutineScope) {
        viewModel.tutorialState.collect { tutorialState ->
            // ログイン画面へ遷移します
            when (tutorialState.redirectInfo?.redirect) {
                // Only redirect 3 acts; a null redirectInfo or any other value is ignored. finish
                // after startActivity removes the tutorial from the back stack.
                3 -> {
                    // イベント送信
                    AnalyticsTracker.trackClickEvent("Tutorial_Comp")

                    // 画面の遷移
                    val intent = Intent(this, LoginRakutenActivity::class.java)
                    // インテント情報転送
                    intent.putExtra("INTENT_KEY", viewModel.intentKey)
                    // 画面遷移の開始
                    this.startActivity(intent)

                    // アニメーション
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                    // 画面の終了
                    finish()
                }
                else -> {}
            }
        }
    }

    override val viewModel: TutorialViewModel by viewModels()

    override fun onDestroy() {
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallBack)
        super.onDestroy()
    }

    /**
     * newIntent
     * Intent情報を保持
     * @param intent インテント
     */
    override fun onNewIntent(intent: Intent?) {
        // The reused activity only refreshes the key in the view model; getIntent still returns
        // the original intent because setIntent is not called.
        super.onNewIntent(intent)
        intent?.run {
            getStringExtra("INTENT_KEY")?.let {
                viewModel.intentKey = it
            }
        }
    }

    /**
     * OnClick
     * 画面上のクリックイベントを取得
     * @param view ビュー
     */
    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_skip, R.id.button_start -> {
                // Both calls only launch work in the view model; the screen changes later, when
                // tutorialState emits a redirect to collectData.
                viewModel.updateTutorialScreenDisplayed()
                viewModel.updateSharedPrefsEncrypted()
            }
            // Next is hidden on position 2, so this runs only on earlier pages, and ViewPager2
            // clamps the target to the adapter's range.
            R.id.button_next -> {
                binding.viewPager.apply {
                    currentItem += 1
                    setCurrentItem(currentItem, true)
                }
            }
        }
    }
}
