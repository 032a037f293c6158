package jf

import io.ktor.client.request.HttpRequestBuilder

/** ktor's form-encoded request body. */
typealias b_2 = io.ktor.client.request.forms.FormDataContent

/** The default request configuration block. */
object a_2 {
    /** The empty block that a request made without extra configuration runs. */
    val g: (HttpRequestBuilder) -> Unit = {}
}
