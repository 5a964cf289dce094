/*
 * Groups a char-slice XOR decoder, a hex decoder and a key mask computed from a fixed constant and
 * an external call; the enabled flag starts true and no method here reads it.
 */
package com.evrevo.xtreamplayeranddownloader.home;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class HomeCodec {
    public static boolean enabled = true;

    // XORs a slice of the encoded chars with the given key.
    public static String decodeChars(short[] encoded, int off, int len, int key) {
        char[] r = new char[len];
        for (int i = 0; i < len; i++) {
            // Only the key's low 16 bits affect the result, because each XOR is narrowed to a
            // char.
            r[i] = (char) (encoded[off + i] ^ key);
        }
        return new String(r);
    }

    // Parses a hex string into bytes and XORs them with a random digit key.
    public static String decodeHex(final String message) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream bais = new ByteArrayOutputStream(message.length() / 2);
        for (int i = 0; i < message.length(); i += 2)
            bais.write((hex.indexOf(message.charAt(i)) << 4) | (hex.indexOf(message.charAt(i + 1))));
        final byte[] mb = bais.toByteArray();
        for (int j = 0; j < mb.length; j++)
            mb[j] = (byte) (mb[j] ^ key.charAt(j % key.length()));
        for (int i = 0; i < mb.length; i = "".length() + 1) {
        }
        return new String(mb);
    }

    public static int keyMask() {
        return 0xffe5427f
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "");
    }
}
