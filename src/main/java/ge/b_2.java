/*
 * Named, versioned component that records deep-link app opens. c wraps the intent's data URI in an
 * a_2 event of type AppOpen and passes it to z_2.a. It then tags the intent, so a second call with
 * the same intent passes nothing.
 */
package ge;

import android.content.Intent;

import app.events.z_2;

public final class b_2 implements wd.c_2, wd.b_2 {

    public final String a;
    public final String b;

    public b_2() {
        a = "DeepLinkEvent";
        b = "2.20.0";
    }

    @Override
    public final void c(Intent intent) {
        // Null intents and intents without data are skipped.
        if (intent != null && intent.getData() != null) {
            // The extra marks an intent whose deep link has already been tracked.
            if (intent.hasExtra("_krt_deep_link_event")) {
                return;
            }
            z_2.a(new a_2(c_2.AppOpen, String.valueOf(intent.getData())), null);
            intent.putExtra("_krt_deep_link_event", true);
        }
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public void e(td.a_2 app) {
        td.a_2.j(this);
    }

    @Override
    public String getName() {
        return this.a;
    }

    @Override
    public String getVersion() {
        return this.b;
    }
}
