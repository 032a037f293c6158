// Stand-in for the KARTE SDK's event sender: nothing is sent; the event goes to the device log and
// the callback runs at once.
package analytics2

import android.util.Log
import app.events.Callback2

class EventSender {
    fun send(data: EventPayload, callback: Callback2?) {
        Log.d("Karte.Tracker", "not sent: ${data.event.name.value}")
        callback?.run()
    }
}
