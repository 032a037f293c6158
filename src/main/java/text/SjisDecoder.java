package text;

import java.nio.charset.Charset;

/**
 * Turns the Shift_JIS bytes the OCR analysis delivers (item names and values) into strings.
 */
public final class SjisDecoder {
    private static final Charset SHIFT_JIS = Charset.forName("Shift_JIS");

    private SjisDecoder() {
    }

    public static String decode(byte[] sjis) {
        return new String(sjis, SHIFT_JIS);
    }
}
