package com.valvilio.android.ads.core.http

import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet

/**
 * Headers of an HTTP message, stored as alternating keys and values.
 */
class Header internal constructor(builder: Builder){

    /**
     * Copies the builder's list, so later builder edits do not reach this Header. Even indices
     * hold names and the following odd index holds the value.
     */
    private val keysAndValues : Array<String> = builder.keysAndValues.toTypedArray()

    /** Returns the last for {@code key}. Returns null if no such key exists.  */
    fun get(key: String): String? {
        return get(keysAndValues, key)
    }

    /**
     * Returns the backing array itself, so writes through it change this Header.
     */
    fun getKeysAndValues(): Array<String> {
        return keysAndValues
    }

    /** Returns the header name at {@code index}.  */
    fun key(index: Int): String {
        return keysAndValues[index * 2]
    }

    /** Returns an immutable case-insensitive set of header names.  */
    fun keys(): Set<String> {
        val result: TreeSet<String> = TreeSet(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            result.add(key(i))
        }
        return Collections.unmodifiableSet(result)
    }

    fun newBuilder(): Builder {
        val result = Builder()
        result.keysAndValues.addAll(keysAndValues)
        return result
    }

    /** Returns the number of key and value pairs.  */
    fun size(): Int {
        return keysAndValues.size / 2
    }

    fun toMap(): Map<String, String> {
        val result: TreeMap<String, String> = TreeMap(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            // Names are lowercased, and values() matches case-insensitively, so every value for a
            // name is joined. For example, "A: 1" and "a: 2" become "a" -> "1; 2". A repeated name
            // rewrites the same entry with the same result.
            val key = key(i).lowercase(Locale.US)
            val value = values(key)
            result[key] = value.joinToString("; ")
        }
        return result
    }


    /** Returns a case-insensitive multimap from field name to the values for that field.  */
    fun toMultimap(): Map<String, List<String>> {
        val result: TreeMap<String, MutableList<String>> = TreeMap(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            // Stored names are lowercase. The map's case-insensitive order also merges "Accept"
            // and "accept" into one list.
            val fieldName = key(i).lowercase(Locale.US)
            var values = result[fieldName]
            if (values == null) {
                values = ArrayList(2)
                result[fieldName] = values
            }
            values.add(value(i))
        }
        return result
    }

    /** Returns the header value at {@code index}.  */
    fun value(index: Int): String {
        return keysAndValues[index * 2 + 1]
    }

    /** Returns an immutable list of the header values for {@code key}.  */
    fun values(key: String): List<String> {
        var result : MutableList<String>? = null
        for (i in 0 until size()) {
            if (key.equals(key(i), true)) {
                if (result == null) result = ArrayList()
                result.add(value(i))
            }
        }
        return result?.let { Collections.unmodifiableList(it) } ?: emptyList()
    }

    companion object {

        /** Returns the last value corresponding to the specified key.  */
        private operator fun get(keysAndValues: Array<String>, key: String): String? {
            // Scans backwards from the last name, so the most recently added value wins. For an
            // empty array the range is empty and null is returned.
            for (i in keysAndValues.size - 2 downTo 0 step 2) {
                if (key.equals(keysAndValues[i], ignoreCase = true)) {
                    return keysAndValues[i + 1]
                }
            }
            return null
        }
    }

    class Builder constructor(){
        val keysAndValues = ArrayList<String>()

        private fun addStack(key: String, value: String?): Builder {
            keysAndValues.add(key)
            // Both callers pass only a non-null value. Trimming happens after validation, so
            // surrounding spaces and tabs are accepted but not stored.
            keysAndValues.add(value!!.trim())
            return this
        }

        private fun checkKeyAndValue(key: String, value: String) {
            if (key.isEmpty()) {
                throw IllegalArgumentException("key is empty")
            }

            var c: Char
            var i = 0
            val keyLength = key.length
            while (i < keyLength) {
                c = key[i]
                // Names may only hold printable ASCII, 0x21..0x7e, so spaces and control
                // characters are rejected.
                if (c.code <= 0x20 || c.code >= 0x7f) {
                    throw IllegalArgumentException(
                        format("Unexpected char %#04x at %d in header name: %s", c.code, i, key)
                    )
                }
                i++
            }

            i = 0
            val valueLength = value.length
            while (i < valueLength) {
                c = value[i]
                // Values may hold tab and 0x20..0x7e. Other control characters, such as CR and LF,
                // and non-ASCII characters are rejected.
                if ((c.code <= 0x1f && c != '\t') || c.code >= 0x7f) {
                    throw IllegalArgumentException(format(
                        "Unexpected char %#04x at %d in %s value: %s",
                        c.code, i, key, value
                    ))
                }
                i++
            }
        }

        private fun format(format: String, vararg args: Any): String =
            String.format(Locale.US, format, *args)

        /**
         * Add a header with the specified name and value. Does validation of header names and
         * values. Allows multiple headers with the same name.
         */
        fun add(key: String, value : String?): Builder {
            // A null value is ignored and nothing is added.
            value?.let {
                checkKeyAndValue(key, value)
                addStack(key, value)
            }
            return this
        }

        fun add(map: Map<String, String>): Builder {
            for ((key, value) in map) {
                add(key, value)
            }
            return this
        }

        fun build() : Header{
            return Header(this)
        }
        fun contain(key: String) : Boolean{
            return get(key) != null
        }

        /** Returns the last for {@code key}. Returns null if no such key exists.  */
        operator fun get(key: String) :String?{
            // Backward scan, so the last added value for a name is returned.
            for (i in keysAndValues.size - 2 downTo 0 step 2) {
                if (key.equals(keysAndValues[i], ignoreCase = true)) {
                    return keysAndValues[i + 1]
                }
            }
            return null
        }

        /**
         * Removes all headers named {@code key}.
         */
        fun remove(key: String) {
            // Walks backwards so removals never shift the pairs still to be visited. The guard
            // skips an empty or odd-length list.
            var size = keysAndValues.size - 2
            if ( size >= 0 && keysAndValues.size % 2 == 0)
                for (index in size downTo 0 step 2) {
                    if (key.equals(keysAndValues[index], ignoreCase = true)) {
                        keysAndValues.removeAt(index)
                        // After the name at index is removed, its value shifts into index, so the
                        // second call removes the value.
                        keysAndValues.removeAt(index)
                    }
                }
        }

        /**
         * Set a field with the specified value. If the field is not found, it is added. If the field
         * is found, the existing values are replaced.
         */
        fun set(key: String, value : String?): Builder {
            // A null value leaves existing headers untouched; nothing is removed.
            value?.run{
                checkKeyAndValue(key, value)
                // Validation runs before removal, so invalid input throws and keeps the old
                // values.
                this@Builder.remove(key)
                addStack(key, value)
            }
            return this
        }

        /**
         * Counts names and values separately, so this is twice the number of pairs.
         */
        fun size() : Int{
            return keysAndValues.size
        }
    }
}
