// Stands in for the ads SDK core's converter interface (not served by any registry):
// turns a request value into body text and a response stream into a value.
package com.valvilio.android.ads.core.api.convert

import java.io.InputStream
import java.lang.reflect.Type

interface Converter<F, T> {
    fun convert(before: F): T

    abstract class Factory {
        open fun responseBodyConverter(clazz: Class<*>): Converter<InputStream, *>? = null
        open fun responseBodyConverter(type: Type): Converter<InputStream, *>? = null
        open fun requestBodyConverter(type: Type): Converter<*, String>? = null
    }
}
