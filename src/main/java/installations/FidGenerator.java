package installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class FidGenerator {

    // Forces the top four bits of the first byte to 0111.
    public static final byte FID_PREFIX_BITS = Byte.parseByte("01110000", 2);
    public static final byte FID_SUFFIX_MASK = Byte.parseByte("00001111", 2);

    /**
     * Builds an id from a random UUID whose byte 0 has its top four bits forced to 0111.
     */
    public static String generateFid() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] idBytes = buffer.array();
        idBytes[16] = idBytes[0]; // keep the original first byte in the spare last byte
        byte firstByte = (byte) ((idBytes[0] & FID_SUFFIX_MASK) | FID_PREFIX_BITS);
        idBytes[0] = firstByte;
        String fid = new String(Base64.encode(idBytes, 11), Charset.defaultCharset());
        // Twenty-two characters carry 22 × 6 = 132 bits: the 16 bytes plus the top four bits of
        // byte 16.
        return fid.substring(0, 22);
    }
}
