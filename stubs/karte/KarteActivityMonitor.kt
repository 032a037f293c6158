// Stand-in for the KARTE SDK's activity monitor: it keeps the application it watches and tracks
// nothing.
package karte

import android.app.Application

class KarteActivityMonitor(val application: Application)
