package app.json.stream

import app.json.JsonCodec
import kotlinx.serialization.KSerializer

/**
 * An iterator of elements deserialized of a JSON stream.
 */
internal class JsonStreamIterator<T: Any>(
    private val json: JsonCodec,
    private val lexer: StreamJsonLexer,
    private val deserializer: KSerializer<T>
) : Iterator<T> {
    // Token 10 marks the end of the input
    override fun hasNext(): Boolean = lexer.peekNextToken() != 10.toByte()

    /**
     * Each call decodes exactly one value and advances the shared lexer, so the next hasNext check
     * starts after it.
     */
    override fun next(): T {
        return StreamingJsonDecoder(json, WriteMode.OBJ, lexer, deserializer.descriptor, null)
            .decodeSerializableValue(deserializer)
    }

}
