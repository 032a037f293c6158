/*
 * WebView client that reports page start and finish through callbacks and logs load, HTTP and SSL
 * errors at debug level. It lets a URL predicate decide whether a navigation leaves the WebView.
 * When onChangeUrl returns true for a requested URL, the WebView does not load it, and openUrl on
 * the view's context opens it instead. Otherwise the base class handles the request.
 */
package ui.viewmodel

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logging.LogHub
import app.media.openUrl

/**
 * ウェブーページ遷移をフックするウェブビュークライアント
 * @property onStarted サイト表示開始
 * @property onFinished サイト表示終了
 * @property onChangeUrl リクエスト発生時
 */
internal class InterceptingWebViewClient(
    private val onStarted: () -> Unit,
    private val onFinished: () -> Unit,
    private val onChangeUrl: (String) -> Boolean
) : WebViewClient() {
    @Override
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after the base handler finishes, for each page-finished event the WebView reports.
        onFinished()
    }

    @Override
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onStarted()
    }

    @Override
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        super.onReceivedError(view, request, e)
        // Only a debug log is added; the WebView's default error display is unchanged.
        LogHub.instance.debug(e.toString())
    }

    @Override
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, response)
        LogHub.instance.debug(response.toString())
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    @Override
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
        // The base implementation cancels the load; this override only adds a debug log.
        super.onReceivedSslError(view, handler, e)
        LogHub.instance.debug(e.toString())
    }

    @Override
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        val intercept = url?.run {
            onChangeUrl(this)
        } ?: false
        return if (intercept) {
            view?.context?.run {
                url?.let { openUrl(it) }
            }
            // Returning true stops the WebView from loading the URL itself, even when the view or
            // its context is null and nothing was opened.
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }
}
