/*
 * Turns JSON from a String or an InputStream into objects using Gson TypeAdapters. The overloads
 * that take a Class look up an adapter, either from the given Gson or from a new default Gson, and
 * pass it to the overloads that take an adapter. Only the String path checks that the whole
 * document was read.
 */
package com.valvilio.android.ads.runa.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringReader

/**
 * Utilities to convert String(or Type) to Object
 */
internal object ConverterUtil {

    @Throws(IOException::class)
    fun <T> convert(target: InputStream, adapter: TypeAdapter<T>): T? {
        // Reads one JSON value using the platform default charset. The stream is not closed, and
        // any text after that value is not checked.
        return adapter.fromJson(BufferedReader(InputStreamReader(target)))
    }

    @Throws(IOException::class)
    fun <T> convert(gson: Gson, json: String, adapter: TypeAdapter<T>): T? {
        // Gson.newJsonReader applies that Gson's own reader settings.
        val jsonReader = gson.newJsonReader(StringReader(json))
        val obj = adapter.read(jsonReader)
        // Rejects text after the first value. For example, "{}{}" reads one object and then throws
        // here.
        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
            throw IOException("JSON document was not fully consumed.")
        }
        return obj
    }

    @Throws(IOException::class)
    fun <T> convert(gson: Gson, json: String, type: Class<T>): T? {
        val adapter = gson.getAdapter(type)
        return convert(gson, json, adapter)
    }

    @Throws(IOException::class)
    fun <T> convert(json: InputStream, type: Class<T>): T? {
        // A new default Gson is built on every call, so no custom type adapters take part.
        return convert(Gson(), json, type)
    }

    @Throws(IOException::class)
    fun <T> convert(json: String, type: Class<T>): T? {
        return convert(Gson(), json, type)
    }

    @Throws(IOException::class)
    fun <T> convert(gson: Gson, json: InputStream, type: Class<T>): T? {
        val adapter = gson.getAdapter(type)
        return convert(json, adapter)
    }

}
