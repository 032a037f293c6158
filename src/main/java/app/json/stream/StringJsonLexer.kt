package app.json.stream

/**
 * Tokenizes JSON held entirely in a String, tracking the read position in currentPosition, which
 * every method reads and advances and where -1 means no more input. Whitespace is space, newline,
 * carriage return and tab throughout. consumeKeyIfMatches is the one lookahead: it always restores
 * the position it started from.
 */
internal class StringJsonLexer(override val source: String) : AbstractJsonLexer() {
    override fun tryConsumeComma(): Boolean {
        // Whitespace skipped here stays consumed even when no comma follows; the comma itself is
        // consumed only on a match.
        var current = skipWhitespace()
        if (current == source.length || current == -1) return false
        if (source[current] == ',') {
            currentPosition++
            return true
        } else return false
    }

    override fun canBeginValue(): Boolean {
        // Leaves the position on the first non-whitespace character without consuming it, or at
        // the source length when only whitespace remains.
        var current = currentPosition
        if (current == -1) return false
        while (current < source.length) {
            val c = source[current]
            when (c) {
                ' ', '\n', '\r', '\t' -> { // Ignore
                }
                else -> {
                    currentPosition = current
                    return isValueStart(c)
                }
            }
            ++current
        }
        currentPosition = current
        return false
    }

    /**
     * Maps any position at or past the end to -1; in a 5-character source, 5 becomes -1.
     */
    override fun indexIfNotEof(current: Int): Int = if (current >= source.length) -1 else current
    override fun skipWhitespace(): Int {
        if (currentPosition == -1) return currentPosition
        var current = currentPosition
        while (current < source.length) {
            when (source[current]) {
                ' ', '\n', '\r', '\t' -> ++current
                else -> {
                    currentPosition = current
                    return current
                }
            }
        }
        currentPosition = current
        return current
    }

    override fun consumeString(): String {
        consumeExpected('"')
        val currentPosition = this.currentPosition
        // For the source "ab" in quotes, the opening quote is consumed at 0, the closing quote is
        // found at 3, the result is the substring from 1 to 3, and the position moves to 4.
        var newPosition = source.indexOf('"', currentPosition)
        if (newPosition == -1) {
            unexpectedEof(1)
        }
        for (i in currentPosition until newPosition) {
            // An escape means the raw slice differs from the decoded value, so decoding restarts
            // just after the opening quote, given where the first backslash sits.
            if (source[i] == '\\') { // Do slow path
                return consumeStringSlow(this.currentPosition, i, source)
            }
        }
        this.currentPosition = newPosition + 1
        return source.substring(startIndex = currentPosition, endIndex = newPosition)
    }

    // Looks ahead for the value paired with keyToMatch, then restores the position
    override fun consumeKeyIfMatches(keyToMatch: String, isQuoted: Boolean): String? {
        val startPosition = currentPosition
        try {
            if (nextToken() != 6.toByte()) return null
            val key = if (isQuoted) consumeString() else consumeUnquotedString()
            if (key != keyToMatch) {
                return null
            }
            if (nextToken() != 5.toByte()) return null
            return if (isQuoted) consumeStringLiteral() else consumeUnquotedString()
        } finally {
            // Runs on every exit, including a match or a thrown error, so callers see the lexer
            // unmoved.
            currentPosition = startPosition
        }
    }

    // Returns the next token class, skipping token 3; 10 means end of input
    override fun nextToken(): Byte {
        while (true) {
            if (currentPosition == -1) {
                return 10
            }
            if (currentPosition < source.length) {
                val byte = source[currentPosition++].asByteToken()
                if (byte != 3.toByte()) return byte else continue
            }
            return 10
        }
    }

    /**
     * Skips leading whitespace and consumes exactly the expected character; any other character,
     * or reaching the end, reports an error naming c.
     */
    override fun consumeExpected(c: Char) {
        if (currentPosition == -1) {
            expectedCharError(expected = c)
        }
        while (currentPosition < source.length) {
            val char = source[currentPosition++]
            when (char) {
                ' ', '\n', '\r', '\t' -> {
                }
                c -> return
                else -> expectedCharError(expected = c)
            }
        }
        expectedCharError(expected = c)
    }
}
