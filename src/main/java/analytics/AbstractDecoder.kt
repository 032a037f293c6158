/*
 * Provides a kotlinx.serialization decoder that is also its own CompositeDecoder, so
 * beginStructure, decodeInline and every element read work on one object and its current position.
 * Each indexed element read ignores its descriptor and index and forwards to the matching plain
 * read, so values are consumed strictly in call order. Subclasses must supply the Int, Long, Short
 * and Byte reads plus decodeByteArray and readFile. Strings, floats, doubles, booleans, chars and
 * enums throw SerializationException through unsupportedUntyped unless a subclass overrides them.
 */
package analytics

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

public abstract class AbstractDecoder : Decoder, CompositeDecoder {

    // Strings

    public override fun decodeString(): String = unsupportedUntyped()
    /**
     * Because element reads drop descriptor and index, a subclass that overrides decodeString
     * changes both the plain and the element path at once.
     */
    public override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    // Signed numbers

    public abstract override fun decodeInt(): Int
    public override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    public abstract override fun decodeLong(): Long
    public override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    public abstract override fun decodeShort(): Short
    public override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    public abstract override fun decodeByte(): Byte
    public override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    // Floating point numbers

    public override fun decodeFloat(): Float = unsupportedUntyped()
    public override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    public override fun decodeDouble(): Double = unsupportedUntyped()
    public override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    // Other primitives

    public override fun decodeBoolean(): Boolean = unsupportedUntyped()
    public override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    public override fun decodeChar(): Char = unsupportedUntyped()
    public override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    /**
     * Without an override, any enum field fails the same way as the other untyped values.
     */
    public override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = unsupportedUntyped()

    // Inline & composite

    public override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * The element's own descriptor is resolved first, but since decodeInline returns this, the
     * inline value is read from the same decoder and position.
     */
    public override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    public override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    public override fun endStructure(descriptor: SerialDescriptor): Unit = Unit

    // Decoder always decodes a value, we just don't know which one
    public override fun decodeNotNullMark(): Boolean = true
    /**
     * Reached from decodeNullableSerializableElement only when a subclass makes decodeNotNullMark
     * return false.
     */
    public override fun decodeNull(): Nothing? = null

    public override fun decodeUnit(): Unit = Unit
    public abstract fun decodeByteArray(bytes: ByteArray, fileLocation: ArrayLayout, attributeName: BannerState?)
    public abstract fun readFile(fileId: LotId, tableName: HealthUiState?)

    /**
     * Open, so subclasses can change the error; the Nothing return type lets every default read
     * above compile as a plain throw.
     */
    public open fun unsupportedUntyped(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    public override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

    /**
     * previousValue is ignored, so a repeated element is decoded afresh rather than merged with
     * the earlier value.
     */
    public override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    public override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        val isNullabilitySupported = deserializer.descriptor.isNullable
        // Nullable descriptors go straight to the deserializer, which handles null itself.
        // Otherwise, with the default decodeNotNullMark of true, the value is still decoded, and
        // null is returned only when a subclass reports that no value follows.
        return if (isNullabilitySupported || decodeNotNullMark()) {
            decodeSerializableValue(deserializer)
        } else {
            decodeNull()
        }
    }
}
