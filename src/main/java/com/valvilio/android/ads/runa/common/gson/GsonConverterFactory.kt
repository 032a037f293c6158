/*
 * Builds converters from one shared Gson instance. Response converters read an InputStream through
 * the adapter for a Class or a Type. Request converters write a value out as a JSON String.
 */
package com.valvilio.android.ads.runa.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.valvilio.android.ads.core.api.convert.Converter
import java.io.InputStream
import java.lang.reflect.Type

class GsonConverterFactory(private val mGson: Gson) : Converter.Factory() {
    override fun responseBodyConverter(clazz: Class<*>): Converter<InputStream, *>? {
        val adapter: TypeAdapter<*> = mGson.getAdapter(clazz)
        return GsonResponseBodyConverter(mGson, adapter)
    }

    override fun responseBodyConverter(type: Type): Converter<InputStream, *>? {
        // TypeToken keeps generic arguments such as List<Foo>. The Class overload above cannot
        // carry them.
        val adapter: TypeAdapter<*> = mGson.getAdapter(TypeToken.get(type))
        return GsonResponseBodyConverter(mGson, adapter)
    }

    override fun requestBodyConverter(type: Type): Converter<*, String>? {
        val adapter: TypeAdapter<*> = mGson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(mGson, adapter)
    }
}
