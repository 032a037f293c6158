package app.client.setup

/**
 * Stateless, so the single shared instance in the companion object is reused as the configuration
 * block.
 */
class ContentNegotiationSetup : (ff.b_2.a_2) -> Unit {

  companion object {
    val instance = ContentNegotiationSetup()
  }

  /** Sets up JSON serialization. */
  override fun invoke(config: ff.b_2.a_2) {
    // Registers the converter built from json under contentType.
    val json = rf.c_2.a_5
    val contentType = nf.e_2.a_2.a
    config.a(contentType, qf.b_2(json), pf.a_2.g)
  }
}
