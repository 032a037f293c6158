/*
 * Reads an InputStream response body into T with the adapter given at construction, by delegating
 * to ConverterUtil. Trailing content is not checked and the stream is left open.
 */
package com.valvilio.android.ads.runa.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.valvilio.android.ads.core.api.convert.Converter
import java.io.IOException
import java.io.InputStream

internal class GsonResponseBodyConverter<T>(gson: Gson,
                                            adapter: TypeAdapter<T>) : Converter<InputStream, T?> {

    @Throws(IOException::class)
    override fun convert(before: InputStream): T? = ConverterUtil.convert(before, mAdapter)

    private val mGson: Gson = gson
    private val mAdapter: TypeAdapter<T> = adapter

}
