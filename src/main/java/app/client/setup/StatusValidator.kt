package app.client.setup

import com.google.android.gms.internal.measurement.jb_2
import app.network.client.e1_2
import trace.phase.c_2
import app.analytics3.f1_2
import app.analytics3.h1_2

class StatusValidator : f1_2 {
  companion object {
    val instance = StatusValidator()

    fun checkSuccess(response: c_2) {
      val status = response.h()
      // Any status outside 200..299, including 1xx and 3xx, throws e1_2.
      if (status.a !in 200..299) {
        throw e1_2(response, "")
      }
    }
  }

  /**
   * Returns the lookup result as an Int. h1_2.a must be read first.
   */
  override fun zza(): Any {
    // touches the static list before the lookup
    h1_2.a
    return jb_2.b.zza().f().toInt()
  }
}
