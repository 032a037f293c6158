/*
 * Holds a worker, a message and an activity. When b runs, it asks the worker to show the message
 * in that activity. When c runs, it logs a download failure instead.
 */
package app.inappmessaging;

import android.app.Activity;

import com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ping.Message;
import com.valvilio.tech.mobile.inappmessaging.runtime.workmanager.workers.DisplayMessageWorker;
import com.squareup.picasso.e_2;

import inapp.mapping.c_2;

public final class DisplayImageCallback implements e_2 {
    public final DisplayMessageWorker worker;
    public final Message message;
    public final Activity activity;

    public DisplayImageCallback(DisplayMessageWorker displayMessageWorker, Message message, Activity activity) {
        this.worker = displayMessageWorker;
        this.message = message;
        this.activity = activity;
    }

    // Image downloaded: display the message.
    @Override
    public final void b() {
        // The true flag is passed on to the worker's i along with the message and the activity.
        this.worker.i(this.message, this.activity, true);
    }

    // Image download failed: log it.
    @Override
    public final void c(Exception exc) {
        // Logs a fixed text under the "IAM_JobIntentService" tag, and the exception itself is not
        // passed on.
        new c_2("IAM_JobIntentService").a("Downloading image failed");
    }
}
