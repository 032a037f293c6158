// Stand-in for the IAB Open Measurement SDK (ad viewability measurement), which no registry serves:
// what a measurement session runs in.
package ac

import android.webkit.WebView

class AdSessionContext(
    val partner: Partner,
    val webView: WebView?,
    val omidJsScriptContent: String?,
    val verificationScriptResources: List<VerificationScriptResource>?,
    val customReferenceData: String?,
    val contextType: AdSessionContextType
)
