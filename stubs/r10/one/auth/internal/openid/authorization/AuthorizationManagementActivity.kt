// Stands in for the ID SDK's authorization management activity together with the browser it opens
// (neither a browser nor the ID service can be reached here): the browser step is answered at once
// by the local ID server, and the redirect it gives is handed back as a real redirect would be,
// through the SDK's result intent sent to the completion intent.
package r10.one.auth.internal.openid.authorization

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import app.auth4.AuthorizationManager
import app.auth4.LocalIdServer
import openid.AuthRequest

class AuthorizationManagementActivity : Activity() {

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authIntent = intent.getParcelableExtra<Intent>("authIntent")
        val request = intent.getStringExtra("authRequest")?.let(AuthRequest::jsonDeserialize)
        val complete = intent.getParcelableExtra<PendingIntent>("completeIntent")
        val url = authIntent?.data
        if (request != null && complete != null && url != null) {
            val redirect = LocalIdServer.authorize(url)
            complete.send(this, 0, AuthorizationManager.buildResultIntent(null, redirect, request))
        }
        finish()
    }
}
