package nf

import io.ktor.http.ContentType
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType

/** ktor's ContentType constants the sign-in requests send. */
object e_2 {
    object a_2 {
        /** application/json */
        val a = ContentType.Application.Json
    }
}

/** ktor's contentType(...) setter. */
object w_2 {
    fun c(builder: HttpMessageBuilder, type: ContentType) = builder.contentType(type)
}

/** ktor's HttpMethod constants. */
object x_2 {
    /** POST */
    val c = HttpMethod.Post
}

/** The statuses with which a token revocation still counts as done (the token is already gone). */
object z_2 {
    val i = HttpStatusCode.BadRequest
    val j = HttpStatusCode.Unauthorized
}

/** A form-parameters builder: [d] appends a value, [b] holds the values by name. */
class h0_2 private constructor() {

    val b = linkedMapOf<String, MutableList<String>>()

    fun d(name: String, value: String) {
        b.getOrPut(name) { mutableListOf() } += value
    }

    companion object {
        fun a() = h0_2()
    }
}

/** Parameters made of the values collected by an [h0_2]. */
fun g0_2(values: Map<String, List<String>>): Parameters =
    Parameters.build { values.forEach { (name, list) -> appendAll(name, list) } }
