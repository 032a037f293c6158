/*
 * Interceptor step that checks three exchange flags under the exchange's lock, then asks the
 * exchange's finder for a codec. It wraps that codec in a c_2 stored on the exchange as l and q,
 * sets m and n under the lock, and proceeds through a copied chain carrying the new codec.
 */
package app.net.intercept

import dm.h0_2
import dm.w_2
import app.net.intercept.c_2
import app.net.intercept.l_2
import im.g_2
import java.io.IOException

// Obtains a healthy connection for the call and proceeds with the request on it.
object ConnectInterceptor : w_2 {
    @Throws(IOException::class)
    override fun a(chain: g_2): h0_2 {
        val exchange = chain.a
        synchronized(exchange) {
            check(exchange.o) { "released" }
            check(!exchange.n) { "Check failed." }
            check(!exchange.m) { "Check failed." }
        }

        val exchangeFinder = exchange.i!!
        val client = exchange.a
        val codec = try {
            // The final argument is true for every request method other than GET.
            exchangeFinder.a(
                chain.f,
                chain.g,
                chain.h,
                client.B,
                client.f,
                chain.e.b != "GET"
            )
                .j(client, chain)
        } catch (e: l_2) {
            // Both failure paths report the error to the finder before throwing, and a plain
            // IOException is wrapped in l_2 so callers see one type.
            exchangeFinder.c(e.b)
            throw e
        } catch (e: IOException) {
            exchangeFinder.c(e)
            throw l_2(e)
        }

        val exchangeCodec = c_2(exchange, exchange.e, exchangeFinder, codec)
        exchange.l = exchangeCodec
        exchange.q = exchangeCodec

        synchronized(exchange) {
            exchange.m = true
            exchange.n = true
        }

        // If p is set by now, the call stops with IOException before the request proceeds.
        if (exchange.p) throw IOException("Canceled")
        return g_2.b(chain, 0, exchangeCodec, null, 61).a(chain.e)
    }
}
