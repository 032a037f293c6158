/*
 * Base fragment that shows web content in a WebView supplied by a subclass, with JavaScript and
 * DOM storage on and zoom gestures without on-screen buttons. Back presses walk WebView history
 * first. Each navigation request sets the view model title to the target URL. It is then checked
 * against rules read as JSON from the remote config key android_web_intercept, and URLs matching
 * an external rule open outside. loadUrl2 attaches the clients before loading, and onViewCreated
 * registers the back callback.
 */
package ui.viewmodel

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import app.dialog.BaseFragment2
import app.remoteconfig.SpotConsentProvider
import app.remoteconfig.WebIntercept
import com.google.gson.Gson
import javax.inject.Inject

/**
 * WebViewを表示するベースとなるフラグメント
 *
 * @param VM WebViewを表示するためのAndroidViewModel
 * @param VB レイアウトのViewDataBinding
 */
abstract class WebViewFragment<VM : TitleViewModel, VB : ViewDataBinding> : BaseFragment2<VM, VB>() {
    /**
     * WebViewを定義する
     */
    abstract val webView: WebView

    /**
     * リモートコンフィグ
     */
    @Inject
    lateinit var firebaseRemoteConfigHelper : SpotConsentProvider

    /**
     * WebViewの設定
     */
    protected fun loadUrl2(url: String) {
        val view = webView
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // The clients are set before loadUrl, so this load's finish already reaches
        // onFinishLoading. lazyOf builds them at construction, and every loadUrl2 call reuses the
        // same instances.
        view.webViewClient = webViewClient
        view.webChromeClient = webChromeClient
        webView.loadUrl(url)
    }

    /**
     * ウェブーページ遷移をフックするクライアント
     */
    private val webViewClient by lazyOf(InterceptingWebViewClient(
        {},
        ::onFinishLoading,
        ::onChangeUrl
    ))

    /**
     * ウェブーページ更新をフックするクロームクライアント
     */
    private val webChromeClient by lazyOf(WebChromeClient())

    /**
     * 戻るボタンを作成する（BaseFragment2 のコールバックを置き換える）
     */
    override val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            @Override
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    // With no history left, the back stack is popped while the fragment is attached
                    // and the back stack has an entry. Otherwise the press is passed on to the
                    // dispatcher with this callback briefly disabled.
                    if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
                        parentFragmentManager.popBackStack()
                    } else {
                        // Without disabling, the dispatcher would route the press straight back
                        // into this callback and recurse.
                        isEnabled = false
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        }

    /**
     * ウェブーページの読み込み終了時に呼び出される
     */
    @CallSuper
    protected open fun onFinishLoading() {}

    /**
     * 遷移先のURLの確認をする
     *
     * @param url 遷移先のURL
     * @return 外部で開くかどうか
     */
    private fun onChangeUrl(url: String): Boolean {
        // Every requested URL becomes the title, including ones later opened externally.
        getViewModel().title.value = url
        val json = firebaseRemoteConfigHelper.getValue("android_web_intercept")
        val listType = WebInterceptListType().type
        // Malformed or non-list config JSON throws here and yields an empty list, so nothing is
        // intercepted.
        val intercepts: List<WebIntercept> = try {
            Gson().fromJson<Any>(json, listType) as List<WebIntercept>
        } catch (e: Exception) {
            emptyList()
        }
        // A rule counts only when action is "external". Each regex must match the whole URL, so
        // ".*\.pdf" matches a URL ending in a.pdf but not one ending in a.pdf?x=1.
        return intercepts.any { map ->
            map.action == "external" && map.regexes.any { regex ->
                url.matches(regex.toRegex())
            }
        }
    }

    /**
     * 戻るボタンのコールバックとズームの設定
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner removes the callback when the view is destroyed, so a
        // recreated view does not stack duplicates.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
    }
}
