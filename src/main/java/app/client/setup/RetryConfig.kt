package app.client.setup

/** Configures request retry behaviour. */
class RetryConfig : (ef.o0_2.a_2) -> Unit {

  val maxRetries = 2

  override fun invoke(config: ef.o0_2.a_2) {
    // The fields are set before the call below, so that call sees the retry count and the
    // condition.
    config.f = maxRetries
    config.b_4 = RetryCondition.instance
    ef.o0_2.a_2.a(config)
  }
}
