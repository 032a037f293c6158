/*
 * A function object that, applied to a Ktor ContentNegotiation configuration, registers a kotlinx
 * JSON converter built on DefaultJson for application/json; instance holds one shared object.
 */
package app.client.setup

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.serialization.kotlinx.json.DefaultJson

class ContentNegotiationSetup : (ContentNegotiation.Config) -> Unit {

  companion object {
    val instance = ContentNegotiationSetup()
  }

  /** Sets up JSON serialization. */
  override fun invoke(config: ContentNegotiation.Config) {
    val json = DefaultJson
    val contentType = ContentType.Application.Json
    // The empty trailing block adds no extra settings to this registration.
    config.register(contentType, KotlinxSerializationConverter(json)) {}
  }
}
