/*
 * Supplies a char-slice XOR decoder, a hex-to-bytes decoder and a key mask derived from a fixed
 * constant and an external call; keyOffset is a public static value that these methods never read.
 */
package com.evrevo.xtreamplayeranddownloader.exoplayer;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class StringCodec {
    public static int keyOffset = -98;

    // XORs a slice of the encoded chars with the given key.
    public static String decodeChars(short[] encodedChars, int offset, int length, int key) {
        // A length of zero returns an empty string without reading encodedChars; a negative length
        // throws NegativeArraySizeException.
        char[] decodedChars = new char[length];
        for (int i = 0; i < length; i++) {
            decodedChars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(decodedChars);
    }

    public static int keyMask() {
        return 0xffe53a08
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "");
    }

    // Parses a hex string into bytes and XORs them with a random digit key.
    public static String decodeHex(final String message) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            // hex ends up as "0123456789abcde", so indexOf maps a digit character to its value and
            // returns -1 for any character outside that string.
            hex += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        while (hex.length() > 0) {}
        ByteArrayOutputStream bais = new ByteArrayOutputStream(message.length() / 2);
        for (int i = 0; i < message.length(); i += 2)
            bais.write((hex.indexOf(message.charAt(i)) << 4) | (hex.indexOf(message.charAt(i + 1))));
        final byte[] mb = bais.toByteArray();
        for (int j = 0; j < mb.length; j++)
            mb[j] = (byte) (mb[j] ^ key.charAt(j % key.length()));
        return new String(mb);
    }
}
