package com.valvilio.tech.mobile.push

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import push.RichPushComponentUtil

/**
 * Opens the link of a rich push button from Android 12 on, where a receiver may no longer start
 * activities from a notification click. Extras (set by RichPushComponentUtil.setButtonClickIntent):
 * "link_action" the button prefix, "link_actionuri" the link, "link_actionnotification_id" the id.
 */
class LinkActionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val buttonAction = intent.getStringExtra("link_action")
        val notificationId = intent.getIntExtra("link_actionnotification_id", -1)
        if (buttonAction != null && notificationId != -1) {
            RichPushComponentUtil.handleButtonStatus(this, buttonAction + notificationId)
        }
        intent.getStringExtra("link_actionuri")?.let { uri ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        finish()
    }
}
