package app.client.setup

import com.google.android.gms.internal.measurement.jb_2
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import app.analytics3.Supplier
import app.analytics3.SupplierDefaults

class StatusValidator : Supplier {
  companion object {
    val instance = StatusValidator()

    fun checkSuccess(response: HttpResponse) {
      val status = response.status
      // Any status outside 200..299, including 1xx and 3xx, throws e1_2.
      if (status.value !in 200..299) {
        throw ResponseException(response, "")
      }
    }
  }

  /**
   * Returns the lookup result as an Int. h1_2.a must be read first.
   */
  override fun zza(): Any {
    // touches the static list before the lookup
    SupplierDefaults.values
    return jb_2.b.zza().f().toInt()
  }
}
