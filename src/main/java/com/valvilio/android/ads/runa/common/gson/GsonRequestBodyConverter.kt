/*
 * Turns a request body into a JSON String. HashMap and JSONObject values go through org.json, and
 * every other value is written by the Gson adapter given at construction. Gson's writer settings
 * therefore apply only to that last case.
 */
package com.valvilio.android.ads.runa.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import com.valvilio.android.ads.core.api.convert.Converter
import org.json.JSONObject
import java.io.IOException
import java.io.StringWriter

internal class GsonRequestBodyConverter<T>(gson: Gson,
                                           adapter: TypeAdapter<T>) : Converter<T, String> {
    @Throws(IOException::class)
    override fun convert(before: T): String {
        // A HashMap is matched before the generic case. Its entries become a JSONObject, so its
        // values are converted by org.json rules and not by the adapter.
        return when (before) {
            is HashMap<*, *> -> {
                JSONObject(before).toString()
            }
            is JSONObject -> {
                before.toString()
            }
            else -> {
                val sw = StringWriter()
                val writer: JsonWriter = mGson.newJsonWriter(sw)
                mAdapter.write(writer, before)
                // Closing the writer finishes the document before the buffer is read.
                writer.close()
                sw.toString()
            }
        }
    }

    private val mGson: Gson = gson
    private val mAdapter: TypeAdapter<T> = adapter

}
